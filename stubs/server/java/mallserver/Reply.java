// Stand-in for the mall server: the BaseResp envelope {status, msg, code, data}.
package mallserver;

/** status 1 is success; code 100307 (like 100301/100302) makes the app open its login screen. */
public final class Reply {
    static final int RELOGIN = 100307;

    final int status;
    final String msg;
    final int code;
    final Object data;

    private Reply(int status, String msg, int code, Object data) {
        this.status = status;
        this.msg = msg;
        this.code = code;
        this.data = data;
    }

    static Reply ok(String msg, Object data) {
        return new Reply(1, msg, 0, data);
    }

    static Reply ok(String msg) {
        return ok(msg, null);
    }

    /** Usage: {@code throw Reply.fail("验证码错误");} */
    static Failure fail(String msg) {
        return new Failure(new Reply(0, msg, 0, null));
    }

    static Failure relogin() {
        return new Failure(new Reply(0, "登录已失效，请重新登录", RELOGIN, null));
    }

    /** An error answer thrown out of a handler. */
    static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.msg, null, false, false);
            this.reply = reply;
        }
    }
}

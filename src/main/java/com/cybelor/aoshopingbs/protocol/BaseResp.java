package com.cybelor.aoshopingbs.protocol;

/**
 * The envelope of every answer: status 1 means success, msg is the text to show and code marks the
 * answers that ask for a new login. On failure the converter keeps only status, msg and code, so
 * data is null then.
 */
public class BaseResp<T> {
    private int status;
    private String msg;
    private int code;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

package com.cybelor.aoshopingbs.event;

/**
 * EventBus payload: a code from common/MessageCode and a text message (often JSON). The type
 * parameter is not used by any member; posters and handlers use the raw type as well.
 */
public class MessageEvent<T> {
    public int code;
    public String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

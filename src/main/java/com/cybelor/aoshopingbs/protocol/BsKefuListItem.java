package com.cybelor.aoshopingbs.protocol;

public class BsKefuListItem {
    private String img;
    private String sName;
    private String time;
    /**
     * Starts as an empty message, so the list can read it when the JSON has none.
     */
    private LastMessage lastMessage = new LastMessage();

    public String getImg() {
        return img;
    }

    public String getsName() {
        return sName;
    }

    public String getTime() {
        return time;
    }

    public LastMessage getLastMessage() {
        return lastMessage;
    }

    public static class LastMessage {
        private String content;

        public String getContent() {
            return content;
        }
    }
}

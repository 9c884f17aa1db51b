/*
 * Stand-in for the IM SDK (com.hyphenate): one message.
 */
package com.hyphenate.chat;

public class EMMessage {
    public enum Type {TXT, CMD}

    private final Type mType;
    private String mFrom;
    private String mTo;
    private EMMessageBody mBody;

    private EMMessage(Type type) {
        mType = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public Type getType() {
        return mType;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }
}

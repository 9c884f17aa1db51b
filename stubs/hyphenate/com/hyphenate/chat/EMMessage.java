/*
 * Stand-in for the IM SDK (com.hyphenate): one message.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {
    /**
     * Only text and command messages exist in this stub, unlike the SDK's Type, which also has
     * image, voice, video, location and file messages.
     */
    public enum Type {TXT, CMD}

    private final Type mType;
    private String mFrom;
    private String mTo;
    private EMMessageBody mBody;
    private final Map<String, String> mAttributes = new LinkedHashMap<>();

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

    public void setAttribute(String name, String value) {
        mAttributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = mAttributes.get(name);
        return value == null ? defaultValue : value;
    }

    Map<String, String> attributes() {
        return mAttributes;
    }
}

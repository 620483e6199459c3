/*
 * Holds one chat message: an id, the message text in name, and its send time.
 */
package com.welrolia.ajmaljutt.jws;

public class Class_Chatbox {

    String id, name;
    /**
     * A long so that a stored Number converts through longValue; the chat test formats it as epoch
     * milliseconds with "hh:mm a".
     */
    long messageTime;

    public Class_Chatbox() {

    }

    public Class_Chatbox(String id, String name, long messageTime) {
        this.id = id;
        this.name = name;
        this.messageTime = messageTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}

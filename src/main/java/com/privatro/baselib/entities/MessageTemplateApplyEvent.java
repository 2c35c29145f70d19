/*
 * Pairs a message code with a position. Both are set by the constructor and can be changed through
 * setters, and nothing checks that the position is in range.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class MessageTemplateApplyEvent implements Serializable {
    public MessageTemplateApplyEvent(int messageCode, int position) {
        this.messageCode = messageCode;
        this.position = position;
    }

    private int messageCode;
    private int position;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

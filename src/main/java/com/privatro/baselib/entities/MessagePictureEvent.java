/*
 * Pairs a message code with an image URL. Both are set by the constructor and can be changed
 * through setters, and the class has no other logic.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class MessagePictureEvent implements Serializable {


    public MessagePictureEvent(int messageCode, String imgUrl) {
        this.messageCode = messageCode;
        this.imgUrl = imgUrl;
    }

    private int messageCode;
    private String imgUrl;


    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

/*
 * Holds one chat message as a role string and its text content.
 */
package com.privatro.baselib.entities;

/**
 * 消息
 */
public class AiBaiduChatMessage {

    public String role;
    public String content;
}

package com.privatro.baselib.entities;

/**
 * One row in the chat session list.
 */
public class ChatSessionListEntity {
    public String chattag;
    public int chatcategory;
    public long chatId;
    public String contextId;
    public String firstAnswer;
    public int id;
}

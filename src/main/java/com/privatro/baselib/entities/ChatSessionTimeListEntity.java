package com.privatro.baselib.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Sessions grouped under a single time label; the list starts empty.
 */
public class ChatSessionTimeListEntity {
    public List<ChatSessionListEntity> chatSessionList;
    public ChatSessionTimeListEntity(String time) {
        this.time = time;
        chatSessionList = new ArrayList<>();
    }

    public String time;
}

/*
 * Holds the category, scene key, tag and icon URL that describe one kind of chat, plus a chat id
 * and public context id, type and remark fields. ChatDialogueEntity constructors read these values
 * to fill each new dialogue entry.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class ChatCatalogueEntity implements Serializable {
    private int chatcategory;
    private String sceneKey;
    private String tag;
    private String iconUrl;

    /**
     * Only the three-argument and seven-argument ChatDialogueEntity constructors copy contextId;
     * the other two leave the entry's contextId null.
     */
    public String contextId;
    public int chatType ;
    public String remark;
    /**
     * Stays 0 when the four-argument constructor is used; the ChatDialogueEntity constructors that
     * take no explicit chat id copy this value.
     */
    private long chatId = 0l;

    public ChatCatalogueEntity(int chatcategory, String sceneKey, String tag, String iconUrl) {
        this.chatcategory = chatcategory;
        this.sceneKey = sceneKey;
        this.tag = tag;
        this.iconUrl = iconUrl;
    }

    /**
     * Same as the four-argument constructor but also sets chatId, so it is no longer 0.
     */
    public ChatCatalogueEntity(int chatcategory, String sceneKey, String tag, String iconUrl, long chatId) {
        this.chatcategory = chatcategory;
        this.sceneKey = sceneKey;
        this.tag = tag;
        this.iconUrl = iconUrl;
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }


    public int getChatcategory() {
        return chatcategory;
    }

    public void setChatcategory(int chatcategory) {
        this.chatcategory = chatcategory;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

/*
 * Serializable description of a tools scene mode, made up of mode and tier numbers, keys, a note,
 * three tier strings, a title, and a list of TemplateListBean entries. Each entry holds a tag,
 * title, template text and body URL. All members are plain private fields with getters and
 * setters, and nothing is derived or checked.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class ChatToolsSceneModeEntity implements Serializable {
    /**
     * chatMode and formatTier are boxed, so they are null until set; unboxing either while null
     * throws NullPointerException.
     */
    private Integer chatMode;
    private Integer formatTier;
    private String preKey;
    private String sceneKey;
    private String sceneNote;
    private String tier1;
    private String tier2;
    private String tier3;
    private String title;
    /**
     * Null until setTemplateList is called. Java serialization also writes the list object, so the
     * assigned List implementation must be serializable itself; ArrayList is.
     */
    private List<TemplateListBean> templateList;

    public Integer getChatMode() {
        return chatMode;
    }

    public void setChatMode(Integer chatMode) {
        this.chatMode = chatMode;
    }

    public Integer getFormatTier() {
        return formatTier;
    }

    public void setFormatTier(Integer formatTier) {
        this.formatTier = formatTier;
    }

    public String getPreKey() {
        return preKey;
    }

    public void setPreKey(String preKey) {
        this.preKey = preKey;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getSceneNote() {
        return sceneNote;
    }

    public void setSceneNote(String sceneNote) {
        this.sceneNote = sceneNote;
    }

    public String getTier1() {
        return tier1;
    }

    public void setTier1(String tier1) {
        this.tier1 = tier1;
    }

    public String getTier2() {
        return tier2;
    }

    public void setTier2(String tier2) {
        this.tier2 = tier2;
    }

    public String getTier3() {
        return tier3;
    }

    public void setTier3(String tier3) {
        this.tier3 = tier3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TemplateListBean> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<TemplateListBean> templateList) {
        this.templateList = templateList;
    }

    /**
     * Must be Serializable itself because its instances sit inside the outer object's list.
     * Otherwise, serializing an outer object with a non-empty list would throw
     * NotSerializableException.
     */
    public static class TemplateListBean implements Serializable {
        private String tag;
        private String title;
        private String template;
        private String bodyUrl;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getBodyUrl() {
            return bodyUrl;
        }

        public void setBodyUrl(String bodyUrl) {
            this.bodyUrl = bodyUrl;
        }
    }
}

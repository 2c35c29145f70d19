/*
 * Describes one tool directory: a parent key, a tag and an intro, plus a list of ChildDirBean
 * entries, each carrying a scene key, a tag and a tips name. Both classes are Serializable, so a
 * whole directory with its children can be serialized together. itemPosition is a public field
 * with no accessor, kept beside the private data.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiToolsDirEntity implements Serializable {
    /**
     * parent_key : English
     * parent_tag : 具有型
     * intro : 
     * child_dir : []
     */
    public int itemPosition;
    private String parentKey;
    private String parentTag;
    private String intro;
    private List<ChildDirBean> childDir;

    public List<ChildDirBean> getChildDir() {
        // Never returns null: when childDir is unset it returns a new empty list, and adding to
        // that list does not attach it to the entity, so call setChildDir to store a list.
        return childDir == null ? new ArrayList<>() : childDir;
    }

    public String getIntro() {
        return intro;
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getParentTag() {
        return parentTag;
    }

    public void setChildDir(List<ChildDirBean> childDir) {
        this.childDir = childDir;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public void setParentTag(String parentTag) {
        this.parentTag = parentTag;
    }

    public static class ChildDirBean implements Serializable {


        /**
         * tipsName :
         * tag : 论文
         * sceneKey : "82"
         */

        private String sceneKey;
        private String tag;
        private String tipsName;

        public ChildDirBean(String sceneKey, String tag, String tipsName) {
            this.sceneKey = sceneKey;
            this.tag = tag;
            this.tipsName = tipsName;
        }

        public String getSceneKey() {
            return sceneKey;
        }

        public String getTag() {
            return tag;
        }

        public String getTipsName() {
            return tipsName;
        }

        public void setSceneKey(String sceneKey) {
            this.sceneKey = sceneKey;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTipsName(String tipsName) {
            this.tipsName = tipsName;
        }
    }
}

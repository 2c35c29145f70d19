/*
 * Describes the setting of a story: its character list, location, time and type, each stored and
 * returned as given. The character list is kept by reference, so changes made through the list
 * returned by getCharacter also change this object.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class StoryNatureEntity {


    /**
     * 角色列表
     */
    private List<VideoRoleEntity> character;
    /**
     * 故事发生地点
     */
    private String storyLocation;
    /**
     * 故事发生时间
     */
    private String storyTime;
    /**
     * 故事类型
     */
    private String storyType;

    public List<VideoRoleEntity> getCharacter() {
        return character;
    }

    /**
     * Stores the given list itself rather than a copy, and accepts null.
     */
    public void setCharacter(List<VideoRoleEntity> character) {
        this.character = character;
    }

    public String getStoryLocation() {
        return storyLocation;
    }

    public void setStoryLocation(String storyLocation) {
        this.storyLocation = storyLocation;
    }

    public String getStoryTime() {
        return storyTime;
    }

    public void setStoryTime(String storyTime) {
        this.storyTime = storyTime;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }
}

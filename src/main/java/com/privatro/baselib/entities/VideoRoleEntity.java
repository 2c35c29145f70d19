/*
 * Holds one voice role assigned to a video: the owning video id plus role, name, gender, model
 * name and a publicity string. Every value is a public field, also reachable through getters and
 * setters, and the class has no other behavior.
 */
package com.privatro.baselib.entities;

public class VideoRoleEntity {
    public  Long id;

    //视频ID
    public long videoID;
    //配音角色
    public  String role;
    //配音角色，中文名
    public  String name;
    //角色性别
    public  String gender;
    //配音模型
    public String modelName;
    public  String publicity;

    /**
     * Assigns all seven values as given with no validation; null strings are kept.
     */
    public VideoRoleEntity(Long id, long videoID, String role, String name, String gender,
            String modelName, String publicity) {
        this.id = id;
        this.videoID = videoID;
        this.role = role;
        this.name = name;
        this.gender = gender;
        this.modelName = modelName;
        this.publicity = publicity;
    }

    /**
     * Leaves id and every string null and videoID 0.
     */
    public VideoRoleEntity() {
    }

    public String getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public String getPublicity() {
        return publicity;
    }

    public String getRole() {
        return role;
    }

    public long getVideoID() {
        return videoID;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }
}

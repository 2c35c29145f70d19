/*
 * Holds the values of one picture task: a random seed kept as a string, face and framework image
 * strings, a count, a server id and a prompt id. All fields are private with plain accessors and
 * no checks, so the strings stay null and the ints stay 0 until set.
 */
package com.privatro.baselib.entities;

public class MYPicTaskBean {

    private String randomSeed;
    private String faceImg;
    private String frameworkImg;
    private int number;
    private int serverId;
    /**
     * The underscore in the field name is kept in its accessor names, getPrompt_id and
     * setPrompt_id.
     */
    private String prompt_id;

    public String getRandomSeed() {
        return randomSeed;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getFrameworkImg() {
        return frameworkImg;
    }

    public int getNumber() {
        return number;
    }

    public int getServerId() {
        return serverId;
    }

    public String getPrompt_id() {
        return prompt_id;
    }

    public void setRandomSeed(String randomSeed) {
        this.randomSeed = randomSeed;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public void setFrameworkImg(String frameworkImg) {
        this.frameworkImg = frameworkImg;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setPrompt_id(String prompt_id) {
        this.prompt_id = prompt_id;
    }
}

/*
 * Carries six text fields that describe a storyboard result: name, gender, source text, a cue word
 * with its weights, and a mirror description. All fields are private and reached only through
 * plain getters and setters.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * Serializable with only String fields, so the whole object can pass through standard Java
 * serialization. Adding or renaming fields changes the computed serial version.
 */
public class StoryboardResult implements Serializable {
    private String name;
    private String gender;
    private String original;
    private String cueWord;
    private String cueWordWeights;
    private String mirrorDescription;

    public String getCueWord() {
        return cueWord;
    }

    public String getCueWordWeights() {
        return cueWordWeights;
    }

    public String getGender() {
        return gender;
    }

    public String getMirrorDescription() {
        return mirrorDescription;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public void setCueWord(String cueWord) {
        this.cueWord = cueWord;
    }

    public void setCueWordWeights(String cueWordWeights) {
        this.cueWordWeights = cueWordWeights;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMirrorDescription(String mirrorDescription) {
        this.mirrorDescription = mirrorDescription;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}

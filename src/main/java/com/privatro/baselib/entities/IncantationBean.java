package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * Serializable record of an id, a system content string and an incantation string, each a private
 * field behind a plain get/set pair.
 */
public class IncantationBean implements Serializable {

    /**
     * Primitive int, so an unset id reads as 0, never null.
     */
    private int id;
    private String systemContent;
    private String incantation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public String getIncantation() {
        return incantation;
    }

    public void setIncantation(String incantation) {
        this.incantation = incantation;
    }
}

/*
 * Serializable pair of a count and a string, with constructors that fill none, the string, or
 * both. The defaults are 0 and the empty string, so collectStr is not null unless null is passed
 * or set.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class CollectInfo implements Serializable {
    private int collectCount = 0;
    private String collectStr = "";

    public CollectInfo() {
    }

    /**
     * Leaves collectCount at its default of 0.
     */
    public CollectInfo(String collectStr) {
        this.collectStr = collectStr;
    }

    public CollectInfo(int collectCount, String collectStr) {
        this.collectCount = collectCount;
        this.collectStr = collectStr;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getCollectStr() {
        return collectStr;
    }

    public void setCollectStr(String collectStr) {
        this.collectStr = collectStr;
    }

    @Override
    public String toString() {
        // For example, new CollectInfo(3, "a") prints as CollectInfo{collectCount=3,
        // collectStr='a'}.
        return "CollectInfo{" +
                "collectCount=" + collectCount +
                ", collectStr='" + collectStr + '\'' +
                '}';
    }
}

package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * Pairs a warning text with a boxed Boolean choice flag; both are public and also reachable
 * through get/set pairs.
 */
public class FeedBackChoseEntity implements Serializable {
    public String warnstr;
    public Boolean chosestate;

    public FeedBackChoseEntity(String warnstr, Boolean chosestate) {
        this.warnstr = warnstr;
        this.chosestate = chosestate;
    }

    public String getWarnstr() {
        return warnstr;
    }

    public void setWarnstr(String warnstr) {
        this.warnstr = warnstr;
    }

    /**
     * May return null; using it directly in a condition unboxes it and then throws
     * NullPointerException.
     */
    public Boolean getChosestate() {
        return chosestate;
    }

    public void setChosestate(Boolean chosestate) {
        this.chosestate = chosestate;
    }
}

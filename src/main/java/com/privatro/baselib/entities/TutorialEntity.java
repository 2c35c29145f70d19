package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * The video tutorial offered on the history page: the address of its web page.
 */
public class TutorialEntity implements Serializable {
    public String tutorialUrl;

    public String getTutorialUrl() {
        return tutorialUrl;
    }
}

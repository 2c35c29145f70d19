/*
 * Serializable public-field holder for a preset id, video style, size string, script text and
 * related video id.
 */
package com.privatro.libaishortdrama.entities;

import java.io.Serializable;

public class AiShortDramaRequestParam implements Serializable {

    public int preId;
    public int videoStyle;
    public String videoSize;
    public String script;
    public int relationVideoId;

}

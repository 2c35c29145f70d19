package model;

import app.aitool.model.AiFeatureTab;

/**
 * Kinds of text sent to the text audit from the AI video script pages; the audit answer carries
 * the kind back as contentType.
 */
public enum ContentType {
    /** A script the user wrote himself, made into a video once it passes. */
    CustomScript(31),
    /** An AI-written script the user changed, made into a video once it passes. */
    AiCustomScript(AiFeatureTab.AI_VIDEO.id);

    ContentType(int id) {
        this.id = id;
    }

    public final int id;
}

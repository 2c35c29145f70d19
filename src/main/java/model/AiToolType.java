package model;

import app.aitool.model.AiFeatureTab;

/**
 * The text-audit service files a text under the tool it comes from; id is the type sent with it.
 */
public enum AiToolType {
    /** The theme, long text or outline typed on the PPT screen. */
    AiPowerPointIdea(AiFeatureTab.AI_PPT_FILE.id);

    AiToolType(int id) {
        this.id = id;
    }

    public final int id;
}

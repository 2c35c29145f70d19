package model;

import app.aitool.model.AiFeatureTab;

/**
 * The scene a text audit is filed under; id is the type sent with the audit request.
 */
public enum ScenarioType {
    /** An inspiration (theme) typed or taken on the one-click video screen. */
    Inspiration(AiFeatureTab.AI_VIDEO.id);

    ScenarioType(int id) {
        this.id = id;
    }

    public final int id;
}

package types;

/**
 * Scene of a text audit for the talking-video screen; id is the value sent with the audit request
 * (the feature's id).
 */
public enum WarnCheckType {
    DallaVoPrompt(15);

    WarnCheckType(int id) {
        this.id = id;
    }

    public final int id;
}

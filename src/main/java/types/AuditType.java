package types;

/**
 * Scene of a text audit for the AI music screens (song words, song name, inspiration); id is the
 * value sent with the audit request.
 */
public enum AuditType {
    BeltaRaWords(1),
    BeltaRaName(2),
    BeltaRaIdea(3);

    AuditType(int id) {
        this.id = id;
    }

    public final int id;
}

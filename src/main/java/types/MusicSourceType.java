package types;

/**
 * Where the AI music script screen was opened from ("fromType": Auto, Custom, History) and whether
 * the music has song words ("musicNoWord": AIWordMusic, NoWordMusic); id is the intent extra.
 */
public enum MusicSourceType {
    Auto(0),
    Custom(1),
    History(2),
    AIWordMusic(0),
    NoWordMusic(1);

    MusicSourceType(int id) {
        this.id = id;
    }

    public final int id;
}

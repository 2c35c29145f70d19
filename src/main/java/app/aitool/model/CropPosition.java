package app.aitool.model;

/**
 * The slot a cropped picture fills: the one picture of a single-image video, the left or right of
 * two, or the left, middle or right of three. id is stored with each crop and passed between
 * screens; 0 means no slot.
 */
public enum CropPosition {
    Single(1),
    DoubleLeft(2),
    DoubleRight(3),
    ThirdLeft(4),
    ThirdMiddle(5),
    ThirdRight(6);

    public final int id;

    CropPosition(int id) {
        this.id = id;
    }
}

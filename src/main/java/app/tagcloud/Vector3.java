package app.tagcloud;

/**
 * A tag's position on the cloud's sphere (x, y, z), rotated in place as the cloud turns.
 */
public final class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

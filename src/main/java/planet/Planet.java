package planet;

import android.view.View;

/**
 * One planet of the planet cloud: its place on the sphere (x, y, z), where it is drawn
 * (projectedX/Y, scale from its depth), its color (alpha, r, g, b) and its view.
 */
public final class Planet {
    public int index;
    public float x;
    public float y;
    public float z;
    public float projectedX;
    public float projectedY;
    public float scale = 1f;
    public final float[] color = {1f, 0.5f, 0.5f, 0.5f};
    public View view;

    public Planet() {
    }

    public Planet(int index, View view) {
        this.index = index;
        this.view = view;
    }
}

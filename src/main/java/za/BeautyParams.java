package za;

/**
 * The beauty filter's settings; strength runs from 0 (off) to 1.
 */
public final class BeautyParams {
    public float strength;
}

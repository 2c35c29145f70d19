package touch;

/**
 * What a scale change applies to.
 */
public interface ScaleTarget {
}

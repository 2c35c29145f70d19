package z2;

/**
 * Marks a class that holds the views of one inflated layout.
 */
public interface a_2 {
}

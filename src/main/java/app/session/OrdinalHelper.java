/*
 * Maps the values 1 to 18 held in VALUES to zero-based positions, compares values, and copies
 * leading runs of VALUES. A zero first argument to isEqual or ordinal is refused by throwing.
 */
package app.session;

public final class OrdinalHelper {
    public static final int[] VALUES = new int[] {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18
    };

    // Values start at 1; 0 is rejected.
    public static boolean isEqual(int a, int b) {
        if (a == 0) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        return a == b;
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        // No upper bound is checked; a value of 3 gives position 2.
        return value - 1;
    }

    // Returns the first count values.
    public static int[] copyPrefix(int count) {
        // A count above 18 makes arraycopy throw IndexOutOfBoundsException, and a negative count
        // throws NegativeArraySizeException here.
        int[] result = new int[count];
        System.arraycopy(VALUES, 0, result, 0, count);
        return result;
    }

}

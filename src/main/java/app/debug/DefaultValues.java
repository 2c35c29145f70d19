/*
 * Holds a static default index, fixed at 0 when the class initializes.
 */
package app.debug;

import java.util.ArrayList;

public final class DefaultValues {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        new ArrayList<>();
    }
}

package app.constants;

import androidx.appcompat.widget.c_2;

public final class Constants {
    /**
     * Assigned in the static block so that class initialization runs the call below.
     */
    public final static int DEFAULT;

    static {
        DEFAULT = 0;
        // Loads the values of c_2 when this class is initialized
        c_2._values();
    }
}

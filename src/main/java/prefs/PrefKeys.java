package prefs;

/**
 * Keys of the values kept in the common SDK preferences.
 */
public final class PrefKeys {

    private PrefKeys() {
    }

    /** The device's cached MAC address. */
    public static String macKey() {
        return "mac_address";
    }
}

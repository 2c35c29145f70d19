/*
 * Interface constants that read JVM and OS system properties once, when the interface is
 * initialized; java.version falls back to "0" if that property is absent.
 */
package app.net2;

import java.util.Collections;
import java.util.HashSet;

public interface Constants {
    /**
     * initialize() always returns true.
     */
    public static final boolean initialized = Constants.initialize();
    public static final String javaVersion = System.getProperty("java.version", "0");
    public static final String osArch = System.getProperty("os.arch");
    public static final String osName = System.getProperty("os.name");

    static boolean initialize() {
        new HashSet(Collections.singletonList("AES256"));
        return true;
    }
}

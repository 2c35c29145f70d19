/*
 * Static helpers for hashing, concatenation, log reporting and code-to-name lookups. None of them
 * share state. The reporting helper ties a log call to a lookup of the current activity. The two
 * name lookups map the codes 1 to 6 to fixed labels.
 */
package app.core;

import android.app.Activity;

import app.app.AppInitializer;

import com.privatro.baselib.mgr.UserManage;

import java.util.HashMap;

public final class AppUtils {
    /**
     * Adds offset to the text's hash code and then multiplies by factor, with int overflow
     * wrapping silently; for example "a" hashes to 97, so offset 3 and factor 2 give 200.
     */
    public static int mixHash(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    /**
     * Mutates sb by appending cmd, then reports the whole accumulated builder text along with
     * count. The returned activity comes from AppInitializer, not from the argument, so it need
     * not be the activity passed in.
     */
    public static Activity reportAndGetActivity(StringBuilder sb, String cmd, Activity activity, String count) {
        sb.append(cmd);
        UserManage.reportLog(activity, count, sb.toString());
        return AppInitializer.getCurrentActivity();
    }

    public static String concatWithInt(String prefix, int number) {
        return prefix + number;
    }

    public static String concat(String prefix, int number) {
        return concatWithInt(prefix, number);
    }

    public static HashMap newSingleEntryMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Codes 1 to 6 map to stage names; any other value, including 0, yields the four-letter text
     * "null" rather than a null reference.
     */
    public static String encodeStageName(int state) {
        if (state == 1) {
            return "INITIALIZE";
        }
        if (state == 2) {
            return "RESOURCE_CACHE";
        }
        if (state == 3) {
            return "DATA_CACHE";
        }
        if (state == 4) {
            return "SOURCE";
        }
        if (state == 5) {
            return "ENCODE";
        }
        if (state == 6) {
            return "FINISHED";
        }
        return "null";
    }

    /**
     * Same pattern as the stage lookup: only codes 1 to 6 are named, and anything else returns the
     * text "null".
     */
    public static String encoderStateName(int state) {
        if (state == 1) {
            return "INITIALIZING";
        }
        if (state == 2) {
            return "IDLING";
        }
        if (state == 3) {
            return "DISABLED";
        }
        if (state == 4) {
            return "ENABLED";
        }
        if (state == 5) {
            return "ERROR_ENCODER";
        }
        if (state == 6) {
            return "ERROR_SOURCE";
        }
        return "null";
    }
}

/*
 * Joins strings with "|" between them and returns the md5 from DeviceIdentifiers of the result, so
 * ("a", "b", "c") hashes "a|b|c"; a null element throws from concat. A lazily created shared
 * instance is also available.
 */
package com.privatro.baselib.utils;

public final class PipeJoiner {
    public static volatile PipeJoiner instance;

    public static PipeJoiner getInstance() {
        if (instance == null) {
            synchronized (PipeJoiner.class) {
                if (instance == null) {
                    instance = new PipeJoiner();
                }
            }
        }
        return instance;
    }

    public static String joinAndSign(String... strings) {
        String joined = "";
        for (int i = 0; i < strings.length; i++) {
            String item = strings[i];
            if (i != strings.length - 1) {
                joined = joined.concat(item).concat("|");
            } else {
                joined = joined.concat(item);
            }
        }
        return DeviceIdentifiers.md5(joined);
    }
}

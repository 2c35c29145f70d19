package com.privatro.baselib.utils;

/**
 * The encoded "acsparam" request parameter (the app's common client info).
 */
public final class AcsParamUtils {

    private AcsParamUtils() {
    }

    public static String getAcsParam() {
        return AttributionHelper.getAcsParamEncode();
    }
}

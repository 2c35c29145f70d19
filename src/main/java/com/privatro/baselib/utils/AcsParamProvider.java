package com.privatro.baselib.utils;

/**
 * The "acsparam" value of requests: the common parameters that AttributionHelper builds.
 */
public final class AcsParamProvider {

    private AcsParamProvider() {
    }

    public static String getEncryptedParams() {
        return AttributionHelper.getEncryptedParams();
    }

    public static String getAcsParam() {
        return AttributionHelper.getAcsParam();
    }
}

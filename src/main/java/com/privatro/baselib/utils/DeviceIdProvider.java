/*
 * Reads up to two device identifiers, one per SIM slot, and caches them in a lazily created
 * singleton. It calls slot-indexed TelephonyManager methods by name through reflection.
 * getInstance tries the dual-SIM method name first and then the plain one. Each reflective helper
 * turns any lookup or invocation failure into TelephonyCallException, so the caller can move on to
 * the next name. SIM state is probed the same way, but its results are not stored.
 */
package com.privatro.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class DeviceIdProvider {
    public static DeviceIdProvider instance;
    public String imei;
    public String imei2;

    public static final class TelephonyCallException extends Exception {
        private static final long serialVersionUID = -996812356902545308L;

        /**
         * 构造方法
         *
         * @param message 消息
         */
        public TelephonyCallException(String message) {
            super(message);
        }
    }

    /**
     * Looks up a public method with one int parameter on the manager's runtime class, so a method
     * missing from the declared API can still be found. A null return yields null rather than an
     * exception.
     */
    public static String getTelephonyString(Context context, int slot, String methodName) throws TelephonyCallException {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Class<?> cls = Class.forName(telephonyManager.getClass().getName());
                Method method = cls.getMethod(methodName, int.class);
                Object invoke = method.invoke(telephonyManager, slot);
                if (invoke != null) {
                    return invoke.toString();
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                throw new TelephonyCallException(methodName);
            }
        } catch (Throwable th) {
            // rethrow uses a generic cast to throw the caught Throwable unchanged without
            // declaring it. The TelephonyCallException from the inner catch, or any Error,
            // therefore propagates as it is.
            throw rethrow(th);
        }
    }

    @SuppressLint("MissingPermission")
    public static DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdProvider();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // This plain value is only a starting point and is overwritten by whichever reflective
            // call succeeds. If the dual-SIM lookup succeeds for slot 0 but fails for slot 1, imei
            // keeps the slot 0 result and imei2 stays null until the fallback retries both slots.
            instance.imei = telephonyManager.getDeviceId();
            instance.imei2 = null;
            try {
                instance.imei = getTelephonyString(context, 0, "getDeviceIdGemini");
                instance.imei2 = getTelephonyString(context, 1, "getDeviceIdGemini");
            } catch (TelephonyCallException e) {
                e.printStackTrace();
                try {
                    instance.imei = getTelephonyString(context, 0, "getDeviceId");
                    instance.imei2 = getTelephonyString(context, 1, "getDeviceId");
                } catch (TelephonyCallException e2) {
                    e2.printStackTrace();
                }
            }
            telephonyManager.getSimState();
            instance.getClass();
            instance.getClass();
            try {
                checkSimState(context, 0, "getSimStateGemini");
                instance.getClass();
                checkSimState(context, 1, "getSimStateGemini");
                instance.getClass();
            } catch (TelephonyCallException e3) {
                e3.printStackTrace();
                try {
                    checkSimState(context, 0, "getSimState");
                    instance.getClass();
                    checkSimState(context, 1, "getSimState");
                    instance.getClass();
                } catch (TelephonyCallException e4) {
                    e4.printStackTrace();
                }
            }
        }
        return instance;
    }

    public static void checkSimState(Context context, int slot, String methodName) throws TelephonyCallException {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Class<?> cls = Class.forName(telephonyManager.getClass().getName());
                Method method = cls.getMethod(methodName, int.class);
                Object invoke = method.invoke(telephonyManager, slot);
                if (invoke != null) {
                    // Parsing only checks that the result is numeric. A non-numeric value throws
                    // NumberFormatException, which the catch turns into TelephonyCallException.
                    Integer.parseInt(invoke.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new TelephonyCallException(methodName);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T)th;
    }
}

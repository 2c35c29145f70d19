package com.privatro.baselib.utils;

import java.lang.reflect.Constructor;

/**
 * Creates the single instance of a holder class through its no-argument constructor, private or
 * not.
 */
public final class ReflectiveInstances {

    private ReflectiveInstances() {
    }

    public static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}

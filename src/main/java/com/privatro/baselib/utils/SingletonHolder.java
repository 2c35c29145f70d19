/*
 * Holds one ActivityStack, created when this class is first initialized.
 */
package com.privatro.baselib.utils;

public final class SingletonHolder {
    public static final ActivityStack INSTANCE = new ActivityStack();
}

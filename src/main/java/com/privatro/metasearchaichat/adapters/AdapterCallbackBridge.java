/*
 * Serves as a TopExampleAdapter.TopExampleListener bound to one CallbackHostAdapter, kept in
 * owner; the index argument is not kept.
 */
package com.privatro.metasearchaichat.adapters;

/**
 * CallbackHostAdapter 的回调。
 */
public final class AdapterCallbackBridge implements TopExampleAdapter.TopExampleListener {
    public final CallbackHostAdapter owner;

    public AdapterCallbackBridge(CallbackHostAdapter owner, int index) {
        this.owner = owner;
    }
}

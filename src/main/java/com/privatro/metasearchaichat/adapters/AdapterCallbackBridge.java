package com.privatro.metasearchaichat.adapters;

/**
 * PictureListAdapter 的回调。
 */
public final class AdapterCallbackBridge implements AdapterCallbacks.ItemCallback {
    public final PictureListAdapter owner;

    /**
     * The index is accepted but not stored.
     */
    public AdapterCallbackBridge(PictureListAdapter owner, int index) {
        this.owner = owner;
    }
}

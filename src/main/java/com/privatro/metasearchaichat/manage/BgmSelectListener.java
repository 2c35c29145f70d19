/*
 * Holds a BellaRioManager and a content string in final fields for use as the music selector's
 * listener.
 */
package com.privatro.metasearchaichat.manage;

import com.privatro.metasearchaichat.pop.PopBgmSelector;

public final class BgmSelectListener implements PopBgmSelector.BgmSelectListener {

    public final String content;
    public final BellaRioManager manager;

    public BgmSelectListener(BellaRioManager manager, String content) {
        this.manager = manager;
        this.content = content;
    }
}

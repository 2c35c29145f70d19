/*
 * Extends AiBoxSecondLevelToolbar.ActivityHolder, passing the first activity to the parent and
 * keeping the second in activity2.
 */
package com.privatro.metasearchaichat.widgets;

import android.app.Activity;

public final class ToolbarActivityHolder extends AiBoxSecondLevelToolbar.ActivityHolder {
    public final Activity activity2;

    public ToolbarActivityHolder(Activity activity, Activity activity2) {
        super(activity);
        this.activity2 = activity2;
    }
}

/*
 * Observes a Boolean for MainActivity, logs it, then hides the tab layout's deleteHint when the
 * value is true and shows it when false.
 */
package com.privatro.metasearchaichat.ui;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

public final class MainDeleteAllowObserver implements Observer {
    public final MainActivity activity;

    public MainDeleteAllowObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean deleteAllowed = (Boolean) obj;
        Log.i("devlog", "\u662f\u5426\u5141\u8bb8\u5220\u9664 = " + deleteAllowed);
        AiMainPageTabLayout layout = activity.tabLayout;
        // Auto-unboxing means a null value throws NullPointerException here.
        if (deleteAllowed) {
            layout.deleteHint.setVisibility(View.GONE);
        } else {
            layout.deleteHint.setVisibility(View.VISIBLE);
        }
    }
}

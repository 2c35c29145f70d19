/*
 * Click handler that builds a new subscription payment popup on the app's current activity and
 * shows it; each tap creates a separate popup instance.
 */
package app.debug;

import android.app.Activity;
import android.view.View;

import app.app.AppInitializer;

import com.privatro.metasearchaichat.pop.PopPaySubscribeVip;

public final class PaySubscribeVipClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Activity activity = AppInitializer.getCurrentActivity();
        PopPaySubscribeVip pop = new PopPaySubscribeVip(activity);
        pop.showPopupWindow();
    }
}

/*
 * Click handler that opens the VIP payment screen from the activity the app initializer reports as
 * current, launching it through the shared navigator.
 */
package app.debug;

import android.app.Activity;
import android.view.View;

import app.app.AppInitializer;

import com.privatro.metasearchaichat.ui.VipPayActivity;

import navigation.ActivityNavigator;

public final class VipPayClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Activity activity = AppInitializer.getCurrentActivity();
        boolean isDirectPay = VipPayActivity.isDirectPay;
        ActivityNavigator.startActivity(activity, VipPayActivity.class);
    }
}

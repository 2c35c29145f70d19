/*
 * Click handler that opens the permission settings screen from the app's current activity through
 * the shared navigator, ignoring which view was tapped.
 */
package app.debug;

import android.view.View;

import app.app.AppInitializer;

import com.privatro.metasearchaichat.ui.PermissionSetActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import navigation.ActivityNavigator;

public final class PermissionSetClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ActivityNavigator.startActivity(AppInitializer.getCurrentActivity(), PermissionSetActivity.class);
    }
}

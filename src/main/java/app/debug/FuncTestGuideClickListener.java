/*
 * Click handler that opens the function test guide screen from the app's current activity through
 * the shared navigator; the clicked view itself is ignored.
 */
package app.debug;

import android.view.View;

import app.app.AppInitializer;

import com.privatro.metasearchaichat.ui.test.FuncTestGuideActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import navigation.ActivityNavigator;

public final class FuncTestGuideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ActivityNavigator.startActivity(AppInitializer.getCurrentActivity(), FuncTestGuideActivity.class);
    }
}

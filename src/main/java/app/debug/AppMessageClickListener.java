/*
 * Click handler that opens the app message screen. It launches from whichever activity the app
 * initializer reports as current and goes through the shared navigator instead of building an
 * intent itself.
 */
package app.debug;

import android.app.Activity;
import android.view.View;

import app.app.AppInitializer;

import com.privatro.metasearchaichat.ui.AppMessageActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import navigation.ActivityNavigator;

public final class AppMessageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Activity activity = AppInitializer.getCurrentActivity();
        ActivityNavigator.startActivity(activity, AppMessageActivity.class);
    }
}

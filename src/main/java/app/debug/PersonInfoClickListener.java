/*
 * Click handler that opens the person info screen from the activity the app initializer reports as
 * current, using the shared navigator.
 */
package app.debug;

import android.view.View;

import app.app.AppInitializer;

import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;
import com.privatro.personinfolibrary.PersonInfoActivity;

import navigation.ActivityNavigator;

public final class PersonInfoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ActivityNavigator.startActivity(AppInitializer.getCurrentActivity(), PersonInfoActivity.class);
    }
}

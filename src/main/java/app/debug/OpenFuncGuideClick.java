/*
 * Click handler that launches the function test guide activity from the app's current activity,
 * ignoring the clicked view.
 */
package app.debug;

import android.view.View;

import app.app.AppInitializer;
import navigation.ActivityNavigator;
import com.privatro.metasearchaichat.ui.test.FuncTestGuideActivity;

public final class OpenFuncGuideClick implements View.OnClickListener {
    public OpenFuncGuideClick() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityNavigator.startActivity(AppInitializer.getCurrentActivity(), FuncTestGuideActivity.class);
    }
  }

/*
 * Click handler that starts the consumption activity from whichever activity the app initializer
 * reports as current.
 */
package app.debug;

import android.app.Activity;
import android.view.View;

import app.app.AppInitializer;
import navigation.ActivityNavigator;
import com.privatro.metasearchaichat.ui.AiConsumptionActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class OpenConsumptionClick implements View.OnClickListener {
    public OpenConsumptionClick() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = AiBoxPersonalCenterFuncContainer.DEFAULT_MODE;
        Activity currentActivity = AppInitializer.getCurrentActivity();
        int i2 = AiConsumptionActivity.DEFAULT_STATE;
        // The clicked view is not used, so the launch always goes from the current activity,
        // whatever screen the view belongs to.
        ActivityNavigator.startActivity(currentActivity, AiConsumptionActivity.class);
    }
  }

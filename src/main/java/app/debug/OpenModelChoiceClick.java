/*
 * Click handler that opens the model choice activity through the activity navigator, using the
 * current activity as the launching context.
 */
package app.debug;

import android.app.Activity;
import android.view.View;

import app.app.AppInitializer;
import navigation.ActivityNavigator;
import com.privatro.metasearchaichat.ui.AiModelChoiceActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class OpenModelChoiceClick implements View.OnClickListener {
    public OpenModelChoiceClick() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is fetched at click time, not at construction, so the launch uses whatever
        // screen is on top then.
        Activity currentActivity = AppInitializer.getCurrentActivity();
        ActivityNavigator.startActivity(currentActivity, AiModelChoiceActivity.class);
    }
  }

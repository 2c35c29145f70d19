/*
 * Opens the picture choice guide through the shared CustomerServiceHelper instance when the view
 * is clicked.
 */
package app.dance;

import android.view.View;

import com.privatro.baselib.utils.CustomerServiceHelper;

public final class HelpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        CustomerServiceHelper.getInstance().showChoicePicGuide();
    }
}

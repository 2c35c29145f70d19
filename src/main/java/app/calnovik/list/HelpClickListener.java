/*
 * Click listener that ignores the clicked view and asks the CustomerServiceHelper singleton to
 * show the CalnoVik guide.
 */
package app.calnovik.list;

import android.view.View;

import com.privatro.baselib.utils.CustomerServiceHelper;

public final class HelpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CustomerServiceHelper.getInstance().showCalnoVikGuide();
    }
}

/*
 * Shows a guide from CustomerServiceHelper on tap; it holds no state, so one instance suits any
 * row.
 */
package aihistory.list;

import android.view.View;

import com.privatro.baselib.utils.CustomerServiceHelper;

public final class HowToChoiceClickListener implements View.OnClickListener {
    public HowToChoiceClickListener() {
    }

    @Override
    public final void onClick(View view) {
        CustomerServiceHelper.getInstance().showCalnoVikGuide();
    }
}

/*
 * Click handler that ignores the clicked view and opens the agree/cancel popup over whichever
 * activity the app initializer reports as current.
 */
package app.debug;

import android.view.View;

import app.app.AppInitializer;
import com.privatro.baselib.pop.PopAgreeCancel;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class AgreeCancelPopClick implements View.OnClickListener {
    public AgreeCancelPopClick() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new PopAgreeCancel(AppInitializer.getCurrentActivity()).showPopupWindow();
    }
}

/*
 * Dismiss listener that clears the widget's reference to its select-person popup once the popup
 * closes.
 */
package app.debug;

import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import razerdp.basepopup.BasePopupWindow;

public final class PersonSelectDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiBoxPersonSelectWidget widget;

    public PersonSelectDismissListener(AiBoxPersonSelectWidget aiBoxPersonSelectWidge) {
        this.widget = aiBoxPersonSelectWidge;
    }

    @Override // razerdp.basepopup.BasePopupWindow.OnDismissListener
    public void onDismiss() {
        // After this the field stays null until something assigns a new popup.
        this.widget.selectPersonPop = null;
    }
  }

package callbacks;

import app.ppt.popup.PptContentInputPopup;

/**
 * The PPT page's listener on its full-screen content editor (PptContentInputPopup): host is the
 * page (AiPowerPointFragment) that gets the edited text back when the editor submits.
 */
public final class CallbackHostAdapter implements PptContentInputPopup.Callback {
    public final Object host;

    public CallbackHostAdapter(Object host) {
        this.host = host;
    }
}

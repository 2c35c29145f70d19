/*
 * Presenter for the frame list that passes its view to BasePresenter and also keeps it in its own
 * typed view field.
 */
package storyboard;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.Contact;

public final class FrameListPresenter extends BasePresenter {

    public final Contact.MelteFenFrameListDataView view;

    public FrameListPresenter(Contact.MelteFenFrameListDataView baseView) {
        super(baseView);
        this.view = baseView;
    }
}

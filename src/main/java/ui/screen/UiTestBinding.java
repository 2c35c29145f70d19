/*
 * Holds the views of a test layout in final fields named after the constructor's arguments. These
 * are a drag-listening widget, seven buttons and a rolling number text. The caller inflates the
 * layout and passes every view in. The seven Button arguments are positional and share one type,
 * so their order must match the fields or clicks land on the wrong button.
 */
package ui.screen;

import android.widget.Button;
import android.widget.LinearLayout;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.yy.mobile.rollingtextview.RollingTextView;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class UiTestBinding implements a_2 {

    public final AiBoxDragListenWidget widget;

    public final Button noOpButtonD;

    public final Button pointsOverPayButton;

    public final Button noOpButtonE;

    public final Button noOpButtonG;

    public final Button historyButton;

    public final Button musicButton;

    public final Button videoPlayButton;

    public final RollingTextView rollingText;

    public UiTestBinding(LinearLayout root, AiBoxDragListenWidget widget, Button noOpButtonD, Button pointsOverPayButton, Button noOpButtonE, Button noOpButtonG, Button historyButton, Button musicButton, Button videoPlayButton, RollingTextView rollingText) {
        this.widget = widget;
        this.noOpButtonD = noOpButtonD;
        this.pointsOverPayButton = pointsOverPayButton;
        this.noOpButtonE = noOpButtonE;
        this.noOpButtonG = noOpButtonG;
        this.historyButton = historyButton;
        this.musicButton = musicButton;
        this.videoPlayButton = videoPlayButton;
        this.rollingText = rollingText;
    }

}

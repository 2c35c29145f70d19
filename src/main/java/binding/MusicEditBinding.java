/*
 * Holds the root, edit widget, idea widget and title text of a music edit layout as public final
 * fields. Each field is copied from the constructor argument of the same name.
 */
package binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.libaimusic.widgets.BeltaRaEditWidget;
import com.privatro.libaimusic.widgets.BeltaRaIdeaBaseWidget;

import z2.a_2;

public final class MusicEditBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BeltaRaEditWidget editWidget;

    @NonNull
    public final BeltaRaIdeaBaseWidget ideaWidget;

    @NonNull
    public final TextView titleView;

    /**
     * Every argument is stored, including the root layout, so nothing passed in is dropped.
     */
    public MusicEditBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BeltaRaEditWidget editWidget,
            @NonNull BeltaRaIdeaBaseWidget ideaWidget,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.editWidget = editWidget;
        this.ideaWidget = ideaWidget;
        this.titleView = titleView;
    }
}

/*
 * Keeps a layout's disc widget as its one public field; the constructor also takes the root layout
 * but does not store it.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.libaimusic.widgets.BeltaRaDiscWidget;

import z2.a_2;

public final class DiscBinding implements a_2 {
    @NonNull
    public final BeltaRaDiscWidget discWidget;

    public DiscBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull BeltaRaDiscWidget discWidget) {
        this.discWidget = discWidget;
    }
}

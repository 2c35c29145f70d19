/*
 * Holds a fragment's root, an edit widget, an idea widget and a generate button. The constructor's
 * parameter names differ from the field names, so arguments map by position: first to root, then
 * to editWidget, ideaWidget and generateButton.
 */
package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.libaimusic.widgets.BeltaRaEditWidget;
import com.privatro.libaimusic.widgets.BeltaRaIdeaBaseWidget;

/** Views of layout that BeltaRaFragment.java reads. */
public final class FragmentAiMusicBinding {
    public final ConstraintLayout root;

    public final BeltaRaEditWidget editWidget;

    public final BeltaRaIdeaBaseWidget ideaWidget;

    public final TextView generateButton;

    public FragmentAiMusicBinding(ConstraintLayout constraintLayout, BeltaRaEditWidget beltaRaEditWidget, BeltaRaIdeaBaseWidget beltaRaIdeaBaseWidget, TextView textView2) {
        this.root = constraintLayout;
        this.editWidget = beltaRaEditWidget;
        this.ideaWidget = beltaRaIdeaBaseWidget;
        this.generateButton = textView2;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

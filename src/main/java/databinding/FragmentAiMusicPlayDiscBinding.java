/*
 * Pairs one root layout with the disc widget inside it; both are set once in the constructor and
 * never change, and getRoot returns the root.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.libaimusic.widgets.BeltaRaDiscWidget;

/** Views of layout that BeltaRaPlayFragment.java reads. */
public final class FragmentAiMusicPlayDiscBinding {
    public final ConstraintLayout root;

    public final BeltaRaDiscWidget beltaRaDisc;

    public FragmentAiMusicPlayDiscBinding(ConstraintLayout root, BeltaRaDiscWidget widget) {
        this.root = root;
        this.beltaRaDisc = widget;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

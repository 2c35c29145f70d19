/*
 * Holds six views of a two-label tab page as public final fields set once by the constructor. The
 * class declares no root accessor and does no lookup of its own.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

/**
 * Views of the mode tab page: the two tab labels, their underline and the page container.
 */
public final class ModeTabBinding implements a_2 {
    public final ConstraintLayout root;
    public final ConstraintLayout tabLayout;
    public final FrameLayout tabContainer;
    public final TextView tabAi;
    public final TextView tabCatalogue;
    /**
     * A plain View; any moving or resizing of it between the two labels is done by the caller.
     */
    public final View tabLine;

    public ModeTabBinding(ConstraintLayout root, ConstraintLayout tabLayout, FrameLayout tabContainer, TextView tabAi, TextView tabCatalogue, View tabLine) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.tabAi = tabAi;
        this.tabCatalogue = tabCatalogue;
        this.tabLine = tabLine;
    }
}

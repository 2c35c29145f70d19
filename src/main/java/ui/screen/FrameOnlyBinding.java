/*
 * Keeps a reference to the FrameLayout named searchTopBooks; the ConstraintLayout passed to the
 * constructor is not stored.
 */
package ui.screen;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

public final class FrameOnlyBinding implements a_2 {

    public final FrameLayout searchTopBooks;

    public FrameOnlyBinding(ConstraintLayout layout, FrameLayout searchTopBooks) {
        this.searchTopBooks = searchTopBooks;
    }

}

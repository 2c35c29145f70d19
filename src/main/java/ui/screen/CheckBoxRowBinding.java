/*
 * Keeps the root ConstraintLayout of a row built around a check box and a text view; the
 * constructor stores only that root.
 */
package ui.screen;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

public final class CheckBoxRowBinding implements a_2 {

    public final ConstraintLayout rootView;

    public CheckBoxRowBinding(ConstraintLayout rootView, CheckBox box, TextView view) {
        this.rootView = rootView;
    }

}

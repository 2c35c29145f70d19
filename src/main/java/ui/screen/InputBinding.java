/*
 * Binds an input form: a LinearLayoutCompat root with three EditTexts and a hint text, all stored
 * as passed.
 */
package ui.screen;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, all three edits and the hint.
 */
public final class InputBinding implements ViewBinding {
    /**
     * Private; read it through getRoot, which returns the LinearLayoutCompat type rather than a
     * plain View.
     */
    private final LinearLayoutCompat root;

    public final EditText firstEdit;

    public final EditText secondEdit;

    public final EditText thirdEdit;

    public final TextView hintView;

    public InputBinding(LinearLayoutCompat v, EditText firstEdit, EditText secondEdit, EditText thirdEdit, TextView hintView) {
        this.root = v;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.hintView = hintView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}

package ui.screen;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Only two edits and five text views are kept; buttons, layouts, the checkbox, the third edit and
 * labelView are accepted only to match the layout.
 */
public final class EditBinding implements ViewBinding {
    private final LinearLayoutCompat root;

    public final EditText firstEdit;

    public final EditText secondEdit;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView hintView;

    public final TextView tipView;

    public final TextView countView;

    /**
     * Argument order follows the layout, so titleView is the second-to-last TextView after
     * labelView, not the first.
     */
    public EditBinding(LinearLayoutCompat v, Button button1, Button button2, ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3, EditText firstEdit, EditText secondEdit, EditText thirdEdit, ConstraintLayout layout4, CheckBox checkBox, ConstraintLayout layout5, ConstraintLayout layout6, ConstraintLayout layout7, ConstraintLayout layout8, ConstraintLayout layout9, ConstraintLayout layout10, ConstraintLayout layout11, ConstraintLayout layout12, ConstraintLayout layout13, ConstraintLayout layout14, ConstraintLayout layout15, ConstraintLayout layout16, ConstraintLayout layout17, ConstraintLayout layout18, TextView labelView, TextView titleView, TextView subtitleView, TextView hintView, TextView tipView, TextView countView) {
        this.root = v;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.tipView = tipView;
        this.countView = countView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}

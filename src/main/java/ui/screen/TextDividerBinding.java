/*
 * Implements ViewBinding for a list item made of a name text and a reminder view. inflate builds
 * the item for a given parent without attaching it, looks up both children and either returns the
 * binding or throws a NullPointerException naming the first id not found. getRoot returns the
 * item's root layout.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.metasearchaichat.R;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class TextDividerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final View divider;

    public TextDividerBinding(ConstraintLayout rootView, TextView titleText, View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TextDividerBinding inflate(LayoutInflater inflater, ViewGroup group) {
        // The parent supplies layout params, while attachToRoot false leaves adding the item to
        // the caller.
        View view = inflater.inflate(R.layout.item_user_center_function, group, false);
        // Id reported when a required view is missing
        int missingId = R.id.tv_func_name;
        // If tv_func_name is missing, the reported id keeps its initial value; if only
        // view_reminder is missing, that id is reported instead.
        TextView titleText = ViewFinder.findChildViewById(R.id.tv_func_name, view);
        if (titleText != null) {
            missingId = R.id.view_reminder;
            View divider = ViewFinder.findChildViewById(R.id.view_reminder, view);
            if (divider != null) {
                return new TextDividerBinding((ConstraintLayout) view, titleText, divider);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

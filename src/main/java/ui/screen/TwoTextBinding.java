package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;
import z2.a_2;

/**
 * Binding for a layout with two required text views.
 */
public final class TwoTextBinding implements a_2 {

    public final ConstraintLayout rootView;

    public final TextView titleBook;

    public final TextView authorBook;

    public TwoTextBinding(ConstraintLayout rootView, TextView titleBook, TextView authorBook) {
        this.rootView = rootView;
        this.titleBook = titleBook;
        this.authorBook = authorBook;
    }

    /**
     * Inflates into the given parent's layout params without attaching it. Both texts are
     * required, and the first one missing throws with its resource name.
     */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558793, group, false);
        // Id reported when a required view is missing
        int missingId = 2131363941;
        TextView titleBook = (TextView) ViewFinder.findChildViewById(2131363941, view);
        if (titleBook != null) {
            missingId = 2131364054;
            TextView authorBook = (TextView) ViewFinder.findChildViewById(2131364054, view);
            if (authorBook != null) {
                // The cast assumes the layout root is a ConstraintLayout.
                return new TwoTextBinding((ConstraintLayout) view, titleBook, authorBook);
            }
        }
        // missingId still holds the id of the lookup that returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

/*
 * Implements ViewBinding for a list item with two text views. inflate creates the item for a
 * parent without attaching it, requires tv_code and then tv_func_name, and throws a
 * NullPointerException naming whichever is absent first. getRoot returns the root layout.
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

public final class TwoTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public TwoTextBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup group) {
        // The parent supplies layout params; with attachToRoot false, the caller decides where the
        // item is added.
        View view = inflater.inflate(R.layout.item_user_center_double_txt, group, false);
        // Id reported when a required view is missing
        int missingId = R.id.tv_code;
        // tv_code becomes titleText and tv_func_name becomes subtitleText; if tv_code is absent,
        // tv_func_name is never looked up.
        TextView titleText = ViewFinder.findChildViewById(R.id.tv_code, view);
        if (titleText != null) {
            missingId = R.id.tv_func_name;
            TextView subtitleText = ViewFinder.findChildViewById(R.id.tv_func_name, view);
            if (subtitleText != null) {
                return new TwoTextBinding((ConstraintLayout) view, titleText, subtitleText);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

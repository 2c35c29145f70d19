/*
 * Inflates layout activity_guide_load and binds its spacer, progress bar, percent label,
 * printer-style text field and status label. Calls run from inflate(inflater) to the
 * three-argument inflate and then to bind. bind looks up the five children and passes them, with
 * the root cast to LinearLayout, to the constructor.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_guide_load.xml.
 */
public final class GuideLoadBinding implements a_2 {

    public final LinearLayout rootView;

    public final View spacer;

    public final ProgressBar progressBar;

    public final TextView percentText;

    public final AiBoxPrinterEditText editText;

    public final TextView statusText;

    public GuideLoadBinding(LinearLayout rootView, View spacer, ProgressBar progressBar, TextView percentText, AiBoxPrinterEditText editText, TextView statusText) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.editText = editText;
        this.statusText = statusText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GuideLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GuideLoadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters, because attachToRoot is false. The view
        // is attached manually afterwards, and asking to attach with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_guide_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuideLoadBinding bind(View rootView) {
        View spacer = rootView.findViewById(R.id.spacer);
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        TextView percentText = rootView.findViewById(R.id.percent_text);
        AiBoxPrinterEditText editText = rootView.findViewById(R.id.edit_text);
        TextView statusText = rootView.findViewById(R.id.status_text);
        // A root that is not a LinearLayout throws ClassCastException. A missing id leaves its
        // field null.
        return new GuideLoadBinding((LinearLayout) rootView, spacer, progressBar, percentText, editText, statusText);
    }

}

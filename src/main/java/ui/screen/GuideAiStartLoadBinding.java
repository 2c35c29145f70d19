/*
 * Inflates layout activity_guide_ai_start_load and binds sixteen views: four dot markers, an image
 * list, the loading animation, a percentage label with its bar, a rotating step label, and a
 * scroll view holding five printer-style lines. inflate(inflater) passes a null parent to the
 * three-argument inflate, which calls bind. bind finds each child by id and hands them to the
 * constructor, which only stores them. The root must be a LinearLayout.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_guide_ai_start_load.xml.
 */
public final class GuideAiStartLoadBinding implements a_2 {

    public final LinearLayout rootView;

    public final View dot1;

    public final View dot2;

    public final View dot3;

    public final View dot4;

    public final RecyclerView imageList;

    /** The loading animation shown before the lines print (LoadAnimationEndListener hides it). */
    public final LottieAnimationView loadingPrinter;

    /** "n%" of the engine loading (ProgressRunnable) and its 0-100 bar. */
    public final TextView percentText;

    public final ProgressBar progressBar;

    /** The loading step named in turn (TextCycleRunnable). */
    public final TextView cycleText;

    /** Holds the five printed lines; scrolled down once the last one has printed (PrintCallback). */
    public final ScrollView scrollView;

    public final AiBoxPrinterEditText line1;

    public final AiBoxPrinterEditText line2;

    public final AiBoxPrinterEditText line3;

    public final AiBoxPrinterEditText line4;

    public final AiBoxPrinterEditText line5;

    /**
     * Sixteen positional parameters: four Views, then typed views, then five AiBoxPrinterEditText
     * lines in a row. Passing line2 before line1 compiles and swaps those two fields.
     */
    public GuideAiStartLoadBinding(LinearLayout rootView, View dot1, View dot2, View dot3, View dot4, RecyclerView imageList,
            LottieAnimationView loadingPrinter, TextView percentText, ProgressBar progressBar, TextView cycleText, ScrollView scrollView,
            AiBoxPrinterEditText line1, AiBoxPrinterEditText line2, AiBoxPrinterEditText line3, AiBoxPrinterEditText line4, AiBoxPrinterEditText line5) {
        this.rootView = rootView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.imageList = imageList;
        this.loadingPrinter = loadingPrinter;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.cycleText = cycleText;
        this.scrollView = scrollView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GuideAiStartLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GuideAiStartLoadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view itself when asked, so the parent only
        // lends layout parameters and bind always receives the inflated root. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_guide_ai_start_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuideAiStartLoadBinding bind(View rootView) {
        View dot1 = rootView.findViewById(R.id.dot1);
        View dot2 = rootView.findViewById(R.id.dot2);
        View dot3 = rootView.findViewById(R.id.dot3);
        View dot4 = rootView.findViewById(R.id.dot4);
        RecyclerView imageList = rootView.findViewById(R.id.image_list);
        // The remaining ten lookups are inlined into the call. findViewById is generic, so each
        // result takes the type of its parameter slot, and a layout view of another class throws
        // ClassCastException here. Their order must match the constructor's, because a misplaced
        // lookup of the same type, such as line4 in line3's slot, binds silently. A missing id
        // gives a null field.
        return new GuideAiStartLoadBinding((LinearLayout) rootView, dot1, dot2, dot3, dot4, imageList,
                rootView.findViewById(R.id.loading_printer), rootView.findViewById(R.id.percent_text),
                rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.cycle_text),
                rootView.findViewById(R.id.scroll_view), rootView.findViewById(R.id.line1),
                rootView.findViewById(R.id.line2), rootView.findViewById(R.id.line3),
                rootView.findViewById(R.id.line4), rootView.findViewById(R.id.line5));
    }

}

/*
 * Wraps the root LinearLayout of the trailer-making layout and looks up each of its child views by
 * id once, so callers read fields instead of searching the view tree. The inflate methods build
 * the layout, add it to a parent only when asked, then pass it to bind, which casts it and runs
 * the constructor's lookups.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaitrailer.R;
import com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget;

/**
 * Views of activity_ai_trailer_make.xml, which MelteFenMakeActivity reads.
 */
public final class ActivityMakeBinding {
    public final LinearLayout root;
    public final ImageView imgPageClose;
    public final ImageView imgHistory;
    public final TextView tvAiBorn;
    public final AiBoxPrinterEditText aiPrinter;
    public final ImageView imgClearContent;
    public final TextView tvInputLimit;
    public final TextView tvSubtitleSite;
    public final MelteFenBellaRioSelectWidget aiBoxBellaRio;
    public final RecyclerView recyclerViewSize;
    public final TextView tvUpload;
    public final TextView tvCaption;
    public final ScrollView scrollInputView;

    /**
     * Each lookup searches below root, and findViewById returns null when no view has that id, so
     * a field is null if the layout lacks that view.
     */
    public ActivityMakeBinding(LinearLayout root) {
        this.root = root;
        this.imgPageClose = root.findViewById(R.id.img_page_close);
        this.imgHistory = root.findViewById(R.id.img_history);
        this.tvAiBorn = root.findViewById(R.id.tv_ai_born);
        this.aiPrinter = root.findViewById(R.id.ai_printer);
        this.imgClearContent = root.findViewById(R.id.img_clear_content);
        this.tvInputLimit = root.findViewById(R.id.tv_input_limit);
        this.tvSubtitleSite = root.findViewById(R.id.tv_subtitle_site);
        this.aiBoxBellaRio = root.findViewById(R.id.ai_box_bella_rio);
        this.recyclerViewSize = root.findViewById(R.id.recycler_view_size);
        this.tvUpload = root.findViewById(R.id.tv_upload);
        this.tvCaption = root.findViewById(R.id.tv_caption);
        this.scrollInputView = root.findViewById(R.id.scroll_input_view);
    }

    /**
     * Inflates without a parent, so the root is not attached to anything and its XML layout params
     * are not applied against a container.
     */
    public static ActivityMakeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent, which bind needs; attaching is then done by hand. A null parent with
        // attachToParent true throws at addView.
        View view = inflater.inflate(R.layout.activity_ai_trailer_make, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityMakeBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ActivityMakeBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}


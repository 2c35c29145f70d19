/*
 * Binds the views of activity_ai_history_pic_play for the picture history screen. The static
 * inflate methods create the layout and hand it to bind. bind casts the root and calls the private
 * constructor, which looks up every child by id. Callers therefore start from inflate, or from
 * bind when they already hold the inflated view, and then read the final fields.
 */
package ui.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.libaihistory.R;

/** Views of activity_ai_history_pic_play.xml, which AiHistoryPicPlayActivity.java reads. */
public final class AiHistoryPicPlayBinding {
    public final LinearLayout root;

    public final LinearLayout linearMakeSame;

    public final ImageView imgCover;

    public final View viewStatusBar;

    public final ConstraintLayout containerTopBar;

    public final TextView tvVideoTitle;

    public final ImageView imgPageClose;

    public final ImageView imgToolMore;

    public final ConstraintLayout containerBottomTools;

    public final LinearLayout linearShare;

    public final LinearLayout linearSave;

    public final TextView viewClick;

    /**
     * Each child is found by id under the root once, here. An id missing from the layout leaves
     * its field null rather than failing.
     */
    private AiHistoryPicPlayBinding(LinearLayout root) {
        this.root = root;
        this.linearMakeSame = root.findViewById(R.id.linear_make_same);
        this.imgCover = root.findViewById(R.id.img_cover);
        this.viewStatusBar = root.findViewById(R.id.view_status_bar);
        this.containerTopBar = root.findViewById(R.id.container_top_bar);
        this.tvVideoTitle = root.findViewById(R.id.tv_video_title);
        this.imgPageClose = root.findViewById(R.id.img_page_close);
        this.imgToolMore = root.findViewById(R.id.img_tool_more);
        this.containerBottomTools = root.findViewById(R.id.container_bottom_tools);
        this.linearShare = root.findViewById(R.id.linear_share);
        this.linearSave = root.findViewById(R.id.linear_save);
        this.viewClick = root.findViewById(R.id.view_click);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This inflates with no parent, so the root's layout params from the XML are not applied until
     * it is added somewhere.
     */
    public static AiHistoryPicPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AiHistoryPicPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so inflate returns the layout's
        // own root. That root can then be cast in bind, whether or not it is attached.
        View view = inflater.inflate(R.layout.activity_ai_history_pic_play, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    public static AiHistoryPicPlayBinding bind(View view) {
        // The view must be a LinearLayout at the root, or the cast throws ClassCastException.
        return new AiHistoryPicPlayBinding((LinearLayout) view);
    }
}

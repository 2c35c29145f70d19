/*
 * Inflates a layout whose top element is a LinearLayout and resolves sixteen views beneath it by
 * id into final fields. Control runs from inflate to bind to the constructor. The one-argument
 * inflate passes no parent, the three-argument inflate inflates and optionally attaches, bind
 * casts, and the constructor does every lookup. A caller holding an already inflated view can call
 * bind directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvozo.libaippt.R;

/**
 * Views of activity_show_ppt_image_layout.xml, which PowerPointImageDetailActivity reads.
 */
public final class ActivityShowPptImageLayoutBinding {
    public final LinearLayout root;
    public final RecyclerView rvDetailList;
    public final TextView tvShare;
    public final ImageView imgMoreMenu;
    public final TextView tvDownload;
    public final ImageView imgClosePage;
    public final TextView tvUseTemplate;
    public final TextView tvPlay;
    public final TextView tvOtherAppOpen;
    public final TextView tvDownloadPlay;
    public final TextView tvPowerPointName;
    public final ConstraintLayout rlDynamicPlayTip;
    public final TextView tvTrumpetContent;
    public final ConstraintLayout cShareSave;
    public final ConstraintLayout cDownloadView;
    public final TextView tvDownloadProgress;
    public final ProgressBar pProgressbar;

    /**
     * Each findViewById walks root's subtree, and an absent id leaves its field null. A view of
     * another type under an id throws ClassCastException at that assignment, failing the whole
     * bind.
     */
    public ActivityShowPptImageLayoutBinding(LinearLayout root) {
        this.root = root;
        this.rvDetailList = root.findViewById(R.id.rv_detail_list);
        this.tvShare = root.findViewById(R.id.tv_share);
        this.imgMoreMenu = root.findViewById(R.id.img_more_menu);
        this.tvDownload = root.findViewById(R.id.tv_download);
        this.imgClosePage = root.findViewById(R.id.img_close_page);
        this.tvUseTemplate = root.findViewById(R.id.tv_use_template);
        this.tvPlay = root.findViewById(R.id.tv_play);
        this.tvOtherAppOpen = root.findViewById(R.id.tv_other_app_open);
        this.tvDownloadPlay = root.findViewById(R.id.tv_download_play);
        this.tvPowerPointName = root.findViewById(R.id.tv_power_point_name);
        this.rlDynamicPlayTip = root.findViewById(R.id.rl_dynamic_play_tip);
        this.tvTrumpetContent = root.findViewById(R.id.tv_trumpet_content);
        this.cShareSave = root.findViewById(R.id.c_share_save);
        this.cDownloadView = root.findViewById(R.id.c_download_view);
        this.tvDownloadProgress = root.findViewById(R.id.tv_download_progress);
        this.pProgressbar = root.findViewById(R.id.p_progressbar);
    }

    public static ActivityShowPptImageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShowPptImageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the call returns the inflated root rather than the
        // parent; a non-null parent still supplies layout params for that root.
        View view = inflater.inflate(R.layout.activity_show_ppt_image_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityShowPptImageLayoutBinding bind(View view) {
        // Throws ClassCastException if view is not a LinearLayout, for instance when handed a
        // child of the inflated root.
        return new ActivityShowPptImageLayoutBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}


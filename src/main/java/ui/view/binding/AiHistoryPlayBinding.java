/*
 * Holds the views of the history video player screen: the root, 18 children in final fields, and
 * getRoot to reach the root. Unlike the picture binding, it has no inflate or bind, so the caller
 * must find every view and pass it to the constructor. The video view here comes from the doikki
 * player library, not android.widget, and the screen adds a seek bar, a download-failed page,
 * fast-progress and resume controls.
 */
package ui.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import xyz.doikki.videoplayer.player.VideoView;

/** Views of layout that AiHistoryPlayActivity.java reads. */
public final class AiHistoryPlayBinding {
    public final ConstraintLayout root;

    public final AiBoxVideoSeekBar aiBoxVideoSeekBar;

    public final AiBoxDownloadFailedPageView aiDownloadFailedView;

    public final ConstraintLayout containerBottomTools;

    public final ConstraintLayout containerFastProgress;

    public final ConstraintLayout containerTopBar;

    public final ImageView imgFastState;

    public final ImageView imgPageClose;

    public final ImageView imgToolMore;

    public final ImageView imgVideoResume;

    public final LinearLayout linearMakeSame;

    public final LinearLayout linearSave;

    public final LinearLayout linearShare;

    public final ProgressBar progressVideoBar;

    public final TextView tvVideoProgress;

    public final TextView tvVideoTitle;

    /**
     * This is the doikki player VideoView, so playback calls follow that library's API rather than
     * android.widget.VideoView.
     */
    public final VideoView videoView;

    public final View viewClick;

    public final View viewStatusBar;

    /**
     * The arguments are positional, and several run in same-typed groups: three ConstraintLayouts,
     * four ImageViews, three LinearLayouts and two TextViews. A swap inside a group compiles and
     * binds the wrong view, so the order must match the parameter list exactly.
     */
    public AiHistoryPlayBinding(ConstraintLayout root, AiBoxVideoSeekBar aiBoxVideoSeekBar, AiBoxDownloadFailedPageView aiDownloadFailedView, ConstraintLayout containerBottomTools, ConstraintLayout containerFastProgress, ConstraintLayout containerTopBar, ImageView imgFastState, ImageView imgPageClose, ImageView imgToolMore, ImageView imgVideoResume, LinearLayout linearMakeSame, LinearLayout linearSave, LinearLayout linearShare, ProgressBar progressVideoBar, TextView tvVideoProgress, TextView tvVideoTitle, VideoView videoView, View viewClick, View viewStatusBar) {
        this.root = root;
        this.aiBoxVideoSeekBar = aiBoxVideoSeekBar;
        this.aiDownloadFailedView = aiDownloadFailedView;
        this.containerBottomTools = containerBottomTools;
        this.containerFastProgress = containerFastProgress;
        this.containerTopBar = containerTopBar;
        this.imgFastState = imgFastState;
        this.imgPageClose = imgPageClose;
        this.imgToolMore = imgToolMore;
        this.imgVideoResume = imgVideoResume;
        this.linearMakeSame = linearMakeSame;
        this.linearSave = linearSave;
        this.linearShare = linearShare;
        this.progressVideoBar = progressVideoBar;
        this.tvVideoProgress = tvVideoProgress;
        this.tvVideoTitle = tvVideoTitle;
        this.videoView = videoView;
        this.viewClick = viewClick;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * The root returned here is the ConstraintLayout given first to the constructor, and it is the
     * view the screen attaches.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

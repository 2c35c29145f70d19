/*
 * Holds eighteen views of one screen built around a platform VideoView, each passed in already
 * found and kept in a final field. They include a seek bar, a progress bar with its text, save and
 * share rows and a download-failed page. getRoot returns the root argument.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

/** Views of layout that AiZaltaRelPlayActivity.java reads. */
public final class AiPicDancePlayBinding {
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

    public final LinearLayout linearSave;

    public final LinearLayout linearShare;

    public final ProgressBar progressVideoBar;

    public final TextView tvVideoProgress;

    public final TextView tvVideoTitle;

    public final VideoView videoView;

    /**
     * viewClick and statusBar are plain Views, so any view class is accepted for them.
     */
    public final View viewClick;

    public final View statusBar;

    /**
     * Parameter names differ from the fields they fill: for example, bottomLayout goes to
     * containerBottomTools, resumeImage to imgVideoResume and progressTextView to tvVideoProgress,
     * so trace the assignments, not the names. Binding is by position. With four ConstraintLayouts
     * counting root, four ImageViews, two LinearLayouts, two TextViews and two plain Views, a
     * swapped pair of the same type still compiles.
     */
    public AiPicDancePlayBinding(ConstraintLayout root, AiBoxVideoSeekBar seekBarView, AiBoxDownloadFailedPageView failedView, ConstraintLayout bottomLayout, ConstraintLayout fastLayout, ConstraintLayout topLayout, ImageView fastImage, ImageView closeImage, ImageView moreImage, ImageView resumeImage, LinearLayout saveLinear, LinearLayout shareLinear, ProgressBar videoProgressBar, TextView progressTextView, TextView titleTextView, VideoView video, View clickView, View statusBarView) {
        this.root = root;
        this.aiBoxVideoSeekBar = seekBarView;
        this.aiDownloadFailedView = failedView;
        this.containerBottomTools = bottomLayout;
        this.containerFastProgress = fastLayout;
        this.containerTopBar = topLayout;
        this.imgFastState = fastImage;
        this.imgPageClose = closeImage;
        this.imgToolMore = moreImage;
        this.imgVideoResume = resumeImage;
        this.linearSave = saveLinear;
        this.linearShare = shareLinear;
        this.progressVideoBar = videoProgressBar;
        this.tvVideoProgress = progressTextView;
        this.tvVideoTitle = titleTextView;
        this.videoView = video;
        this.viewClick = clickView;
        this.statusBar = statusBarView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

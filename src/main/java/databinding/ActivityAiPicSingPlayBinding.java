/*
 * Holds nineteen views of one screen built around a platform VideoView, all in final fields set
 * once: a seek bar, a progress bar and its text, tool rows and a download-failed page. Every view
 * arrives from the caller already found. This class neither inflates nor looks up views, and
 * getRoot returns the root argument.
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

/** Views of layout that CalnoVikPlayActivity.java reads. */
public final class ActivityAiPicSingPlayBinding {
    public final ConstraintLayout root;

    public final AiBoxVideoSeekBar seekBar;

    public final AiBoxDownloadFailedPageView downloadFailedView;

    public final ConstraintLayout bottomToolsLayout;

    public final ConstraintLayout fastProgressLayout;

    public final ConstraintLayout topBarLayout;

    public final ImageView fastStateImage;

    public final ImageView closeImage;

    public final ImageView moreImage;

    public final ImageView playPauseImage;

    public final LinearLayout makeSameLayout;

    public final LinearLayout saveLayout;

    public final LinearLayout shareLayout;

    public final ProgressBar progressBar;

    public final TextView progressText;

    public final TextView titleText;

    public final VideoView videoView;

    public final View viewClickView;

    public final View statusBarView;

    /**
     * Parameter names differ from the fields they fill: for example, seekBarView goes to seekBar,
     * videoResume to playPauseImage and videoProgressText to progressText, so read the assignments
     * rather than the names when adding a view. Binding is by position. With four
     * ConstraintLayouts counting root, four ImageViews, three LinearLayouts, three TextViews and
     * two plain Views, a swapped pair of the same type still compiles.
     */
    public ActivityAiPicSingPlayBinding(ConstraintLayout root, AiBoxVideoSeekBar seekBarView, AiBoxDownloadFailedPageView failedView, ConstraintLayout bottomTools, ConstraintLayout fastProgress, ConstraintLayout topBar, ImageView fastState, ImageView pageClose, ImageView toolMore, ImageView videoResume, LinearLayout makeSame, LinearLayout save, LinearLayout share, ProgressBar videoProgressBar, TextView videoProgressText, TextView videoTitleText, VideoView video, View viewClick, View statusBar) {
        this.root = root;
        this.seekBar = seekBarView;
        this.downloadFailedView = failedView;
        this.bottomToolsLayout = bottomTools;
        this.fastProgressLayout = fastProgress;
        this.topBarLayout = topBar;
        this.fastStateImage = fastState;
        this.closeImage = pageClose;
        this.moreImage = toolMore;
        this.playPauseImage = videoResume;
        this.makeSameLayout = makeSame;
        this.saveLayout = save;
        this.shareLayout = share;
        this.progressBar = videoProgressBar;
        this.progressText = videoProgressText;
        this.titleText = videoTitleText;
        this.videoView = video;
        this.viewClickView = viewClick;
        this.statusBarView = statusBar;
    }

    /**
     * Returns the root stored at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Collects twenty-two views of the video play page in one object. The caller finds each view and
 * passes it in, and getRoot hands back the root it was given. No inflate or bind factory exists
 * here, so the layout must already be inflated before construction.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

/**
 * Views of the layout that PelleTorPlayActivity inflates, as it finds them.
 */
public final class AiImgVideoPlayBinding {
    public final ConstraintLayout root;
    public final AiBoxVideoSeekBar seekBar;
    public final AiBoxDownloadFailedPageView downloadFailedView;
    public final ConstraintLayout bottomToolsLayout;
    public final ConstraintLayout fastProgressLayout;
    public final ConstraintLayout topBarLayout;
    public final ImageView audioButton;
    public final ImageView fastStateIcon;
    public final ImageView closeButton;
    public final ImageView toolMoreButton;
    public final ImageView playButton;
    public final LinearLayout makeSameLayout;
    public final LinearLayout promptLayout;
    public final LinearLayout saveLayout;
    public final LinearLayout shareLayout;
    public final ProgressBar progressBar;
    public final TextView addMusicView;
    public final TextView progressText;
    public final TextView titleText;
    public final VideoView videoView;
    public final View clickView;
    public final View statusBarView;

    /**
     * This takes twenty-two positional arguments, and many share a type: five ImageViews, four
     * LinearLayouts, three ConstraintLayouts besides root, three TextViews and two plain Views. A
     * caller must follow this exact order, because a swap within a type still compiles and
     * silently binds the wrong view.
     */
    public AiImgVideoPlayBinding(ConstraintLayout root, AiBoxVideoSeekBar seekBar, AiBoxDownloadFailedPageView downloadFailedView, ConstraintLayout bottomToolsLayout, ConstraintLayout fastProgressLayout, ConstraintLayout topBarLayout, ImageView audioButton, ImageView fastStateIcon, ImageView closeButton, ImageView toolMoreButton, ImageView playButton, LinearLayout makeSameLayout, LinearLayout promptLayout, LinearLayout saveLayout, LinearLayout shareLayout, ProgressBar progressBar, TextView addMusicView, TextView progressText, TextView titleText, VideoView videoView, View clickView, View statusBarView) {
        this.root = root;
        this.seekBar = seekBar;
        this.downloadFailedView = downloadFailedView;
        this.bottomToolsLayout = bottomToolsLayout;
        this.fastProgressLayout = fastProgressLayout;
        this.topBarLayout = topBarLayout;
        this.audioButton = audioButton;
        this.fastStateIcon = fastStateIcon;
        this.closeButton = closeButton;
        this.toolMoreButton = toolMoreButton;
        this.playButton = playButton;
        this.makeSameLayout = makeSameLayout;
        this.promptLayout = promptLayout;
        this.saveLayout = saveLayout;
        this.shareLayout = shareLayout;
        this.progressBar = progressBar;
        this.addMusicView = addMusicView;
        this.progressText = progressText;
        this.titleText = titleText;
        this.videoView = videoView;
        this.clickView = clickView;
        this.statusBarView = statusBarView;
    }

    /**
     * Returns the same root object that was passed to the constructor.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}


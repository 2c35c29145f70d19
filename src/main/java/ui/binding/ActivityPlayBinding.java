/*
 * Holds the views of the video play screen as final public fields. The constructor sets each field
 * once and nothing reassigns it, so callers read the views directly. Nothing in this class
 * inflates a layout or looks up a view by id; whoever builds the binding passes each view in.
 * getRoot returns the outer ConstraintLayout that was passed first.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

/** Views of layout that DallaVoPlayActivity.java reads. */
public final class ActivityPlayBinding {
    public final ConstraintLayout root;

    public final AiBoxVideoSeekBar seekBar;

    public final AiBoxDownloadFailedPageView downloadFailedView;

    public final ConstraintLayout bottomTools;

    public final ConstraintLayout fastProgressContainer;

    public final ConstraintLayout topBar;

    public final ImageView fastStateImage;

    public final ImageView closeButton;

    public final ImageView moreButton;

    public final ImageView playPauseButton;

    public final LinearLayout makeSameLayout;

    public final LinearLayout saveLayout;

    public final LinearLayout shareLayout;

    public final ProgressBar progressBar;

    public final TextView progressText;

    public final TextView titleView;

    public final VideoView videoView;

    public final View clickView;

    public final View statusBarView;

    /**
     * Each argument is stored in its field in the order given, but the names of several arguments
     * do not follow their position. The first ImageView argument (imageView2) becomes
     * fastStateImage and the second (imageView) becomes closeButton. The last two View arguments
     * become clickView and then statusBarView. Many arguments share a type, so swapped arguments
     * still compile and bind the wrong views.
     */
    public ActivityPlayBinding(ConstraintLayout view, AiBoxVideoSeekBar aiBoxVideoSeekBar, AiBoxDownloadFailedPageView aiBoxDownloadFailedPage, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ImageView imageView2, ImageView imageView, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ProgressBar progressBar, TextView textView, TextView textView2, VideoView videoView, View view3, View view2) {
        this.root = view;
        this.seekBar = aiBoxVideoSeekBar;
        this.downloadFailedView = aiBoxDownloadFailedPage;
        this.bottomTools = constraintLayout7;
        this.fastProgressContainer = constraintLayout8;
        this.topBar = constraintLayout9;
        this.fastStateImage = imageView2;
        this.closeButton = imageView;
        this.moreButton = imageView3;
        this.playPauseButton = imageView4;
        this.makeSameLayout = linearLayout;
        this.saveLayout = linearLayout2;
        this.shareLayout = linearLayout3;
        this.progressBar = progressBar;
        this.progressText = textView;
        this.titleView = textView2;
        this.videoView = videoView;
        this.clickView = view3;
        this.statusBarView = view2;
    }

    /**
     * This is the same ConstraintLayout that was passed as the constructor's first argument.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

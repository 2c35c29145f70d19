/*
 * Holds a video player screen's root and its controls so an activity can reach them without
 * lookups. The constructor copies each argument into the field of the same name, with no aliases
 * or checks, and getRoot() returns the root. Instances come only from the constructor, so the code
 * that creates one must find and pass every view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and fifteen child views, named as VideoPlayActivity reads them: controls
 * is the bottom tool bar, topBar the fast-seek panel and bottomBar the top title bar.
 */
public final class VideoPlayerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AiBoxVideoSeekBar seekBar;

  public final AiBoxDownloadFailedPageView failedPage;

  public final ConstraintLayout controls;

  public final ConstraintLayout topBar;

  public final ConstraintLayout bottomBar;

  public final ImageView playButton;

  public final ImageView nextButton;

  public final ImageView prevButton;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final ProgressBar progressBar;

  public final TextView currentTime;

  public final TextView totalTime;

  public final VideoView videoView;

  public final View overlay;

  /**
   * Takes sixteen arguments, root first, in field order. Several share a type (three
   * ConstraintLayouts after the root, three ImageViews, two LinearLayouts, two TextViews), so
   * swapping two of them by mistake still compiles and binds the wrong view.
   */
  public VideoPlayerBinding(ConstraintLayout rootView, AiBoxVideoSeekBar seekBar,
      AiBoxDownloadFailedPageView failedPage, ConstraintLayout controls,
      ConstraintLayout topBar, ConstraintLayout bottomBar, ImageView playButton,
      ImageView nextButton, ImageView prevButton, LinearLayout leftPanel,
      LinearLayout rightPanel, ProgressBar progressBar,
      TextView currentTime, TextView totalTime,
      VideoView videoView, View overlay) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.failedPage = failedPage;
    this.controls = controls;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progressBar = progressBar;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
    this.videoView = videoView;
    this.overlay = overlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

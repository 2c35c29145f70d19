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
 * Holds the root layout and fifteen child views.
 */
public final class VideoPlayerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AiBoxVideoSeekBar seekBar;

  public final AiBoxDownloadFailedPageView failedView;

  public final ConstraintLayout bottomBar;

  public final ConstraintLayout fullscreenControls;

  public final ConstraintLayout controlsLayout;

  public final ImageView ivNext;

  public final ImageView ivOn;

  public final ImageView ivUp;

  public final LinearLayout llLeft;

  public final LinearLayout llRight;

  public final ProgressBar loadingSpinner;

  public final TextView tvCurrentTime;

  public final TextView tvTotalTime;

  public final VideoView videoView;

  public final View overlayView;

  /**
   * Several arguments share a type: three ConstraintLayouts, three ImageViews, two LinearLayouts
   * and two TextViews. The order must match exactly, since swapping same-typed views still
   * compiles.
   */
  public VideoPlayerBinding(ConstraintLayout rootView, AiBoxVideoSeekBar seekBar,
      AiBoxDownloadFailedPageView failedView, ConstraintLayout bottomBar,
      ConstraintLayout fullscreenControls, ConstraintLayout controlsLayout, ImageView ivNext,
      ImageView ivOn, ImageView ivUp, LinearLayout llLeft,
      LinearLayout llRight, ProgressBar loadingSpinner,
      TextView tvCurrentTime, TextView tvTotalTime,
      VideoView videoView, View overlayView) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.failedView = failedView;
    this.bottomBar = bottomBar;
    this.fullscreenControls = fullscreenControls;
    this.controlsLayout = controlsLayout;
    this.ivNext = ivNext;
    this.ivOn = ivOn;
    this.ivUp = ivUp;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.loadingSpinner = loadingSpinner;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
    this.overlayView = overlayView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

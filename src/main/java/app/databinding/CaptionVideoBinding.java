/*
 * Wraps a caption layout or a video layout around a constraint root for view binding. Both
 * constructors keep only that root, so rootView, root and getRoot() all return the same view.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxCaptionView;
import com.privatro.baselib.widgets.AiBoxVideoView;

import androidx.viewbinding.ViewBinding;

public final class CaptionVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  /**
   * Caption form: the caption view and image arguments are not stored in any field.
   */
  public CaptionVideoBinding(ConstraintLayout rootView, AiBoxCaptionView captionView,
      ImageView imageView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  /**
   * Video form: the video view, play button and image arguments are also dropped, so this binding
   * has no child field.
   */
  public CaptionVideoBinding(ConstraintLayout rootView, AiBoxVideoView videoImage,
      ImageView videoPlayBtn, ImageView imageView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds a constraint root for a layout holding an image and a video view. Neither child is stored,
 * so the root returned by getRoot() is the only reference this object keeps.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoOnlyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Keeps only the root.
   */
  public VideoOnlyBinding(ConstraintLayout rootView, ImageView ivNotMux,
      VideoView videoView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

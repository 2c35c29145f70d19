/*
 * Binds a constraint root for a layout with a volume control, two images and a video view. The
 * constructor drops all four children, so getRoot() is the only accessor and returns that root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxVolumeControl;

import androidx.viewbinding.ViewBinding;

public final class VolumeControlBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Keeps only the root.
   */
  public VolumeControlBinding(ConstraintLayout rootView,
      AiBoxVolumeControl aiBoxVolumeControl, ImageView imageView1,
      ImageView imageView2, VideoView videoView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

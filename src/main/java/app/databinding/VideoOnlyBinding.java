package app.databinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoOnlyBinding implements ViewBinding {
  /**
   * Stores nothing, so an instance holds no view references.
   */
  public VideoOnlyBinding(ConstraintLayout rootView, ImageView ivNotMux,
      VideoView videoView) {
  }
}

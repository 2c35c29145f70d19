package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and the child views.
 */
public final class PhotoViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final FrameLayout frameLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final PhotoView photoView1;

  public final TextView textView1;

  public final TextView textView2;

  public final View viewLine;

  /**
   * Arguments are stored in the order given. Swapping imageView1 with imageView2, or textView1
   * with textView2, compiles but binds the wrong views.
   */
  public PhotoViewBinding(ConstraintLayout rootView, ConstraintLayout container,
      FrameLayout frameLayout, ImageView imageView1, ImageView imageView2, PhotoView photoView1,
      TextView textView1, TextView textView2, View viewLine) {
    this.rootView = rootView;
    this.container = container;
    this.frameLayout = frameLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.photoView1 = photoView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the photo restore screen. inflate() expands its layout with no parent and hands the result
 * to bind(), which looks up eight children by id and passes them, with the root, to the
 * constructor. The constructor stores each view twice, once under its layout name and once under
 * the alias the screens read. No lookup is checked, so a missing id leaves that field null instead
 * of failing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.privatro.baselib.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and the child views.
 */
public final class PhotoPreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final FrameLayout frameLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final PhotoView photoView1;

  public final TextView textView1;

  public final TextView textView2;

  public final View viewLine;

  /*
   * The same views under the names the photo fix pages read: root is the crop area (container),
   * frame the crop frame, firstImage the crop guide, secondImage the close button, photoView the
   * zoomable photo, titleText the confirm button, subtitleText the how-to-choose hint and divider
   * the status bar spacer.
   */
  public final ConstraintLayout root;

  public final FrameLayout frame;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final PhotoView photoView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View divider;

  /**
   * Arguments are stored as given; nothing here checks them for null.
   */
  public PhotoPreviewBinding(ConstraintLayout rootView, ConstraintLayout container,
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
    // root is the crop area, not rootView, so root and getRoot() return different views.
    this.root = container;
    this.frame = frameLayout;
    this.firstImage = imageView1;
    this.secondImage = imageView2;
    this.photoView = photoView1;
    this.titleText = textView1;
    this.subtitleText = textView2;
    this.divider = viewLine;
  }

  public static PhotoPreviewBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root is detached and its own layout_* attributes have no parent
    // to apply them. The caller places getRoot() itself, for example with setContentView.
    return bind(inflater.inflate(R.layout.activity_photo_restore, null, false));
  }

  public static PhotoPreviewBinding bind(View rootView) {
    // The root must be a ConstraintLayout or the cast throws. Each child comes from findViewById,
    // which returns null for an absent id, and casting null succeeds, so only a child of the wrong
    // class throws here.
    return new PhotoPreviewBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_restore_crop_area),
        (FrameLayout) rootView.findViewById(R.id.fl_restore_crop_frame),
        (ImageView) rootView.findViewById(R.id.img_restore_crop_guide),
        (ImageView) rootView.findViewById(R.id.img_restore_close),
        (PhotoView) rootView.findViewById(R.id.pv_restore_photo),
        (TextView) rootView.findViewById(R.id.tv_restore_confirm),
        (TextView) rootView.findViewById(R.id.tv_restore_how_to_choice),
        rootView.findViewById(R.id.view_restore_status_bar));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

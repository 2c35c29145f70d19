package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the child views only; topDivider and viewCropBox are plain View.
 */
public final class ListPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayoutCompat linearLayoutCompat;

  public final ImageView mainImage;

  public final RecyclerView pageList;

  public final TextView subtitle2;

  public final View topDivider;

  public final View viewCropBox;

  public ListPanelBinding(ConstraintLayout rootView,
      LinearLayoutCompat linearLayoutCompat, ImageView mainImage,
      RecyclerView pageList, TextView subtitle2, View topDivider,
      View viewCropBox) {
    this.rootView = rootView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.mainImage = mainImage;
    this.pageList = pageList;
    this.subtitle2 = subtitle2;
    this.topDivider = topDivider;
    this.viewCropBox = viewCropBox;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

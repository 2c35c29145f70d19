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

  /** The same view as linearLayoutCompat, under the name its screen reads. */
  public final LinearLayoutCompat container;

  public final ImageView mainImage;

  /** The same view as mainImage, under the name its screen reads. */
  public final ImageView imageView;

  public final RecyclerView pageList;

  /** The same view as pageList, under the name its screen reads. */
  public final RecyclerView recyclerView;

  public final TextView subtitle2;

  /** The same view as subtitle2, under the name its screen reads. */
  public final TextView titleText;

  public final View topDivider;

  /** The same view as topDivider, under the name its screen reads. */
  public final View primaryView;

  public final View viewCropBox;

  /** The same view as viewCropBox, under the name its screen reads. */
  public final View panelThree;

  public ListPanelBinding(ConstraintLayout rootView,
      LinearLayoutCompat linearLayoutCompat, ImageView mainImage,
      RecyclerView pageList, TextView subtitle2, View topDivider,
      View viewCropBox) {
    this.rootView = rootView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.container = linearLayoutCompat;
    this.mainImage = mainImage;
    this.imageView = mainImage;
    this.pageList = pageList;
    this.recyclerView = pageList;
    this.subtitle2 = subtitle2;
    this.titleText = subtitle2;
    this.topDivider = topDivider;
    this.primaryView = topDivider;
    this.viewCropBox = viewCropBox;
    this.panelThree = viewCropBox;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds a list row built in one of two layouts: a relative-layout text row, or a constraint-layout
 * row that also holds a crop view, a list and a spacer. Each constructor fills the layout-named
 * fields and the alias fields from the same arguments, so either set of names reads the same view.
 * Fields are typed to the widest shared type, View or ViewGroup, so both forms fit, and callers
 * that need a concrete widget must cast.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  /**
   * Typed ViewGroup so it can hold the RelativeLayout of the first form or the ConstraintLayout of
   * the second.
   */
  public final ViewGroup rootView;

  public final ImageView ivListMark;

  public final TextView tvListItem;

  public final View tvListItemLeftArrow;

  public final View tvListItemLine1;

  public final View tvListItemLine2;

  public final View tvListItemTopLine;

  public final View tvListItemTopLine1;

  /*
   * The same views under the names their screens use: imageView is ivListMark, titleText
   * tvListItem, primaryView tvListItemLeftArrow, secondaryView tvListItemLine1, cropView
   * tvListItemLine2 (the crop view; null in the text-list form), listView tvListItemTopLine and
   * spacer tvListItemTopLine1.
   */
  public final ImageView imageView;

  public final TextView titleText;

  public final View primaryView;

  public final View secondaryView;

  /**
   * Typed CropImageView, unlike the View-typed tvListItemLine2, so only the second form can fill
   * it.
   */
  public final CropImageView cropView;

  public final View listView;

  public final View spacer;

  /**
   * Text-row form: every slot except the mark is a TextView, and cropView is set to null because
   * no argument is a CropImageView.
   */
  public ListItemBinding(RelativeLayout rootView, ImageView ivListMark,
      TextView tvListItem, TextView tvListItemLeftArrow,
      TextView tvListItemLine1, TextView tvListItemLine2,
      TextView tvListItemTopLine, TextView tvListItemTopLine1) {
    this.rootView = rootView;
    this.ivListMark = ivListMark;
    this.tvListItem = tvListItem;
    this.tvListItemLeftArrow = tvListItemLeftArrow;
    this.tvListItemLine1 = tvListItemLine1;
    this.tvListItemLine2 = tvListItemLine2;
    this.tvListItemTopLine = tvListItemTopLine;
    this.tvListItemTopLine1 = tvListItemTopLine1;
    this.imageView = ivListMark;
    this.titleText = tvListItem;
    this.primaryView = tvListItemLeftArrow;
    this.secondaryView = tvListItemLine1;
    this.cropView = null;
    this.listView = tvListItemTopLine;
    this.spacer = tvListItemTopLine1;
  }

  /**
   * Constraint form: the parameters come in a different order from the first constructor, the
   * row's two line slots are ConstraintLayouts, and tvListItemLine2 is a crop view that also fills
   * cropView.
   */
  public ListItemBinding(ConstraintLayout rootView, ConstraintLayout tvListItemLeftArrow,
      ConstraintLayout tvListItemLine1, CropImageView tvListItemLine2, ImageView ivListMark,
      RecyclerView tvListItemTopLine, Space tvListItemTopLine1, TextView tvListItem) {
    this.rootView = rootView;
    this.tvListItemLeftArrow = tvListItemLeftArrow;
    this.tvListItemLine1 = tvListItemLine1;
    this.tvListItemLine2 = tvListItemLine2;
    this.ivListMark = ivListMark;
    this.tvListItemTopLine = tvListItemTopLine;
    this.tvListItemTopLine1 = tvListItemTopLine1;
    this.tvListItem = tvListItem;
    this.imageView = ivListMark;
    this.titleText = tvListItem;
    this.primaryView = tvListItemLeftArrow;
    this.secondaryView = tvListItemLine1;
    this.cropView = tvListItemLine2;
    this.listView = tvListItemTopLine;
    this.spacer = tvListItemTopLine1;
  }

  /**
   * No field records which constructor ran, so the form can only be told from the class of this
   * root.
   */
  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}

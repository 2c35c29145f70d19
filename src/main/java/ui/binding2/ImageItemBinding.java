/*
 * Keeps final references to the views of an image item layout: an image, a content section, a
 * nested recycler list and two text views, each stored once by the constructor.
 */
package ui.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemBinding implements z2.a_2 {
   public final ImageView imageView;

   public final ConstraintLayout contentLayout;

   public final RecyclerView recyclerView;

   public final TextView extendButton;

   public final TextView subtitleText;

   // The root layout is passed in but not kept.
   public ImageItemBinding(ConstraintLayout root, ImageView imageView, ConstraintLayout contentLayout, RecyclerView recyclerView, TextView extendButton, TextView subtitleText) {
      this.imageView = imageView;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.extendButton = extendButton;
      this.subtitleText = subtitleText;
   }
}

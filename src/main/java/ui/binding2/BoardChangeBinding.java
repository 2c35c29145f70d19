/*
 * Holds direct references to the views of a board-change layout so callers can reach them without
 * looking them up: three constraint sections, a recycler list, three text views and one plain
 * view. The constructor only copies each argument into a final field, so every reference is fixed
 * once the binding is built.
 */
package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BoardChangeBinding implements z2.a_2 {
   public final ConstraintLayout topLayout;

   public final ConstraintLayout contentLayout;

   public final ConstraintLayout bottomLayout;

   public final RecyclerView recyclerView;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView hintText;

   public final View lineView;

   // The root layout is passed in but not kept.
   public BoardChangeBinding(
      ConstraintLayout root, ConstraintLayout topLayout, ConstraintLayout contentLayout, ConstraintLayout bottomLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView hintText, View lineView
   ) {
      this.topLayout = topLayout;
      this.contentLayout = contentLayout;
      this.bottomLayout = bottomLayout;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.hintText = hintText;
      this.lineView = lineView;
   }
}

/*
 * A RecyclerView that ignores its parent's height limit and measures itself with room for its full
 * content height.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
   public CustomRecyclerView(Context context) {
      super(context);
   }

   public CustomRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      // The width spec passes through unchanged, while the height gets a huge AT_MOST bound, so
      // the list can grow to fit every item.
      super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
   }
}

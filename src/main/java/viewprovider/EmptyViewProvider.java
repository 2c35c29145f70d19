/*
 * A ViewProvider with no items: the count is 0, createView returns null, and release has nothing
 * to free.
 */
package viewprovider;

import android.content.Context;
import android.view.View;

public final class EmptyViewProvider extends ViewProvider {
   @Override
   public final int getCount() {
      return 0;
   }

   @Override
   public final int getItemViewType(int index) {
      return 0;
   }

   @Override
   public final View createView(Context context, int index) {
      return null;
   }

   @Override
   public final void release() {

   }
}

/*
 * An abstract source of views: an item count, a view type per position, view creation per index,
 * and a release hook.
 */
package viewprovider;

import android.content.Context;
import android.view.View;

public abstract class ViewProvider {
    public abstract int getCount();

    public abstract int getItemViewType(int position);

    public abstract View createView(Context context, int index);

    public abstract void release();
}

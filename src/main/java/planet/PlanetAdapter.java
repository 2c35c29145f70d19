package planet;

import android.content.Context;
import android.view.View;

/**
 * Supplies the item views of a planet-style layout: how many there are, the view for each index,
 * and the column each index falls in.
 */
public abstract class PlanetAdapter {

    public abstract int getColumnIndex(int position);

    public abstract View createItemView(Context context, int position);

    public abstract int getItemCount();

    public abstract void release();
}

package pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are removed by object alone, whatever their position.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract void destroyItem(@NonNull ViewGroup container, @NonNull Object object);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        destroyItem(container, object);
    }
}

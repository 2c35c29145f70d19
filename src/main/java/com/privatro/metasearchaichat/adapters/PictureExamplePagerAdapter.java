package com.privatro.metasearchaichat.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.privatro.baselib.entities.PictureExampleResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Page count comes from examples while pages come from fragments, so both lists must be filled in
 * step and examples must be set before the pager asks for a count.
 */
public final class PictureExamplePagerAdapter extends FragmentStateAdapter {

    public final ArrayList fragments = new ArrayList();

    public PictureExamplePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        return this.examples.size();
    }

    @Override
    public final Fragment createFragment( int position) {
        // Returns the stored fragment instance rather than building a new one, so position must
        // already exist in fragments.
        return  (Fragment)this.fragments.get(position);
    }
    public List<PictureExampleResultBean> examples;
}

/*
 * Supplies a ViewPager2 with fragments from a prebuilt list, while the page count comes from
 * picList.
 */
package com.privatro.metasearchaichat.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.privatro.baselib.entities.AiPicDbDataEntity;

import java.util.ArrayList;
import java.util.List;

public final class PicPagerAdapter extends FragmentStateAdapter {
    public List<AiPicDbDataEntity> picList;
    public final ArrayList fragments = new ArrayList();

    public PicPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // picList must be set before the pager asks for its count.
        return this.picList.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // fragments must hold an entry for every index below the size of picList.
        return (Fragment) this.fragments.get(position);
    }
}

/*
 * Builds the two pages of a pager once, at construction: position 0 is a PelleTorOuterFragment and
 * position 1 is an AiWordVideoOuterFragment, and both get the same empty Bundle as arguments.
 * createFragment returns these stored instances instead of making new ones.
 */
package app.imgvideo.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.imgvideo2.PelleTorOuterFragment;
import app.imgvideo2.AiWordVideoOuterFragment;

import java.util.ArrayList;

/**
 * Description: 图生视频 - ViewPager Adapter
 */
public final class TwoTabPagerAdapter extends FragmentStateAdapter {
    public ArrayList fragments;

    public TwoTabPagerAdapter(@NonNull Fragment fa) {
        super(fa);
        Bundle bundle = new Bundle();
        this.fragments = new ArrayList();
        Fragment aiImgRepairInnerFragment = new PelleTorOuterFragment();
        Fragment aiImgBirthInnerFragment = new AiWordVideoOuterFragment();

        aiImgRepairInnerFragment.setArguments(bundle);
        aiImgBirthInnerFragment.setArguments(bundle);

        this.fragments.add(aiImgRepairInnerFragment);
        this.fragments.add(aiImgBirthInnerFragment);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }
}

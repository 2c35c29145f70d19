/*
 * Supplies the image-to-video pager with pre-built fragments. A single-image page and a two-image
 * page are always present, plus a three-image page when the user's threeImgSwitch equals 1 at
 * construction time. All pages share one empty Bundle as arguments, and createFragment returns the
 * stored instance for a position rather than creating a new one.
 */
package app.imgvideo.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.imgvideo2.ImgToVideoFragment;
import app.imgvideo2.ImgVideoSingleFragment;
import app.imgvideo2.ThreeImgToVideoFragment;

import com.privatro.baselib.mgr.UserManage;

import java.util.ArrayList;

/**
 * Description: 图生视频 - ViewPager Adapter
 *
 */
public final class ImgVideoPagerAdapter extends FragmentStateAdapter {
    public ArrayList fragments;
    public ImgVideoPagerAdapter(@NonNull Fragment fa) {
        super(fa);
        Bundle bundle = new Bundle();
        this.fragments = new ArrayList();

        Fragment imgVideoSingleFragment = new ImgVideoSingleFragment();
        Fragment imgToVideoFragment = new ImgToVideoFragment();

        imgVideoSingleFragment.setArguments(bundle);
        imgToVideoFragment.setArguments(bundle);

        this.fragments.add(imgVideoSingleFragment);
        this.fragments.add(imgToVideoFragment);

        // Read once here, so a later change to the switch does not alter the tab count until a new
        // adapter is built.
        boolean threeMusuSwitch = UserManage.getUserBean().threeImgSwitch == 1;
        if(threeMusuSwitch){ //三图的开关打开的时候才能显示三图tab
            Fragment threeImgToVideoFragment = new ThreeImgToVideoFragment();
            threeImgToVideoFragment.setArguments(bundle);
            this.fragments.add(threeImgToVideoFragment); }

    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 is single image, position 1 is two images, and position 2 exists only with
        // the switch on. A position past the list size throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }
}

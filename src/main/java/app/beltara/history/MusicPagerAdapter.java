/*
 * Supplies a ViewPager2 with exactly two pages, a play page followed by a words page. Both
 * fragments are built once in the constructor and receive the same Bundle, which holds the music
 * id under KEY_MUSIC_ID.
 */
package app.beltara.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.privatro.libaimusic.ui.fragment.BeltaRaPlayFragment;
import com.privatro.libaimusic.ui.fragment.BeltaRaWordsFragment;

import java.util.ArrayList;

/**
 * 音乐ViewPager适配器，包含两个页面，均传入音乐id
 */
public final class MusicPagerAdapter extends FragmentStateAdapter {

    public ArrayList<Fragment> fragments;

    public MusicPagerAdapter(@NonNull FragmentActivity fragmentActivity, int musicDetailId) {
        super(fragmentActivity);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MUSIC_ID", musicDetailId);

        fragments = new ArrayList<>();
        Fragment musicPlayFragment = new BeltaRaPlayFragment();
        Fragment musicWordFragment = new BeltaRaWordsFragment();

        // Both fragments are given the same Bundle object, so each one reads the same music id.
        musicPlayFragment.setArguments(bundle);
        musicWordFragment.setArguments(bundle);

        fragments.add(musicPlayFragment);
        fragments.add(musicWordFragment);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {

        // Returns the instances built in the constructor instead of new ones. Position 0 is the
        // play page and position 1 is the words page.
        return fragments.get(position);
    }
}

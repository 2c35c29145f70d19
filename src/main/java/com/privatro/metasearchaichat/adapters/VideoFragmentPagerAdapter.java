/*
 * Backs a ViewPager2 with a caller-supplied list of InspirationFragment pages. Each page is handed
 * the AiVideoFragment as its idea-hint scroll callback when it is created.
 */
package com.privatro.metasearchaichat.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.privatro.baselib.net.Contact;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;
import com.privatro.metasearchaichat.ui.fragments.InspirationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的FragmentStateAdapter，用于展示多个Fragment页面。
 */
public final class VideoFragmentPagerAdapter extends FragmentStateAdapter {

    public final List<InspirationFragment> fragments;
    public final Contact.IdeaHintScrollCallBack scrollCallback;

    public VideoFragmentPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<InspirationFragment> fragments, AiVideoFragment scrollCallback) {
        super(fragmentManager, lifecycle);
        // The list is stored by reference, so changes the caller makes to it show up in
        // getItemCount and createFragment.
        this.fragments = fragments;
        this.scrollCallback = scrollCallback;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        InspirationFragment fragment = fragments.get(position);
        // The callback is assigned on every create, so a returned page always has it set.
        fragment.scrollCallBack = scrollCallback;
        return fragment;
    }
}

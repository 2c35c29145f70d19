/*
 * Observer that applies a new arguments Bundle to ExploreHistoryFragment and refreshes it. It
 * updates the VIP widgets first. When the network is up, it picks the tab named by the bundle and
 * either shows that tab's child fragment or posts a tab selection. With no network it only shows a
 * toast. Every path ends by posting a false loading state, registering the fragment as the
 * edit-state listener and scheduling a follow-up runnable 100 ms later.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;

import app.core.StringUtils;
import callbacks.DelayedRunnable;
import logging.Logger2;
import app.camera2.MessageRunnable;
import app.aitool.model.AiFeatureTab;
import tabs.SelectTabRunnable;

import java.util.concurrent.Executors;

public final class TabBundleObserver implements Observer {

    public final ExploreHistoryFragment fragment;

    public TabBundleObserver(ExploreHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Bundle bundle = (Bundle) o;
        this.fragment.setArguments(bundle);
        this.fragment.needReload = false;
        Logger2.debug("devlog1 个人中心 Fragment onChanged bundle = " + bundle);
        ExploreHistoryFragment f = this.fragment;
        boolean isVip = UserManage.isVip();
        // The arguments are read after setArguments, so they are the bundle just received.
        BaseBundle baseBundle = f.getArguments();
        // setVisibility(8) is View.GONE and 0 is View.VISIBLE, so VIP users see the VIP card and
        // others see the activation widget.
        if (isVip) {
            f.activeVipWidget.setVisibility(8);
            f.vipCardWidget.setVisibility(0);
        } else {
            f.activeVipWidget.setVisibility(0);
            f.vipCardWidget.setVisibility(8);
        }
        if (!AppUtils.isNetworkAvailable(f.fragmentActivity)) {
            Toast.makeText(f.fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
        } else {
            FragmentCallbackManager fragmentCallbackManager = FragmentCallbackManager.getInstance();
            // The listener is set here and again after the branch, so it is registered even when
            // the network is unavailable.
            fragmentCallbackManager.editStateListener = f;
            // Only a stored index of 0 selects tab 0 at once, before the bundle is read.
            if (f.currentTabIndex == 0) {
                f.selectTab(0);
            }
            if (baseBundle == null) {
                com.privatro.baselib.utils.DebugLines.appendAndLog(StringUtils.newBuilder("选中的索引 bundle = null - "), f.currentTabIndex);
                f.tabLayout.post(new SelectTabRunnable(f, 4));
            } else {
                // KEY_PAGE_TO_TAB holds a tab id, not a position. It defaults to 0 and is saved as
                // the last history page, and indexOfTabId turns it into the position used below.
                int pageTab = baseBundle.getInt("KEY_PAGE_TO_TAB", 0);
                SpConfig.setLastHistoryPagerId(pageTab);
                f.currentTabIndex = f.indexOfTabId(pageTab);
                Logger2.debug(StringUtils.newBuilder("选中的索引 - ").append(f.currentTabIndex).toString());
                Logger2.debug("选中的 PageTab - " + AiFeatureTab.getNameById(pageTab));
                // When the tab layout already shows that position, the fragment class stored at
                // the index is shown directly in the tab container. Otherwise a tab selection is
                // posted to the tab layout.
                if (f.tabLayout.getSelectedTabPosition() == f.currentTabIndex) {
                    Fragment current = f.getShowingFragment();
                    if (current != null) {
                        Logger2.debug(StringUtils.newBuilder("当前显示的 Fragment = ")
                                .append(current.getClass().getSimpleName()).toString());
                        Logger2.debug("当前显示的 Fragment isResumed = " + current.isResumed());
                    }
                    Class fragmentClass = (Class) f.tabFragmentClasses.get(f.currentTabIndex);
                    f.showFragment(f.getChildFragmentManager(), fragmentClass, f.binding.tabContainer.getId());
                } else {
                    f.tabLayout.post(new SelectTabRunnable(f, 11));
                }
                // This task is submitted to a new cached thread pool, off the main thread, and
                // only when a bundle was present.
                Executors.newCachedThreadPool().submit(new MessageRunnable(f, 11));
            }
        }
        // postValue lets the loading flag be cleared from any thread, and observers receive it on
        // the main thread.
        this.fragment.mainViewModel.loadingState.postValue(Boolean.FALSE);
        FragmentCallbackManager fragmentCallbackManager2 = FragmentCallbackManager.getInstance();
        ExploreHistoryFragment f2 = this.fragment;
        fragmentCallbackManager2.editStateListener = f2;
        f2.handler.postDelayed(new DelayedRunnable(this, 10), 100L);
    }
}

/*
 * Builds the ViewPager2 pages for the main screen from AiFeatureTab.allPageTabList. It creates one
 * history fragment per recognised feature tab, in list order, and records that tab's id in a
 * parallel list. The assistant tab, and any id without a branch, get no page. createFragment hands
 * out each prebuilt fragment the first time. Once that fragment has been attached or has moved
 * past INITIALIZED, it swaps in a fresh instance of the same class. It keeps fragments in step
 * with these swaps, so getFragmentAt returns the current page object.
 */
package com.privatro.metasearchaichat.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libaipicmosaic.fragment.PelviNorHistoryFragment;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseBindFragment;
import app.pelletor.callbacks.ImgVideoHistoryFragment;
import app.aitool.model.AiFeatureTab;

/**
 * 主页面
 */
public final class MainPageAdapter extends FragmentStateAdapter {

    /**
     * Holds the page objects by position, with pageIds holding the feature id at the same index.
     * For example, tabs [AI_ASSISTANT, AI_VIDEO, AI_MUSIC] give fragments [AiVideoManageFragment,
     * BeltaRaHistoryFragment] and pageIds [AI_VIDEO.id, AI_MUSIC.id].
     */
    public ArrayList<BaseBindFragment<?>> fragments = new ArrayList<>();
    public ArrayList<Integer> pageIds = new ArrayList<>();


    public MainPageAdapter(FragmentActivity activity) {
        super(activity);
        List<AiFeatureTab> tabList = ((AiFeatureTab.allPageTabList));

        for (int i = 0; i < tabList.size(); i++) {
            int featureId = tabList.get(i).id;
            // The empty branch and the missing final else both leave a tab out, so page positions
            // can differ from tab list positions.
            if (featureId == (AiFeatureTab.AI_ASSISTANT.id)) {
                // AI助手页不加入此列表
            } else if (featureId == (AiFeatureTab.AI_VIDEO.id)) {
                fragments.add(new AiVideoManageFragment());
                pageIds.add(featureId);
            } else if (featureId == (AiFeatureTab.AI_IMG_VIDEO.id)) {
                fragments.add(new ImgVideoHistoryFragment());
                pageIds.add(featureId);
            } else if (featureId == (AiFeatureTab.AI_MUSIC.id)) {
                fragments.add(new BeltaRaHistoryFragment());
                pageIds.add(featureId);
            } else if (featureId == (AiFeatureTab.AI_PIC_DANCE.id)) {
                fragments.add(new AiZaltaRelWorksFragment());
                pageIds.add(featureId);
            } else if (featureId == (AiFeatureTab.AI_PPT_FILE.id)) {
                fragments.add(new ElvoLiaHistoryFragment());
                pageIds.add(featureId);
            } else if (featureId == (AiFeatureTab.AI_PERSON.id)) {
                fragments.add(new DallaVoHistoryFragment());
                pageIds.add(featureId);
            } else if (featureId == (AiFeatureTab.AI_PIC_MOSAIC.id)) {
                fragments.add(new PelviNorHistoryFragment());
                pageIds.add(featureId);
            } else if (featureId == (AiFeatureTab.AI_PIC_SING.id)) {
                fragments.add(new CalnoVikHistoryFragment());
                pageIds.add(featureId);
            }

        }
    }


    public BaseBindFragment<?> getFragmentAt(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The prebuilt instance is returned only if it has never been used; otherwise a fresh one replaces it.
        BaseBindFragment<?> fragment = fragments.get(position);
        // An instance that is already added, or whose lifecycle has advanced, cannot be handed to
        // FragmentStateAdapter again when it asks for this page once more.
        if (fragment.isAdded() || fragment.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            try {
                // Needs a public no-argument constructor; a reflection failure is rethrown
                // unchecked as IllegalStateException.
                fragment = fragment.getClass().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Storing the replacement makes getFragmentAt and later checks see the live instance.
            fragments.set(position, fragment);
        }
        return fragment;

    }
}

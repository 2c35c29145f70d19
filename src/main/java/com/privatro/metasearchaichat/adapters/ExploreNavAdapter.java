/*
 * Shows the fixed list of explore-page feature tabs as text rows, each with a leading icon. A long
 * press on a row opens the screen for that feature. The adapter fills itself from
 * AiFeatureTab.explorePageTabList at construction and registers itself as the long-click listener,
 * so callers do not supply items. Navigation always uses the activity currently in the foreground,
 * found through AppInitializer, and not the activity passed to the constructor.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import navigation.ActivityNavigator;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaimusic.AiBoxMusicActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.pop.PopDallaVoGuide;
import com.privatro.libaipicenhance.AiPicEnhanceActivity;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.AiDrawPictureActivity;
import com.privatro.metasearchaichat.ui.DeepAiFuncActivity;
import com.lorvozo.libaippt.AiPowerPointActivity;

/**
 * 应用探索导航适配器
 */
public final class ExploreNavAdapter extends BaseAdapter implements BaseViewHolder.OnItemLongClickListener {
    public ExploreNavAdapter(FragmentActivity activity) {
        super(activity);
        // Items come from the static tab list, so every instance shows the same features in the
        // same order.
        setItems(AiFeatureTab.explorePageTabList);
        // Registering itself here makes onItemLongClick below the handler for long presses on
        // every row.
        itemLongClickListener = this;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object dataObj, int pos) {
        AiFeatureTab data = (AiFeatureTab) dataObj;
        TextView tvTab = (TextView) holder.getView(R.id.tv_explore_tab);
        tvTab.setText(data.name);
        // The icon resource goes in the start-side drawable slot, so it sits before the text and
        // moves to the other side in right-to-left layouts.
        tvTab.setCompoundDrawablesRelativeWithIntrinsicBounds(data.iconRes, 0, 0, 0);
    }

    @Override
    public final int[] getItemMargins() {
        // Returns three margin values: 0, followed by the pixel sizes of the 16dp and 8dp
        // dimensions. How they are used depends on the base adapter.
        return new int[]{
                0, dimenToPx(R.dimen.dp_16), dimenToPx(R.dimen.dp_8)
        };
    }

    @Override
    public final int getLayoutId(int type) {
        return R.layout.adapter_explore_nav;
    }

    @Override
    public final void onItemLongClick(BaseViewHolder holder, Object dataObj, int pos) {
        AiFeatureTab data = (AiFeatureTab) dataObj;
        // Long presses that AppUtils treats as a fast repeat are ignored, so a double press does
        // not open two screens.
        if (!AppUtils.isFastClick()) {
            int id = data.id;
            // The current foreground activity is fetched once here for the branches that use
            // context, while several other branches fetch it again at the call.
            Activity context = AppInitializer.getCurrentActivity();
            // Tabs are matched by comparing the id with each known feature constant. An id that
            // matches none of them falls through every branch and the press does nothing.
            if (id == AiFeatureTab.AI_IMG_VIDEO.id) {
                PelleTorActivity.start(context);
            } else if (id == AiFeatureTab.AI_VIDEO.id) {
                // Only the video tab passes its own id into the launcher instead of a context.
                DeepAiFuncActivity.launchPage(id);
            } else if (id == AiFeatureTab.AI_MUSIC.id) {
                int defaultType = AiBoxMusicActivity.DEFAULT_MODE;
                ActivityNavigator.navigate(context, AiBoxMusicActivity.class);
            } else if (id == AiFeatureTab.AI_PPT_FILE.id) {
                AiPowerPointActivity.start(context);
            } else if (id == AiFeatureTab.AI_PIC_DANCE.id) {
                int defaultType = AiZaltaRelMakeActivity.DEFAULT_MODE;
                ActivityNavigator.navigate(AppInitializer.getCurrentActivity(), AiZaltaRelMakeActivity.class);
            } else if (id == AiFeatureTab.AI_PERSON.id) {
                // The user bean's flag decides the path. With a character already made, the maker
                // screen opens directly. Without one, a guide popup is shown instead.
                if (UserManage.getUserBean().isHadDallaVoCharacter) {
                    int defaultType = DallaVoMakeActivity.DEFAULT_REQUEST_CODE;
                    ActivityNavigator.navigate(AppInitializer.getCurrentActivity(), DallaVoMakeActivity.class);
                } else {
                    Activity activity = AppInitializer.getCurrentActivity();
                    PopDallaVoGuide popDallaVoGuide = new PopDallaVoGuide(activity);
                    // The guide popup is bound to the current foreground activity, which is
                    // fetched again for this branch.
                    popDallaVoGuide.showPopupWindow();
                }
            } else if (id == AiFeatureTab.AI_PIC_SING.id) {
                int defaultFilterType = CalnoVikMakeActivity.DEFAULT_FILTER;
                ActivityNavigator.navigate(AppInitializer.getCurrentActivity(), CalnoVikMakeActivity.class);
            } else if (id == AiFeatureTab.AI_DRAWING.id) {
                AiDrawPictureActivity.launch(context);
            } else if (id == AiFeatureTab.AI_TRAILER.id) {
                int defaultType = MelteFenMakeActivity.DEFAULT_VALUE;
                ActivityNavigator.navigate(AppInitializer.getCurrentActivity(), MelteFenMakeActivity.class);
            } else if (id == AiFeatureTab.AI_PIC_MOSAIC.id) {
                int defaultType = PelviNorActivity.DEFAULT_FLAG;
                ActivityNavigator.navigate(AppInitializer.getCurrentActivity(), PelviNorActivity.class);
            } else if (id == AiFeatureTab.AI_PIC_ENHANCE.id) {
                ActivityNavigator.navigate(AppInitializer.getCurrentActivity(), AiPicEnhanceActivity.class);
            } else if (id == AiFeatureTab.AI_Short_Drama.id) {
                Activity activity = AppInitializer.getCurrentActivity();
                int defaultValue = AiShortDramaMainActivity.DEFAULT_VALUE;
                ActivityNavigator.navigate(activity, AiShortDramaMainActivity.class);
            }
        }
    }
}

package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.aitool.model.AiFeatureTab;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.AiBoxExploreEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

/**
 * Grid of the explore page's "热门" tab: one card for every feature, the new-year blessing card
 * first while it is switched on.
 */
public final class ExploreAdapter2 extends BaseAdapter {
    public final Context context;

    public ExploreAdapter2(FragmentActivity activity) {
        super(activity);
        context = (Context) ActivityContextHelper.getContext(activity);
    }

    public final void loadExploreItems() {
        ArrayList<AiBoxExploreEntity> items = new ArrayList<>();
        if (UserManage.isShowGreet()) {
            items.add(card(AiFeatureTab.AI_BLESSING, "开始制作", "", 0));
        }
        items.add(card(AiFeatureTab.AI_Short_Drama, "生成视频", "", 2131755112));
        items.add(card(AiFeatureTab.AI_TRAILER, "生成视频", "", R.mipmap.item_video));
        items.add(card(AiFeatureTab.AI_IMG_VIDEO, "生成视频", "", R.mipmap.item_image_video));
        items.add(card(AiFeatureTab.AI_VIDEO, "生成视频", "", R.mipmap.item_video2));
        items.add(card(AiFeatureTab.AI_PERSON, "生成视频", "", R.mipmap.item_digitize_face));
        items.add(card(AiFeatureTab.AI_PIC_DANCE, "生成视频", "一键让照片跳热舞", R.mipmap.item_home));
        items.add(card(AiFeatureTab.AI_PIC_SING, "生成视频", "宠物萌娃开口唱歌", R.mipmap.item_home2));
        items.add(card(AiFeatureTab.AI_MUSIC, "开始写歌", "一行灵感生成原创歌曲", R.mipmap.item_music));
        items.add(card(AiFeatureTab.AI_PPT_FILE, "开始生成", "一键生成动态PPT", R.mipmap.item_ppt));
        items.add(card(AiFeatureTab.AI_DRAWING, "生成图片", "", R.mipmap.item_image_pic));
        items.add(card(AiFeatureTab.AI_PIC_MOSAIC, "生成图片", "", R.mipmap.item_kawayi));
        items.add(card(AiFeatureTab.AI_PIC_ENHANCE, "生成图片", "让任何照片细节清晰可见", 0));
        setItems(items);
    }

    public static AiBoxExploreEntity card(AiFeatureTab tab, String funcName, String explain, int cover) {
        AiBoxExploreEntity item = new AiBoxExploreEntity();
        item.funcId = tab.id;
        item.projectName = tab.name;
        item.funcName = funcName;
        item.explainMessage = explain;
        item.videoFirstFrame = cover;
        item.funcVideoPath = "";
        return item;
    }

    @Override
    public final int getItemViewType(int pos) {
        return ((AiBoxExploreEntity) data.get(pos)).funcId;
    }

    @Override
    public final int getLayoutId(int viewType) {
        if (viewType == AiFeatureTab.AI_BLESSING.id) return R.layout.item_explore_ai_bless_layout;
        if (viewType == AiFeatureTab.AI_ASSISTANT.id) return R.layout.item_explore_ai_chat_layout;
        return R.layout.item_explore_layout;
    }

    @Override
    public final void convert(BaseViewHolder vh, Object obj, int pos) {
        AiBoxExploreEntity item = (AiBoxExploreEntity) obj;
        ((TextView) vh.getView(R.id.tv_project_name)).setText(item.projectName);
        ((TextView) vh.getView(R.id.tv_project_explain)).setText(item.explainMessage);
        ((TextView) vh.getView(R.id.tv_func_enter)).setText(item.funcName);
        ImageView cover = (ImageView) vh.getView(R.id.img_first_frame);
        // The enhance card shows the comparison view in place of a cover.
        View comparison = vh.getView(R.id.img_comparison);
        if (item.videoFirstFrame != 0) {
            cover.setImageResource(item.videoFirstFrame);
            cover.setVisibility(View.VISIBLE);
            comparison.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.GONE);
            comparison.setVisibility(item.funcId == AiFeatureTab.AI_PIC_ENHANCE.id ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}

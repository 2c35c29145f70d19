/*
 * Binds storyboard scene entities into list rows: each row shows a selection checkbox, a
 * scene-number label and one of four visual states chosen from the entity's flags. The adapter's
 * selectedIndex decides which row is checked, and findBornEntity scans the same backing data for
 * the first entity whose born flag is set.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import common.ContextHolder;

import java.util.Locale;

public final class AiStoryBoardAdapter extends BaseAdapter {
    public final Context hostContext;
    /**
     * Position of the checked row. It starts at 0, so the first row is checked until a caller
     * changes it. It is only read while binding, so rows must be rebound after it changes.
     */
    public int selectedIndex = 0;

    public AiStoryBoardAdapter(Context context) {
        super(context);
        this.hostContext = ContextHolder.checkNotNull(context);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        AiStoryBoardEntity entity = (AiStoryBoardEntity) item;
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        ImageView coverView = (ImageView) holder.getView(R.id.iv_cover);
        TextView indexView = (TextView) holder.getView(R.id.tv_scene_index);
        AiBoxCircleBallLoadWidget loadingView = (AiBoxCircleBallLoadWidget) holder.getView(R.id.pb_loading);
        ImageView illegalIcon = (ImageView) holder.getView(R.id.iv_illegal_icon);
        LottieAnimationView failIcon = (LottieAnimationView) holder.getView(R.id.iv_fail_icon);
        View menuButton = holder.getView(R.id.view_more_menu);

        checkBox.setChecked(this.selectedIndex == position);
        // Formats the entity's sort value into the scene label using Locale.CHINA. Because of %s,
        // any type of sort value is printed through its string form.
        indexView.setText(String.format(Locale.CHINA, "第%s幕", entity.sort));
        // Passes the menu button, this entity and this position to the base adapter's child-click
        // binding.
        bindChildClickListener(holder, menuButton, entity, position);

        boolean isBorn = entity.getIsBorn();
        boolean isFail = entity.getIsFailed();
        boolean isIllegal = entity.getIsIllegal();

        // Rows are recycled, so every state view is first reset to the default: cover shown, the
        // three indicators hidden. Without this, a row reused from a loading or failed scene would
        // keep that indicator.
        loadingView.setVisibility(View.GONE);
        illegalIcon.setVisibility(View.GONE);
        failIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);

        // Flags are checked in priority order: born, then failed, then illegal. An entity that is
        // both born and failed shows only the loading widget. The cover image is loaded only when
        // none of the three flags is set.
        if (isBorn) {
            loadingView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
        } else if (isFail) {
            failIcon.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
        } else if (isIllegal) {
            illegalIcon.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageOptional(this.hostContext, coverView, entity.imgUrl, true);
        }
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_ai_storyboard;
    }

    @Override
    public final int[] getItemMargins() {
        // Returns three pixel values: 0, then the dp_14 and dp_4 dimensions converted by
        // dimenToPx.
        return new int[]{0, dimenToPx(R.dimen.dp_14), dimenToPx(R.dimen.dp_4)};
    }

    /**
     * Scans the backing data in order and returns the first entity whose born flag is set. Returns
     * null when none is set, including when the list is empty.
     */
    public final AiStoryBoardEntity findBornEntity() {
        for (int i = 0; i < data.size(); i++) {
            AiStoryBoardEntity entity = (AiStoryBoardEntity) data.get(i);
            if (entity.getIsBorn()) {
                return entity;
            }
        }
        return null;
    }
}

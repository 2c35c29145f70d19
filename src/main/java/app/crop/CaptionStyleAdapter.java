/*
 * Binds caption-style entries to list rows, tinting each row's background by whether it is the
 * selected position and by the darkMode flag. selectStyleById moves the selection to the first
 * entry with a matching styleId and redraws the list. convert reads selectedPosition and darkMode
 * on every bind, so both must be set before the list refreshes for a change to show.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

import app.aitool.model.CaptionStyle;

public final class CaptionStyleAdapter extends BaseAdapter {
    public final Context activityContext;
    public boolean darkMode;
    /**
     * Index into data, not a styleId; it starts at 1, so the second entry is highlighted until
     * selectStyleById finds a match.
     */
    public int selectedPosition = 1;

    public final CaptionStyle selectStyleById(int styleId) {
        List<CaptionStyle> data = this.data;
        int i = 0;
        while (true) {
            // No entry matched, so selectedPosition is left unchanged and CaptionStyle.FONT_WB is
            // returned as the fallback; an empty list also yields it.
            if (i >= data.size()) {
                return CaptionStyle.FONT_WB;
            }
            CaptionStyle captionStyle = data.get(i);
            // Linear scan; with duplicate styleIds only the first match is selected.
            if (captionStyle.styleId != styleId) {
                i++;
            } else {
                selectedPosition = i;
                notifyDataSetChangedOnMain();
                return captionStyle;
            }
        }
    }

    public CaptionStyleAdapter(Activity context) {
        super(context);
        this.activityContext = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(context);
    }

    @Override // app.adapter.BaseAdapter
    public final void convert(BaseViewHolder holder, Object entity, int position) {
        CaptionStyle captionStyle = (CaptionStyle) entity;
        ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.item_container);
        ImageView imageView = (ImageView) holder.getView(R.id.img_style_res);
        TextView textView = (TextView) holder.getView(R.id.tv_style_name);
        // Four cases: selected or not, each in dark or light mode, and each maps to its own color
        // resource.
        if (selectedPosition == position) {
            if (darkMode) {
                constraintLayout.setBackgroundTintList(ColorStateList.valueOf(this.activityContext.getColor(R.color.color_BAC2FF)));
            } else {
                constraintLayout.setBackgroundTintList(ColorStateList.valueOf(this.activityContext.getColor(R.color.color_1C294C)));
            }
        } else if (darkMode) {
            constraintLayout.setBackgroundTintList(ColorStateList.valueOf(this.activityContext.getColor(R.color.color_DFDFDF)));
        } else {
            constraintLayout.setBackgroundTintList(ColorStateList.valueOf(this.activityContext.getColor(R.color.color_1D1D1D)));
        }
        String str = captionStyle.styleName;
        // Only NO_CAPTION shows its name text; every other style shows just its image, with the
        // image tint cleared.
        if (captionStyle == CaptionStyle.NO_CAPTION) {
            if (darkMode) {
                imageView.setImageTintList(ColorStateList.valueOf(this.activityContext.getColor(R.color.color_333333)));
                textView.setTextColor(this.activityContext.getColor(R.color.color_333333));
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageTintList(null);
            textView.setVisibility(View.GONE);
        }
        textView.setText(str);
        imageView.setImageResource(captionStyle.styleRes);
    }

    @Override // app.adapter.BaseAdapter
    public final int getLayoutId(int viewType) {
        return R.layout.item_caption_style_layout;
    }

    @Override // app.adapter.BaseAdapter
    public final int[] getItemMargins() {
        return new int[]{0, dimenToPx(R.dimen.dp_16), dimenToPx(R.dimen.dp_8)};
    }
}

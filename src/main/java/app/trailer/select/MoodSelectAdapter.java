/*
 * Binds mood rows, each with an icon loaded from the entity, a title and a checkbox. Only the row
 * at selectedPosition is checked. The first row gets a left margin and the last row a right
 * margin. Checkbox clicks go out through bindChildClickListener, and whoever handles them updates
 * selectedPosition.
 */
package app.trailer.select;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaitrailer.R;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class MoodSelectAdapter extends BaseAdapter {

    public final Context context2;
    /**
     * These three fields are replaced on every convert call, so they hold the views of the row
     * bound most recently.
     */
    public CheckBox checkBox;
    public ImageView logoView;
    public TextView nameView;
    /**
     * Defaults to 0, so the first row shows as checked until a selection is made.
     */
    public int selectedPosition;

    public MoodSelectAdapter(Activity activity) {
        super(activity);
        context2 = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o, int position) {
        AiBoxEmotionEntity item = (AiBoxEmotionEntity) o;
        checkBox = (CheckBox) holder.getView(R.id.cb_select_mood);
        logoView = (ImageView) holder.getView(R.id.img_mood_logo);
        nameView = (TextView) holder.getView(R.id.tv_mood_name);

        // The checked state is set on every bind, so a reused holder drops the state of its
        // previous row.
        checkBox.setChecked(selectedPosition == position);

        ImageLoader.loadImageOptional(context2, logoView, item.icon, true);
        nameView.setText(item.title);

        // Fresh MarginLayoutParams keep only the width and height, and they are set on every bind,
        // so a reused holder never keeps an earlier row's margins. With a single item, position 0
        // takes the first branch and gets only the left margin.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
        int marginDp = dimenToPx(com.privatro.baselib.R.dimen.dp_20);
        if (position == 0) {
            // 第一个
            marginParam.setMargins(marginDp,0,0,0);
        }else if (position == getItemCount() - 1) {
            // 最后一个
            marginParam.setMargins(0,0,marginDp,0);
        } else {
            marginParam.setMargins(0,0,0,0);
        }
        holder.itemView.setLayoutParams(marginParam);
        bindChildClickListener(holder,checkBox,item,position);
    }


    @Override
    public final int getLayoutId(int position) {
        return R.layout.item_trailer_select_mood_layout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}

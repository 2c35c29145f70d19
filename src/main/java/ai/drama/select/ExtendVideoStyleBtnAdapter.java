/*
 * Binds ExtendVideoStyleBtnEntity buttons, showing the name, a selected or plain background from
 * isSelect, and an end-side arrow on every button except the no-extend one.
 * ExtendVideoStyleBtnClickListener, attached on each bind, changes the isSelect flags and redraws.
 * For the buttons that show the arrow, it also opens the style screen.
 */
package ai.drama.select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.libaishortdrama.entities.ExtendVideoStyleBtnEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

public final class ExtendVideoStyleBtnAdapter extends BaseAdapter {
    public ExtendVideoStyleBtnListener listener;
    public Context context;

    public ExtendVideoStyleBtnAdapter(Context context, ExtendVideoStyleBtnListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_extend_video_style_btn;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[]{0, 0, dimenToPx(R.dimen.dp_8)};
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        ExtendVideoStyleBtnEntity entity = (ExtendVideoStyleBtnEntity) item;
        TextView tv_name = holder.getView(R.id.tv_name);
        View bg = holder.getView(R.id.v_bg);
        tv_name.setText(entity.getName());
        if (entity.isSelect) {
            bg.setBackgroundResource(R.drawable.shape_d6daf4_round8);
        } else {
            bg.setBackgroundResource(R.drawable.shape_ffffff_round8);
        }
        // The drawables are cleared explicitly for no-extend buttons because a recycled row may
        // still carry the arrow from an earlier bind.
        if (entity.isNoExtend) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // The arrow marks the buttons whose tap launches ExtendVideoStyleActivity in the click
            // listener.
            Drawable arrow = this.context.getDrawable(R.mipmap.tab_return_r_btn);
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        }
        holder.itemView.setOnClickListener(new ExtendVideoStyleBtnClickListener(this, entity));
    }

    public interface ExtendVideoStyleBtnListener {
    }
}

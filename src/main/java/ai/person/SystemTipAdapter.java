/*
 * Binds recording-prompt rows as strings. Each row gets its content text plus a cue line. The last
 * row shows a larger layout block and a "recording finished, tap next" cue at 16dp. Every other
 * row hides that block and shows a "deep breath, pause" cue at 20dp.
 */
package ai.person;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.privatro.libaiperson.R;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class SystemTipAdapter extends BaseAdapter {
    public SystemTipAdapter(Context context){
        super(context);
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * 填充
     */
    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        // Each item is assumed to be a String. Any other type throws ClassCastException.
        String content = (String) o;

        TextView tvSystemTip = holder.getView(R.id.tv_system_tip);
        TextView tvContent = holder.getView(R.id.tv_content);
        View viewLastLayout = holder.getView(R.id.view_last_layout);

        tvContent.setText(content);

        // Compares against the current data size. With 3 items, only position 2 gets the final-row
        // layout. Because both branches set every view, recycled rows do not keep the wrong state.
        if (position == data.size() - 1) {
            viewLastLayout.setVisibility(View.VISIBLE);
            tvSystemTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvSystemTip.setText("<录制完毕，点击下方下一步按钮去生成>");
        } else {
            viewLastLayout.setVisibility(View.GONE);
            tvSystemTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tvSystemTip.setText("<深呼吸，停顿1秒钟>");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_person_tip_layout;
    }
}

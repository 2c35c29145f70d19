/*
 * Binds a list of plain strings as tip rows, putting each string into a single text view. The
 * string and position are passed to the base adapter's click binding.
 */
package ai.person;

import android.content.Context;
import android.widget.TextView;

import com.privatro.libaiperson.R;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class MarkWordsTipAdapter extends BaseAdapter {
    public MarkWordsTipAdapter(Context context){
        super(context);
    }

    /**
     * 填充
     */
    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        // Each item is assumed to be a String. Any other type throws ClassCastException.
        String content = (String) o;
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(content);
        bindClickListener(holder,content,position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_person_mark_words_tip_layout;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }


}

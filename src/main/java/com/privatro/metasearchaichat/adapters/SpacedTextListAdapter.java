/*
 * Shows a list of strings, one per row, in a single layout whose text view receives each item
 * unchanged.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.metasearchaichat.R;

public final class SpacedTextListAdapter extends BaseAdapter {

    public SpacedTextListAdapter(final Context context) {
        super(context);
    }

    @Override
    public final int[] getItemMargins() {
        // Returns three values: zero, then the dp_1 and dp_4 dimensions converted to pixels for
        // the current display.
        return new int[]{0, dimenToPx(R.dimen.dp_1), dimenToPx(R.dimen.dp_4)};
    }

    @Override
    public final int getLayoutId(int position) {
        return R.layout.layout_spaced_char_item;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        String text = (String) item;
        TextView textView = (TextView) holder.getView(R.id.aciv_char);
        textView.setText(text);
    }
}

/*
 * Lists strings as text cards in one layout, with the title view shown only above the first card.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.metasearchaichat.R;

public final class TextListAdapter extends BaseAdapter {

    public TextListAdapter(final Activity activity) {
        super(activity);
        Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
    }

    @Override
    public final int[] getItemMargins() {
        // An empty array, so no item margins are supplied.
        return new int[0];
    }

    @Override
    public final int getLayoutId(final int position) {
        return R.layout.layout_json_text_card;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        String text = (String) item;
        TextView numberView = (TextView) holder.getView(R.id.aciv_title);
        TextView textView = (TextView) holder.getView(R.id.aciv_text);
        // GONE rather than INVISIBLE, so cards after the first take no space for the title.
        numberView.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
        // The pattern matches a backslash followed by n as two literal characters, so text holding
        // "a\nb" in that form becomes "ab", while real line breaks are kept.
        textView.setText(text.replaceAll("\\\\n", ""));
    }
}

/*
 * Binds scene phrase words to clickable text chips and draws the chip at selectedIndex with the
 * selected background and white text. Each bind attaches a click listener that carries the
 * adapter, position and word.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import common.ContextHolder;

import com.privatro.baselib.entities.ChatSceneModeEntity;
import com.privatro.metasearchaichat.R;

/**
 * 话术适配器
 */
public final class SceneWordAdapter extends BaseAdapter {
    public final Context hostContext;
    /**
     * The value -1 matches no position, so no chip is drawn as selected at first.
     */
    public int selectedIndex = -1;

    public WordSelectListener listener;

    public SceneWordAdapter(Context context) {
        super(context);
        // ContextHolder wraps the context that is later used to load drawables and colors in
        // convert.
        this.hostContext = ContextHolder.wrap(context);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object dataObj, int pos) {
        ChatSceneModeEntity.TitlesBean.WordsBean data = (ChatSceneModeEntity.TitlesBean.WordsBean) dataObj;
        TextView tv = (TextView) holder.getView(R.id.word_tv);
        // The background and the text color both test the same index, so a chip always has both
        // selected styles or both unselected styles together.
        tv.setBackground(ContextCompat.getDrawable(this.hostContext, (this.selectedIndex == pos) ? R.drawable.shape_word_select : R.drawable.shape_word_unselect));
        tv.setTextColor(this.hostContext.getColor((this.selectedIndex == pos) ? R.color.white : R.color.t_FF363A45));
        tv.setText(data.getWord());
        // A fresh listener is attached on each bind, so it always holds the current position and
        // word.
        tv.setOnClickListener(new SceneWordClickListener(this, pos, data));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int type) {
        return R.layout.adapter_ai_drawing_word_item;
    }

    public interface WordSelectListener {
    }
}

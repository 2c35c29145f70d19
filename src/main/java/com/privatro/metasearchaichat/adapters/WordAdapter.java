/*
 * Lists WordEntity items as text chips. A tap on the word text, not on the whole row, goes through
 * WordItemClickListener to the WordSelectListener held here.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.metasearchaichat.R;

import words.WordEntity;

public final class WordAdapter extends BaseAdapter {



  @Override public final int getLayoutId(int viewType) {
    return R.layout.item_word;
  }

  @Override public final void convert(BaseViewHolder holder, Object item, int position) {
    WordEntity word = (WordEntity) item;
    TextView wordTxt = (TextView) holder.getView(R.id.tv_word);
    wordTxt.setText(word.word);
    wordTxt.setOnClickListener(new WordItemClickListener(this, word));
  }

  @Override public final int[] getItemMargins() {
    return new int[0];
  }

  public WordAdapter(FragmentActivity context, WordSelectListener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * Public and may be null or replaced later; WordItemClickListener reads it at click time and
   * skips the call when it is null.
   */
  public WordSelectListener listener;

  public interface WordSelectListener {
    void onWordClick(WordEntity word);
  }
}

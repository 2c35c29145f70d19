/*
 * Click handler for one word chip. At click time it reads the adapter's current listener and, when
 * that is not null, passes it the bound WordEntity.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import words.WordEntity;

public final class WordItemClickListener implements View.OnClickListener {
  public final WordAdapter adapter;
  public final WordEntity word;

  public WordItemClickListener(WordAdapter adapter, WordEntity word) {
    this.adapter = adapter;
    this.word = word;
  }

  @Override public final void onClick(View v) {
    WordAdapter.WordSelectListener wordSelectListener = this.adapter.listener;
    if (wordSelectListener != null) {
      wordSelectListener.onWordClick(this.word);
    }

  }
}

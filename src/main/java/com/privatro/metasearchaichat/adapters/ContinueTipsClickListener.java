/*
 * Long-press handler for ChatAdapter tip items. The bound item is cast to a String and passed to
 * the adapter's listener as text to copy, unless ClickUtils reports the press as a fast click.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;

import app.adapter.BaseViewHolder;

import click.ClickUtils;

public final class ContinueTipsClickListener implements BaseViewHolder.OnItemLongClickListener {
  public final ChatAdapter adapter;

  @Override public final void onItemLongClick(BaseViewHolder baseViewHolder, Object o, int position) {
    ChatAdapter chatAdapter = this.adapter;
    String content = (String) o;
    if (ClickUtils.isFastClick(baseViewHolder.itemView)) {
      Log.d("qmr", "continueTipsAdapter_快速点击");
    } else {
      ChatAdapter.ChatListener listener = chatAdapter.listener;
      if (listener != null) {
        listener.onCopy(content);
      }
    }
  }

  public ContinueTipsClickListener(ChatAdapter adapter) {
    this.adapter = adapter;
  }
}

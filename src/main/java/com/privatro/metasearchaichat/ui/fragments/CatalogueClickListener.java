/*
 * Opens a chat screen for a catalogue item when it is long-pressed, handing the item to
 * ChatActivity through the launching intent.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Intent;

import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.metasearchaichat.ui.ChatActivity;

import app.adapter.BaseViewHolder;

public final class CatalogueClickListener implements BaseViewHolder.OnItemLongClickListener {
    public final ChatCatalogueFragment fragment;

    public CatalogueClickListener(ChatCatalogueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemLongClick(BaseViewHolder holder, Object item, int position) {
        ChatCatalogueEntity catalogue = (ChatCatalogueEntity) item;
        ChatCatalogueFragment fragment = this.fragment;
        int i = fragment.NONE_VALUE;
        // The category is set to 2 on the passed item object itself, before that object is put
        // into the intent under the "catalogue" key.
        catalogue.setChatcategory(2);
        Intent intent = new Intent(fragment.fragmentActivity, ChatActivity.class);
        intent.putExtra("catalogue", catalogue);
        fragment.fragmentActivity.startActivity(intent);
    }
}

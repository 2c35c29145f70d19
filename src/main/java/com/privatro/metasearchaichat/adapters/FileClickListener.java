/*
 * Click listener that tells the file adapter's ChatFileListener a file was tapped; onFileClick
 * receives no arguments, so the listener can't tell which file from this call alone.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatFileEntity;

public final class FileClickListener implements View.OnClickListener {
        public final ChatFileAdapter adapter;

        public FileClickListener(ChatFileAdapter adapter, ChatFileEntity entity){
            this.adapter = adapter;
        }
        @Override
        public final void onClick(View view) {
            ChatFileAdapter.ChatFileListener listener = adapter.listener;
            // If no listener is set on the adapter, the click is dropped.
            if (listener != null) {
                listener.onFileClick();
            }
        }
}

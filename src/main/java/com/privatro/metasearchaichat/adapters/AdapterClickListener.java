package com.privatro.metasearchaichat.adapters;

import android.view.View;

import app.adapter.BaseViewHolder;

    /**
     * Sends upload taps to the adapter's listener, passing the holder's item view; the listener
     * is read at click time.
     */
    public final class AdapterClickListener implements View.OnClickListener {
        public final ChatPicAdapter adapter;
        public final BaseViewHolder holder;

        public AdapterClickListener(ChatPicAdapter adapter, BaseViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View view) {
            ChatPicAdapter adapter = this.adapter;
            BaseViewHolder holder = this.holder;

            ChatPicAdapter.ChatPicListener listener = adapter.listener;
            // With no listener set, the tap does nothing.
            if (listener != null) {
                listener.onUploadClick(holder.itemView);
            }
        }
    }

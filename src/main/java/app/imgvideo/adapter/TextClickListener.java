/*
 * Fills the host's prompt from a tapped keyword: the adapter's listener is cast to
 * AiWordVideoOuterFragment, its prompt input gets the entry's v, and its scroll view jumps to the
 * top.
 */
package app.imgvideo.adapter;

import android.view.View;

import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

import app.imgvideo2.AiWordVideoOuterFragment;

public final class TextClickListener implements View.OnClickListener {
    public final KeywordAdapter adapter;
    public final ImgToVideoConfigResultV4Entity.Text text;

    public TextClickListener(KeywordAdapter keywordAdapter, ImgToVideoConfigResultV4Entity.Text text1) {
        this.adapter = keywordAdapter;
        this.text = text1;
    }

    @Override
    public final void onClick(View view) {
        KeywordAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            // Throws if the listener is some other type.
            AiWordVideoOuterFragment host = (AiWordVideoOuterFragment) listener;
            host.binding.promptInput.setText(text.v);
            host.binding.scrollView.fullScroll(View.FOCUS_UP);
        }
    }
}

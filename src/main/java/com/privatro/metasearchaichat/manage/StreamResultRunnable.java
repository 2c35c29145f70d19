package com.privatro.metasearchaichat.manage;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Prints one streamed chunk of the generated prompt into the drawing page's input, on the main
 * thread.
 */
public final class StreamResultRunnable implements Runnable {
    public final AiDrawingFragment fragment;
    public final AiBaiduChatStreamResult result;
    public final String content;

    public StreamResultRunnable(AiDrawingFragment fragment, AiBaiduChatStreamResult result, String content) {
        this.fragment = fragment;
        this.result = result;
        this.content = content;
    }

    @Override
    public final void run() {
        if (result.result != null) {
            fragment.binding.promptInput.append(result.result);
            fragment.binding.promptInput.setSelection(fragment.binding.promptInput.length());
        }
    }
}

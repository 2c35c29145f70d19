/*
 * Rebuilds a word adapter's list with only the WordEntity values whose wordsType equals the given
 * type. Either picture chat page can supply the adapter at construction.
 */
package com.privatro.metasearchaichat.ui.fragments;

import words.WordEntity;

import java.util.ArrayList;

import com.privatro.metasearchaichat.adapters.WordAdapter;

public final class WordsTypeRunnable implements Runnable {
    public final WordAdapter wordAdapter;
    public final int type;

    @Override
    public final void run() {
        int type = this.type;
        ArrayList<WordEntity> words = new ArrayList<>();
        // Enum order is kept; if no entry matches, an empty list is set, which clears the adapter.
        for (WordEntity item : WordEntity.values()) {
            if (item.wordsType == type) {
                words.add(item);
            }
        }
        wordAdapter.setItems(words);
    }

    public WordsTypeRunnable(PicChatFragment picChatFragment, int type) {
        // The adapter reference is copied at construction, so a later replacement of the
        // fragment's adapter is not seen by this runnable.
        this.wordAdapter = picChatFragment.wordAdapter;
        this.type = type;
    }

    /** The same for the second picture chat page. */
    public WordsTypeRunnable(PicChatFragment2 picChatFragment, int type) {
        this.wordAdapter = picChatFragment.wordAdapter;
        this.type = type;
    }
}

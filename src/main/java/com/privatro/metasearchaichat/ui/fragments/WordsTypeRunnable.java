package com.privatro.metasearchaichat.ui.fragments;

import words.WordEntity;

import java.util.ArrayList;

/**
 * Shows only the words whose wordsType equals the chosen type; with no match the list becomes
 * empty.
 */
public final class WordsTypeRunnable implements Runnable {
    public final PicChatFragment fragment;
    public final int type;

    @Override
    public final void run() {
        int type = this.type;
        ArrayList<WordEntity> words = new ArrayList<>();
        for (WordEntity item : WordEntity.values()) {
            if (item.wordsType == type) {
                words.add(item);
            }
        }
        fragment.wordAdapter.setItems(words);
    }

    public WordsTypeRunnable(PicChatFragment picChatFragment, int type) {
        this.fragment = picChatFragment;
        this.type = type;
    }
}

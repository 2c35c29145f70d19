/*
 * Fills the second picture chat page's word list with the WordEntity constants of one words type.
 * It is a Runnable so that callers can post it to run later on a view's thread.
 */
package com.privatro.metasearchaichat.ui.fragments;

import words.WordEntity;

import java.util.ArrayList;

// ============================================================
// 文字类型筛选
// ============================================================
public final class WordsTypeFilterTask implements Runnable {
    public final PicChatFragment2 fragment;
    public final int wordsType;

    public WordsTypeFilterTask(PicChatFragment2 fragment, int wordsType) {
        this.fragment = fragment;
        this.wordsType = wordsType;
    }

    @Override
    public void run() {
        int type = wordsType;
        ArrayList<WordEntity> filtered = new ArrayList<>();
        ArrayList<WordEntity> all = new ArrayList<>();
        WordEntity[] wordArray = WordEntity.values();
        for (WordEntity word : wordArray) {
            all.add(word);
        }
        for (WordEntity word : all) {
            // Matching keeps the order of values(); when no constant matches, an empty list is set
            // and the list ends up cleared.
            if (word.wordsType == type) {
                filtered.add(word);
            }
        }
        fragment.wordAdapter.setItems(filtered);
    }
}

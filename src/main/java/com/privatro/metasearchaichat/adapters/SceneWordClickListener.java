/*
 * Handles a tap on a scene word: marks it as the adapter's selection, redraws the list, and shows
 * and enables the listener's text field only when the chosen word is exactly 其他. Any other word
 * hides and disables the field.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatSceneModeEntity;

public final class SceneWordClickListener implements View.OnClickListener {
    public final SceneWordAdapter owner;
    public final int position;
    public final ChatSceneModeEntity.TitlesBean.WordsBean word;

    public SceneWordClickListener(SceneWordAdapter owner, int position, ChatSceneModeEntity.TitlesBean.WordsBean word) {
        this.owner = owner;
        this.position = position;
        this.word = word;
    }

    @Override
    public final void onClick(View v) {
        SceneWordAdapter adapter = this.owner;
        // The index is stored before the redraw so the newly tapped word is drawn as selected.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChangedOnMain();
        if (this.owner.listener != null) {
            String wordName = this.word.getWord();
            // Assumes the owner listener is a TextInputBinder; any other listener type throws a
            // ClassCastException.
            TextInputBinder wordFillListener = (TextInputBinder) this.owner.listener;
            // The check is an exact string match. Disabling and hiding are applied together, so a
            // field that is out of view cannot take input either.
            if (wordName.equals("其他")) {
                wordFillListener.editText.setEnabled(true);
                wordFillListener.editText.setVisibility(View.VISIBLE);
            } else {
                wordFillListener.editText.setEnabled(false);
                wordFillListener.editText.setVisibility(View.GONE);
            }
        }
    }
}

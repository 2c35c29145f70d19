/*
 * Sets the label of a BeltaRaFragment's generate button, choosing by priority. A zero word count
 * shows the Continue text. Otherwise withSongWords picks the song-words label, then the edit
 * widget's words mode picks the inspiration label, and anything else gets the music-without-words
 * label.
 */
package com.privatro.libaimusic.ui.fragment;

import android.app.Activity;
import android.content.Context;

import model.TextAction;

import com.privatro.libaimusic.R;

public final class ButtonTextUpdateTask implements Runnable {
   public final BeltaRaFragment fragment;
   public final boolean withSongWords;
   public final Activity activity;

   @Override
   public final void run() {
      BeltaRaFragment fragment = this.fragment;
      boolean withSongWords = this.withSongWords;
      Context context = this.activity;
      if (fragment.wordCount == 0) {
         fragment.generateButton.setText(TextAction.Continue.name);
      } else if (withSongWords) {
         fragment.generateButton.setText(context.getString(R.string.string_use_song_words_born_song));
      } else if (fragment.editWidget.getIsMusicWithWordsMode()) {
         fragment.generateButton.setText(context.getString(R.string.string_use_inspiration_born_song_words));
      } else {
         // setText with a resource id resolves the string itself, so no context is needed in this
         // branch.
         fragment.generateButton.setText(R.string.string_use_idea_born_music_without_words);
      }
   }

   public ButtonTextUpdateTask(BeltaRaFragment fragment, boolean withSongWords, Activity activity) {
      this.fragment = fragment;
      this.withSongWords = withSongWords;
      this.activity = activity;
   }
}

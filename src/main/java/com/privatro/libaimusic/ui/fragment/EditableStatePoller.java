/*
 * Polls a BeltaRaFragment's input widget until it has stopped printing, then restores editing.
 */
package com.privatro.libaimusic.ui.fragment;

import com.privatro.libaimusic.R;

public final class EditableStatePoller implements Runnable {
   public final BeltaRaFragment fragment;

   public EditableStatePoller(BeltaRaFragment fragment) {
      this.fragment = fragment;
   }

   // Re-checks every 600 ms until the input widget is ready, then re-enables editing.
   @Override
   public final void run() {
      BeltaRaFragment fragment = this.fragment;
      if (!fragment.inputEditText.isPrinting()) {
         // Removes any pending scrollRunnable before the button label, enabled state and
         // editability are restored.
         fragment.handler.removeCallbacks(fragment.scrollRunnable);
         this.fragment.generateButton.setText(R.string.string_use_song_words_born_song);
         this.fragment.generateButton.setEnabled(true);
         this.fragment.inputEditText.setWidgetEditable(true);
         this.fragment.inputEditText.refreshState();
      } else {
         // Reposts itself on the same handler, so polling continues until printing ends or the
         // callback is removed.
         fragment.handler.postDelayed(this, 600L);
      }
   }
}

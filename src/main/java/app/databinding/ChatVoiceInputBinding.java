/*
 * Binds the voice input bar's constraint root for view binding; rootView and root name the same
 * view, and getRoot() returns it.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxPicChatVoiceButton;

import androidx.viewbinding.ViewBinding;

public final class ChatVoiceInputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  /**
   * The voice button, text input and switch button arguments are not kept; only the root is
   * stored.
   */
  public ChatVoiceInputBinding(ConstraintLayout rootView,
      AiBoxPicChatVoiceButton aiBoxPicChatVoiceButton, EditText chatInput,
      ImageView switchButton) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.pop.PopReminder;

import app.dialogue.DialogueListener;
import razerdp.basepopup.BasePopupWindow;
import renewal.RenewalUnsubscribeFragment;

/**
 * A click handler whose kind field picks one of two unrelated actions. Kind 0 reports a dialogue
 * entity through the ChatDialogueAdapter's listener. Any other kind dismisses a reminder popup and
 * finishes the activity held by a RenewalUnsubscribeFragment. Target and argument are cast
 * according to kind, so a caller that passes mismatched types gets a ClassCastException on click.
 */
public final class DialogueActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DialogueActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatDialogueAdapter chatDialogueAdapter = (ChatDialogueAdapter) this.target;
                ChatDialogueEntity chatDialogueEntity = (ChatDialogueEntity) this.argument;
                DialogueListener dialogueListener = chatDialogueAdapter.listener;
                // When the adapter has no listener, the click does nothing.
                if (dialogueListener != null) {
                    dialogueListener.onReportClicked(chatDialogueEntity);
                    return;
                }
                return;
            default:
                RenewalUnsubscribeFragment renewalUnsubscribeFragment = (RenewalUnsubscribeFragment) this.target;
                BasePopupWindow popReminder = (PopReminder) this.argument;
                renewalUnsubscribeFragment.getClass();
                // The popup is dismissed before its host activity is finished.
                popReminder.dismiss();
                renewalUnsubscribeFragment.fragmentActivity.finish();
                return;
        }
    }
}

/*
 * Mirrors a compound button's checked state into a dialogue entity and a second CheckBox.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class DialogueCheckListenerB implements CompoundButton.OnCheckedChangeListener {
    public final ChatAdapter owner;
    public final ChatDialogueEntity entity;
    public final CheckBox checkBox;

    public DialogueCheckListenerB(ChatAdapter owner, ChatDialogueEntity entity, CheckBox checkBox) {
        this.owner = owner;
        this.entity = entity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.d("wdc", "isChecked=" + isChecked);
        // The entity field is written on every change, before the paired box is compared.
        this.entity.checked = isChecked;

        // setChecked is called only when the paired box's state differs from isChecked. Turning
        // off with the box already off, or on with it already on, leaves the box untouched.
        if (isChecked) {
            if (!this.checkBox.isChecked()) {
                this.checkBox.setChecked(isChecked);
            }
        } else if (this.checkBox.isChecked()) {
            this.checkBox.setChecked(isChecked);
        }
    }
}

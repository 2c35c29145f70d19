/*
 * Main-thread runnable that handles a failed answer for one chat row. It hides the row's group,
 * four images and deep-read text, then clears the requesting flag on the owning adapter and on the
 * StateManager singleton. After that it reports the failure for the row's position and shows the
 * function hint in the given container with the two titles. All views and the entity are captured
 * at construction, so the task acts on those exact views whenever it runs.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;

public final class DialogueRevealTask implements Runnable {
        public final ChatAnswerStreamCallback adapter;
        public final Group group;
        public final ImageView imageOne;
        public final DeepReadTextWidget readText;
        public final ImageView imageTwo;
        public final ImageView imageThree;
        public final ImageView imageFour;
        /**
         * Adapter position captured when the task is built and passed to onAnswerFailed.
         */
        public final int position;
        public final ChatDialogueEntity entity;
        public final ConstraintLayout container;
        public final TextView titleOne;
        public final TextView titleTwo;
    public DialogueRevealTask(ChatAnswerStreamCallback adapter,Group group,ImageView imageOne, DeepReadTextWidget readText, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                                   int position, ChatDialogueEntity entity, ConstraintLayout container, TextView titleOne, TextView titleTwo){
        this.adapter = adapter;
        this.group = group;
        this.imageOne = imageOne;
        this.readText = readText;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.position = position;
        this.entity = entity;
        this.container = container;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
    }
        @Override
        public final void run() {
            // Fields are copied to locals first; readText is only used as a plain View here.
            ChatAnswerStreamCallback callback = this.adapter;
            Group group = this.group;
            ImageView imageOne = this.imageOne;
            View readText = this.readText;
            ImageView imageTwo = this.imageTwo;
            ImageView imageThree = this.imageThree;
            ImageView imageFour = this.imageFour;
            int position = this.position;
            ChatDialogueEntity entity = this.entity;
            ConstraintLayout container = this.container;
            TextView titleOne = this.titleOne;
            TextView titleTwo = this.titleTwo;
            // All six views are hidden before any state changes, so the row shows no partial
            // answer while the failure is handled.
            group.setVisibility(View.GONE);
            imageOne.setVisibility(View.GONE);
            readText.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            imageFour.setVisibility(View.GONE);
            // The owner's flag and the StateManager flag are cleared to the same false value
            // before onAnswerFailed runs, so the listener already sees requesting as false.
            Boolean requesting = false;
            callback.owner.requesting = requesting;
            StateManager.getInstance().flag = requesting;
            callback.owner.listener.onAnswerFailed(position);
            // This runs after onAnswerFailed, so the hint follows the failure handling.
            callback.owner.showFunctionHint(entity, container, titleOne, titleTwo);
        }

}

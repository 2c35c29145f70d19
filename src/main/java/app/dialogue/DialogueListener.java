/*
 * Event contract for a chat view: it reports scroll and stop-button state, failed answers by list
 * position, and user actions on one dialogue entry, such as report, regenerate, tool shown or
 * clicked, delete-all and a long click on a question.
 */
package app.dialogue;

import com.privatro.baselib.entities.ChatDialogueEntity;

/**
 * Callbacks from the chat answer adapters to the fragment that shows them.
 */
public interface DialogueListener {
    /**
     * showStopButton is a boxed Boolean, so implementations can receive null here.
     */
    void onStatusChanged(int scrollType, Boolean showStopButton);

    void onReportClicked(ChatDialogueEntity dialogueInfo);

    void onUpdated(ChatDialogueEntity dialogueInfo);

    void onRegenerate(ChatDialogueEntity dialogueInfo);

    void onAnswerFailed(int position);

    void onToolShown(String toolName, ChatDialogueEntity dialogueInfo);

    void onToolClicked(String toolName, ChatDialogueEntity dialogueInfo);

    void onDeleteAllRequested(ChatDialogueEntity dialogueInfo);

    void onQuestionLongClicked(ChatDialogueEntity dialogueInfo);
}

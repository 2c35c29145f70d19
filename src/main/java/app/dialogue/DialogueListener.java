package app.dialogue;

import com.privatro.baselib.entities.ChatDialogueEntity;

/**
 * Callbacks for changes to the dialogue list, one method per kind of change.
 */
public interface DialogueListener {
    void onStatusChanged(int eventType, Boolean value);

    void onAdded(ChatDialogueEntity dialogueInfo);

    void onUpdated(ChatDialogueEntity dialogueInfo);

    void onRemoved(ChatDialogueEntity dialogueInfo);

    void onSelected(int dialogueId);

    void onRenamed(String dialogueName, ChatDialogueEntity dialogueInfo);

    void onMoved(String dialogueType, ChatDialogueEntity dialogueInfo);

    void onPinned(ChatDialogueEntity dialogueInfo);

    void onUnpinned(ChatDialogueEntity dialogueInfo);
}

/*
 * Handles two callbacks and casts the target object differently for each. A picked image Uri is
 * handed to a TranscribeTask for an AiPicEnhanceFragment. A delete confirmation on a ChatFragment
 * removes the checked dialogues from the repository and the adapter, then resets the delete
 * controls. The target must be of the type that the invoked callback casts it to.
 */
package chatperson;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import ai.person.create.AiCreateDialog;
import app.elmeto.AiPicEnhanceFragment;
import com.privatro.metasearchaichat.R;
import tasks.TranscribeTask;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.metasearchaichat.adapters.ChatAnswerAdapter;
import com.privatro.metasearchaichat.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class DialogueActionHandler implements AiCreateDialog.PersonListener, ActivityResultCallback, PopDeleteRemind.ConfirmListener {

    public final Object target;

    public DialogueActionHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object uri) {
        AiPicEnhanceFragment fragment = (AiPicEnhanceFragment) target;
        Uri uriFile = (Uri) uri;

        // 处理Uri逻辑
        if (uriFile != null) {
            Executors.newCachedThreadPool().submit(new TranscribeTask(5, fragment, uriFile));
        }
    }

    @Override
    public void onConfirm() {
        ChatFragment fragment = (ChatFragment) target;
        fragment.deleteRemindPopup.dismiss();

        // 遍历删除记录
        for (ChatDialogueEntity chatDialogue : (List<ChatDialogueEntity>) fragment.chatAdapter.data) {
            if (chatDialogue.checked) {
                fragment.chatRepository.deleteByChatId(chatDialogue.getChatId());
            }
        }

        // 更新 UI
        ChatAnswerAdapter chatAdapter = fragment.chatAdapter;
        List<ChatDialogueEntity> dataSource = chatAdapter.data;
        ArrayList<ChatDialogueEntity> checkedItems = new ArrayList<>();
        for (ChatDialogueEntity chatDialogue : dataSource) {
            if (chatDialogue.checked) {
                checkedItems.add(chatDialogue);
            }
        }

        // Equal sizes take the clear-all path with one full refresh instead of per-item
        // notifications. An empty list also takes this path, because both sizes are zero.
        if (checkedItems.size() == dataSource.size()) {
            // 全选删除，清空适配器数据
            dataSource.clear();
            chatAdapter.notifyDataSetChanged();
        } else {
            // 部分删除，逐条移除
            for (ChatDialogueEntity chatDialogue : checkedItems) {
                // The index is read before removal, so notifyItemRemoved gets the position the
                // item had. Items no longer in the list are skipped.
                int index = dataSource.indexOf(chatDialogue);
                if (index >= 0) {
                    dataSource.remove(chatDialogue);
                    chatAdapter.notifyItemRemoved(index);
                }
            }
        }

        // 重置视图
        fragment.reloadChatHistory();
        // The delete button gets its default background back and is hidden, and the bottom layout
        // is shown again.
        fragment.binding.deleteButton.setBackground(fragment.getContext().getDrawable(R.drawable.solid_round22_999999));
        fragment.binding.deleteButton.setVisibility(View.GONE);
        fragment.binding.bottomLayout.setVisibility(View.VISIBLE);
    }



}

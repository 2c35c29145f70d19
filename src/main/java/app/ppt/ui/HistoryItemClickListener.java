/*
 * Handles a tap on a history row. In selection mode, a tap toggles the task's checked flag and its
 * box, or shows a toast for status-50 tasks. Otherwise, a status-100 task with a callback set
 * opens one of two detail activities through the fragment's detailLauncher, chosen by task.v. The
 * adapter's selectionMode and callback are read at tap time, not when the row was bound.
 */
package app.ppt.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.lorvozo.libaippt.ui.PowerPointWebActivity;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;

import logging.Logger;

public final class HistoryItemClickListener implements View.OnClickListener {
        public final CheckBox checkBox;
        public final ElvoLiaTaskEntity task;
        public final HistoryAdapter adapter;

        public HistoryItemClickListener(HistoryAdapter adapter, ElvoLiaTaskEntity item, CheckBox cbPpt) {
            this.adapter = adapter;
            task = item;
            checkBox = cbPpt;
        }

        @Override
        public void onClick(View view_control) {
            if (adapter.selectionMode) { // 如果是选择模式
                if (task.taskStatus!= 50) { // 如果任务状态不为50
                    // The flag and box change together here without a rebind.
                    // HistoryAdapter.convert later reads this same flag back when it binds the
                    // row.
                    task.checked = !task.checked; // 切换任务的选中状态
                    checkBox.setChecked(task.checked); // 更新选择框的选中状态
                    // The callback is cast to the fragment, so it must be an ElvoLiaHistoryFragment
                    // when it is set.
                    if (adapter.callback != null) ((ElvoLiaHistoryFragment) adapter.callback).onSelectionChanged(); // 调用选择状态改变的回调函数
                } else {
                    Logger.e("wdc view_control");
                    Toast.makeText(adapter.context, "制作中的PPT不可删除", Toast.LENGTH_SHORT).show(); // 提示制作中的PPT不可删除
                }
            } else if (task.taskStatus == 100 && adapter.callback != null) { // 如果任务状态为100并且回调不为空
                ElvoLiaHistoryFragment fragment = (ElvoLiaHistoryFragment) adapter.callback;
                Logger.e("wdc  onToPPTDetailPage");
                // 跳转到 PPT 详情页
                if (task.v == 0) {
                    // A v of 0 opens the web page with task.id passed as a string; any other v
                    // opens the image detail page with the whole task attached.
                    FragmentActivity activity = fragment.activity;
                    String powerPointId = com.privatro.baselib.utils.SharedSteps.appendAndJoin(new StringBuilder(), task.id, "");
                    Intent intent = new Intent(activity, PowerPointWebActivity.class);
                    // Both branches send the same ToPreView, TASKID and POWERPOINTNAME extras.
                    // They differ only in POWERPOINTID versus the full task under POWERPOINTITEM.
                    intent.putExtra("ToPreView", false);
                    intent.putExtra("TASKID", task.taskId);
                    intent.putExtra("POWERPOINTID", powerPointId);
                    intent.putExtra("POWERPOINTNAME", task.title);
                    fragment.detailLauncher.launch(intent);
                } else {
                    FragmentActivity activity = fragment.activity;
                    Intent intent = new Intent(activity, PowerPointImageDetailActivity.class);
                    intent.putExtra("ToPreView", false);
                    intent.putExtra("TASKID", task.taskId);
                    intent.putExtra("POWERPOINTNAME", task.title);
                    // This putExtra overload compiles only because ElvoLiaTaskEntity is
                    // Serializable or Parcelable.
                    intent.putExtra("POWERPOINTITEM", task);
                    fragment.detailLauncher.launch(intent);
                }
            }
        }
    }

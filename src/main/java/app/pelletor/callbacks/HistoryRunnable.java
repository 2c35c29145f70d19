/*
 * Runs one of two UI updates chosen by type, and is meant to be posted to the main thread with
 * runOnUiThread. Type 0 takes the history fragment as target and moves the history item whose id
 * equals value to the top of the adapter list, then refreshes and scrolls to the top. Any other
 * type takes the guide activity as target and treats value as a step number: it sets icon and
 * animation visibility, writes the page title and shows the fragment at the activity's index.
 */
package app.pelletor.callbacks;

import android.util.Log;
import android.view.View;

import adapters.ImgVideoHistoryAdapter;
import app.core.StringUtils;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.guide.SecondDrawGuideActivity;

import java.util.List;

public final class HistoryRunnable implements Runnable {
    /**
     * 0 selects the history-list branch; every other value falls through to the guide-step branch.
     */
    public final int type;     // 用于确定 runOnUiThread 的操作类型

    public final Object target;       // 运行操作的 Fragment 或 Activity

    public final int value;    // 条目 id 或步骤序号

    public HistoryRunnable(int value, Object target, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        ImgVideoHistoryFragment fragment;
        switch (this.type) {
            case 0:       // CALLER: ImgVideoHistoryFragment.onRetryResult
                PelleTorHistoryEntity.ListDTO newFirst;

                fragment = (ImgVideoHistoryFragment)this.target;
                int targetId = this.value;   // 重试的条目 id (图生视频)
                int targetIndex = -1;    // 目标条目的索引，未找到时为 -1

                List<PelleTorHistoryEntity.ListDTO> items = fragment.adapter.data;
                // 先找到目标索引
                for (int i = 0, size = items.size(); i < size; i++) {
                    PelleTorHistoryEntity.ListDTO item = items.get(i);
                    boolean isTarget = item.id == targetId;
                    if (isTarget) {
                        targetIndex = i;
                        break;
                    }
                }

                // 把那个项移到第一个，并删除原先的项
                ImgVideoHistoryAdapter adapter = fragment.adapter;
                // The item is read before the list changes, so the same object is the one
                // reinserted at index 0.
                newFirst = ((PelleTorHistoryEntity.ListDTO) adapter.data.get(targetIndex));
                if (targetIndex == 0) {   // 找到的条目本身就在第一个位置，直接改动第一个的数据
                    // Setting the same object back at index 0 leaves the order unchanged; this
                    // branch only avoids the add-and-remove below.
                    adapter.data.set(0, newFirst);
                } else {
                    // 添加移动过来的项
                    adapter.data.add(0, newFirst);
                    Log.i("tracelog", "移动条目到指定索引 = 0");

                    // 删除原先的项，注意这里应该再加一
                    if (targetIndex < 0) {
                        adapter.data.remove(targetIndex);
                    } else {
                        Log.i("tracelog", StringUtils.newBuilder("删除原条目 索引 = ").append(targetIndex + 1).toString());
                        // Inserting at 0 shifted every old item one place right, so the original
                        // copy now sits at targetIndex + 1; for example an item found at index 3
                        // is added at 0 and its old copy is removed from index 4.
                        adapter.data.remove(targetIndex + 1);
                    }
                }
                adapter.notifyDataSetChangedOnMain();   // 刷新对应的界面

                fragment.recyclerView.scrollToPosition(0);   // 把列表滑到最上
                break;
            default:
                int step;

                SecondDrawGuideActivity activity = (SecondDrawGuideActivity)this.target;
                step = this.value;

                // The back icon is only ever shown here, never hidden, so it stays visible
                // after going back to step 0.
                if (step > 0) {
                    activity.binding.imageView.setVisibility(View.VISIBLE);
                }
                // Steps 1 to 3 show the animation; step 0 and every step from 4 up hide it.
                if (step == 1 || step == 2 || step == 3) {
                    activity.binding.animationView.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.animationView.setVisibility(View.GONE);
                }

                // 更新文本显示
                if (activity.index >= activity.fragments.size()) {
                    activity.index = activity.fragments.size() - 1;    // 超出范围时停在最后一步
                    String formatted = activity.getString(R.string.format_num_five_page,
                            new Object[]{String.valueOf(activity.fragments.size()), String.valueOf(activity.fragments.size())});
                    activity.binding.titleView.setText(formatted);
                } else {
                    // Otherwise the title gets the 1-based step and the total, for example step 2
                    // with five fragments passes 3 and 5.
                    String formatted = activity.getString(R.string.format_num_five_page, new Object[]{String.valueOf(step + 1), String.valueOf(activity.fragments.size())});
                    activity.binding.titleView.setText(formatted);
                }

                activity.showStep(activity.fragments.get(activity.index));
        }
    }
}

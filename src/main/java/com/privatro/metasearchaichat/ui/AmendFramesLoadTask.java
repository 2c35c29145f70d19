/*
 * Fills the frame amend screen once loading finishes. It hides the loading view, records the edit
 * flag, finds the valid modify task for the current storyboard key and sort, and collects from the
 * database every picture whose task ID matches that task. The pictures go to the adapter with
 * selection mode set to the edit flag. In edit mode it also picks the tip text from the task's
 * request type and refetches user info. Last, it sets the confirm button's visibility, colours,
 * label and background from the edit flag and AmendFramesActivity.hasReadyPicture.
 */
package com.privatro.metasearchaichat.ui;

import android.os.Handler;
import android.view.View;

import app.core.StringUtils;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.StoryboardAdapter;
import com.privatro.metasearchaichat.manage.StoryboardTaskManage;
import app.util.ActivityContextHelper;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class AmendFramesLoadTask implements Runnable {

    public final AmendFramesActivity amendActivity;
    public final boolean editable;

    public AmendFramesLoadTask(AmendFramesActivity amendActivity, boolean editable) {
        this.amendActivity = amendActivity;
        this.editable = editable;
    }

    @Override
    public final void run() {
        AmendFramesActivity activity = this.amendActivity;
        boolean isEditable = this.editable;
        int resId = 0;
        activity.hideLoading();

        // 更新当前页面状态，标识是否为“修改模式”（编辑时为 true）
        activity.modified = isEditable;

        // 根据分镜 key 和当前分镜的排序字段（sort）查找修改任务实体
        String taskKey = activity.storyboardKey;
        int sort = activity.storyboard.sort;
        Handler handler = StoryboardTaskManage.mainHandler;
        ArrayList list = new ArrayList(); // 存放本次加载到的图片列表

        // When no task matches, the list stays empty and only its size, 0, is logged.
        StoryboardModifyTaskEntity storyboardTask = StoryboardTaskManage.findValidTask(sort, taskKey);
        if (storyboardTask == null) {
            Logger2.e(StringUtils.newBuilder("wdc pList0=").append(list.size()).toString());
        } else {
            // 懒初始化数据库会话
            if (DbMigrationHelper.daoSession == null) {
                // The shared session is opened here only if nothing has created it yet.
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.newDaoSession(ActivityFinisher.getInstance().application));
            }

            // 从数据库中加载所有图片实体，逐个判断是否属于当前 storyboardTaskId，如果是，则添加到当前列表中
            List<StoryboardPictureEntity> allPictures = DbMigrationHelper.daoSession.storyboardPictureDao.loadAll();

            // loadAll reads every stored picture and filters in memory, so the cost grows with all
            // pictures, not just this task's.
            for (StoryboardPictureEntity picture : allPictures) {
                // equals is called on the picture's task ID, so a row with a null task ID throws
                // here.
                if (picture.storyboardTaskId.equals(storyboardTask.taskId)) {
                    list.add(picture);
                }
            }
            Logger2.e(StringUtils.newBuilder("wdc pList1=").append(list.size()).toString());
        }

        activity.pictures = list;
        // With zero pictures the adapter is not touched, so it keeps the items and selection mode
        // it had before.
        if (activity.pictures.size() != 0) {
            StoryboardAdapter adapter = activity.adapter;
            ArrayList<StoryboardPictureEntity> items = activity.pictures;

            adapter.selectionMode = isEditable;
            adapter.setItems(items);
        }

        int visible;
        if (isEditable) {
            // 从 activity 的成员变量中获取当前故事板的 key
            String taskKey2 = activity.storyboardKey;

            // 根据当前 storyboard 的排序字段（sort）和 key，
            // 查询是否存在可用的分镜修改任务（StoryboardModifyTaskEntity）
            StoryboardModifyTaskEntity storyboardTask2 = StoryboardTaskManage.findValidTask(activity.storyboard.sort, taskKey2);

            // The tip changes only for modify type 1. Request type 1 formats changePosition
            // through numberToChinese; any other request type uses the unsatisfied tip.
            if (storyboardTask2 != null && storyboardTask2.modifyType == 1) {
                if (storyboardTask2.requestType == 1) {
                    activity.binding.tipText.setText(
                            activity.getString(R.string.format_change_local_index_video_first_success_tips, AppUtils.numberToChinese(activity.changePosition))
                    );
                } else {
                    activity.binding.tipText.setText(
                            activity.getString(R.string.format_change_local_index_video_unsatisfied_success_tips)
                    );
                }
            }

            activity.getPresenter().fetchUserInfo(null);
        }

        // 更新底部一些按钮/提示状态（如是否显示“提交”、按钮样式、文字颜色等）
        if (!isEditable || !AmendFramesActivity.hasReadyPicture(activity.pictures)) {
            // The button is hidden when not editing or when hasReadyPicture finds none. The same
            // test decides the colour and background below.
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
        }

        activity.binding.confirmButton.setVisibility(visible);
        if (!isEditable || !AmendFramesActivity.hasReadyPicture(activity.pictures)) {
            // From here on, visible holds a colour int that is applied as the text colour at the
            // end, not a visibility flag.
            visible = activity.getColor(R.color.color_B2B2B2);
        } else {
            visible = activity.getColor(R.color.color_F6F6F6);
        }

        activity.binding.confirmButton.setOnClickListener(activity);
        // The label shows the complete text in edit mode and the loading text otherwise.
        activity.binding.confirmButton.setText(activity.getString(isEditable ? R.string.string_change_str_index_video_frame_complete : R.string.string_change_str_index_video_frame_loading));
        if (!isEditable || !AmendFramesActivity.hasReadyPicture(activity.pictures)) {
            resId = R.drawable.solid_round21_484848;
        } else {
            resId = R.drawable.gradient_5b88fe_to_735dff_round21;
        }

        activity.binding.confirmButton.setBackground(activity.getDrawable(resId));
        activity.binding.confirmButton.setTextColor(visible);
    }
}

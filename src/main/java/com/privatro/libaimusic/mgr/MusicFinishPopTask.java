/*
 * Shows a music-finished popup over any activity except the main one, then records which music was
 * announced. It dismisses whatever popup the shared static PopMusicMakeFinish.current still holds,
 * so only one is visible at a time. It then appends "taskId_id" to the user's comma-separated
 * showSuccessPopMusicIds and saves the user bean.
 */
package com.privatro.libaimusic.mgr;

import android.app.Activity;
import android.text.TextUtils;

import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaimusic.entities.MusicScheduleResult;
import com.privatro.libaimusic.pop.PopMusicMakeFinish;
import com.privatro.metasearchaichat.ui.MainActivity;

import logging.Logger2;

/**
 * 非首页时弹出音乐生成完成提示,并记录已提示过的音乐
 */
public final class MusicFinishPopTask implements Runnable {
    public final Activity activity;
    public final MusicScheduleResult scheduleResult;
    public final UserBean userBean;

    public MusicFinishPopTask(Activity activity, MusicScheduleResult scheduleResult, UserBean userBean) {
        this.activity = activity;
        this.scheduleResult = scheduleResult;
        this.userBean = userBean;
    }

    @Override
    public void run() {
        // The exact class names are compared, so a subclass of MainActivity does not count as the
        // main activity and still gets the popup.
        boolean isMainActivity = activity.getClass().getName().equals(MainActivity.class.getName());
        if (isMainActivity) {
            return;
        }
        if (PopMusicMakeFinish.current != null) {
            Logger2.e("dev 关闭上一个的");
            PopMusicMakeFinish.current.dismiss();
        }
        PopMusicMakeFinish finishPop = PopMusicMakeFinish.current = new PopMusicMakeFinish(activity);
        finishPop.showPopupWindow();
        // The first entry is written bare and later ones get a leading comma: an empty list with
        // taskId 7 and id 3 becomes "7_3", and a further result 8/4 makes it "7_3,8_4".
        if (TextUtils.isEmpty(this.userBean.showSuccessPopMusicIds)) {
            this.userBean.showSuccessPopMusicIds = this.scheduleResult.taskId + "_" + this.scheduleResult.id;
        } else {
            this.userBean.showSuccessPopMusicIds += "," + this.scheduleResult.taskId + "_" + this.scheduleResult.id;
        }
        UserManage.saveUserBean();
    }
}

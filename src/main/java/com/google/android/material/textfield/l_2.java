package com.google.android.material.textfield;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.pop.PopPictureIllegalReminder;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.adapters.MultiActionClickListener2;
import com.privatro.metasearchaichat.pop.PopPaySubscribeVip;
import com.privatro.metasearchaichat.ui.AmendFramesActivity;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.SettingActivity;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

import quatavik.ScriptMakeDialog;

import app.app.AppInitializer;
import enums.RequestType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class l_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public l_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 1:
                // The comment config allows it: the comment popup shows (VIP entry).
                ((MarketCommentManager) this.target).showCommentPop(1);
                return;
            case 2: {
                // Off the main thread: the device's pictures, oldest first, go into pendingItems;
                // message 1 tells the picture page they are ready.
                BackgroundDispatcher dispatcher = (BackgroundDispatcher) this.target;
                String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED};
                try (Cursor cursor = dispatcher.appContext.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " ASC")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH-mm-ss");
                    while (cursor != null && cursor.moveToNext()) {
                        LocalPictureVideoResult picture = new LocalPictureVideoResult();
                        long id = cursor.getLong(0);
                        picture.pId = (int) id;
                        picture.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        picture.filePath = cursor.getString(1);
                        picture.fileName = cursor.getString(2);
                        picture.size = cursor.getLong(3);
                        picture.date = format.format(new Date(cursor.getLong(4) * 1000L));
                        dispatcher.pendingItems.add(picture);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (dispatcher.handler != null) {
                    dispatcher.handler.sendEmptyMessage(1);
                }
                return;
            }
            case 6:
                ((ScriptMakeDialog) this.target).loadingView.setVisibility(View.VISIBLE);
                return;
            case 7:
                // The address answered again, so the failed page goes before the reload.
                ((PelleTorPlayActivity) this.target).downloadFailedView.setVisibility(View.GONE);
                return;
            case 8:
                ((PopPaySubscribeVip) this.target).loadingView.dismiss();
                return;
            case 4:
                // The like or dislike answer could not be read.
                Toast.makeText(AppInitializer.getCurrentActivity(), "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 9: {
                // The script's content check met a network error: the retry prompt checks the
                // same text again with the same reporter (target).
                QuataVikAnswerActivity activity = (QuataVikAnswerActivity) AppInitializer.getCurrentActivity();
                activity.hideLoading();
                QuataVikAnswerActivity.showRetryRemind(activity, RequestType.RiskCheck,
                        activity.scriptInput.getText().toString(), this.target);
                return;
            }
            case 11: {
                // The settings page's logout row: the confirm popup (its button logs out, sets the
                // state to -1 and calls back here); once logged out the page closes.
                SettingActivity activity = (SettingActivity) this.target;
                if (SpConfig.getUserState() == -1) {
                    activity.finish();
                    return;
                }
                PopReminder reminder = new PopReminder(activity);
                reminder.showSingleButton("退出登录\n\n您确定要退出登录吗",
                        new MultiActionClickListener2(1, activity.getAiPersonalFunc(), reminder));
                reminder.showPopupWindow();
                return;
            }
            case 12: {
                // The uploaded material failed the content check.
                AiChangeTrailerBoardListActivity activity = (AiChangeTrailerBoardListActivity) this.target;
                activity.hideLoading();
                new PopPictureIllegalReminder(activity).showPopupWindow();
                return;
            }
            case 10:
                ((AmendFramesActivity) this.target).networkRemindPopup.dismiss();
                return;
            default:
        }
    }
}

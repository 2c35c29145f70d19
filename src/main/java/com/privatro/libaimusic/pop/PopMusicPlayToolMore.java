/*
 * "More" menu for a playing music item with rename, delete and report entries. The caller fills
 * the data fields (view model, entity, title, index, change callback) before showing it. Each
 * entry closes the menu and opens a child popup that is created once and reused, with fresh data
 * pushed into it on each click. Rename sends the index as the id, and a successful rename is
 * relayed through dataChangeCallback.
 */
package com.privatro.libaimusic.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.app.AppInitializer;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;

import razerdp.basepopup.BasePopupWindow;

public class PopMusicPlayToolMore extends BasePopupWindow implements View.OnClickListener, PopMusicRename.RenameCallback {
    public TextView renameText, deleteText, reportText;
    //去重缓存
    public PopMusicRename renamePopup;
    public PopDelReminder delReminderPopup;
    public PopIllegalReport reportPopup;
    //数据依赖赋值
    public BeltaRaPlayViewModel playViewModel;
    /**
     * The report entry reads music.taskId, so music must be set before "report" is clicked.
     */
    public BeltaRaListEntity music;
    public String musicTitle;
    /**
     * Used as the id for both rename and delete requests, and as the database lookup key after a
     * rename.
     */
    public int musicIndex;
    /**
     * The rename popup calls this once it has updated the renamed entity in the database.
     */
    public Contact.MusicDataChangeCallBack dataChangeCallback;

    public PopMusicPlayToolMore(Context context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_music_play_tool_more);
    }

    @Override
    public final void onViewCreated(View contentView) {
        renameText = contentView.findViewById(R.id.tv_rename);
        deleteText = contentView.findViewById(R.id.tv_delete);
        reportText = contentView.findViewById(R.id.tv_report);
        renameText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        reportText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The menu closes before any child popup opens.
        dismiss();
        if (v == renameText) {
            Activity activity = AppInitializer.getCurrentActivity();
            // The popup is built once with the activity that is current then. The callback, id,
            // title and view model are reassigned on every click, so a reused popup always shows
            // the latest item.
            if (renamePopup == null) {
                renamePopup = new PopMusicRename(activity);
            }
            renamePopup.callback = this;
            renamePopup.musicId = musicIndex;
            // inputEdit exists only after onViewCreated has run on the new popup; pre-filling triggers the
            // watcher and updates the length counter.
            renamePopup.inputEdit.setText(musicTitle);
            renamePopup.viewModel = playViewModel;
            renamePopup.showPopupWindow();
        } else if (v == deleteText) {
            // The current activity must be a BaseBindActivity, because the delete flow shows
            // loading through it and scopes its view model to it.
            BaseBindActivity bindActivity = (BaseBindActivity) AppInitializer.getCurrentActivity();
            if (delReminderPopup == null) {
                delReminderPopup = new PopDelReminder(bindActivity);
                // The delete callback is created only with the first dialog. It keeps that first
                // activity even if later delete clicks happen in another one, while the index is
                // read from this menu at confirm time.
                delReminderPopup.listener = new PopMusicPlayDeleteCallback(this, bindActivity);
            }
            delReminderPopup.showPopupWindow();
        } else if (v == reportText) {
            getReportPopup().showPopupWindow();
        }
    }

    /**
     * The popup is created with the activity current at first use. The report target is reset on
     * each call, so the task id of the current music is used.
     */
    public final PopIllegalReport getReportPopup() {
        Activity currentActivity = AppInitializer.getCurrentActivity();
        if (reportPopup == null) {
            reportPopup = new PopIllegalReport(currentActivity);
        }
        reportPopup.setReportTarget(10, music.taskId);
        return reportPopup;
    }
}

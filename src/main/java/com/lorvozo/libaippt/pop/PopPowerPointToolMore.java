/*
 * Menu popup with rename, delete and report entries on a background from color_trans_0. Each tap
 * dismisses the menu, then lazily builds a child popup on the current activity, reused on later
 * taps, and wires it back: rename and delete forward to changeCallback's name-change and removal
 * methods, and report is configured with reportTarget. Set currentName, reportTarget and
 * changeCallback before showing.
 */
package com.lorvozo.libaippt.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopIllegalReport;
import com.lorvozo.libaippt.R;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

/**
 *  PPT工具更多弹窗
 */
public class PopPowerPointToolMore extends BasePopupWindow implements View.OnClickListener {

    /** 弹窗成员 */
    public PopPowerPointRename renamePopup;//PPT重命名弹窗
    public PopDelReminder delReminderPopup;//PPT删除提醒弹窗
    public PopIllegalReport reportPopup;//举报投诉弹窗

    /** 页面元素 */
    public TextView renameView;
    public TextView deleteView;
    public TextView reportView;

    /** 事件回调 */
    public Contact.PowerPointMenuChangeCallBack changeCallback;

    public String reportTarget;//举报目标
    public String currentName;//当前任务名称

    public PopPowerPointToolMore(Context context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    /** 获取举报弹窗 */
    public final PopIllegalReport getReportPopup() {
        // Built once on the activity current at first use and reused afterwards, but the target is
        // reapplied on each call so a changed reportTarget is picked up.
        Activity topActivity = AppInitializer.getCurrentActivity();
        if (reportPopup == null) {
            reportPopup = (PopIllegalReport) new PopIllegalReport(topActivity);
        }
        reportPopup.setReportTarget(12, reportTarget);
        return reportPopup;
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_power_point_tool_more);
    }

    @Override
    public final void onViewCreated(View contentView) {
        renameView = (TextView) contentView.findViewById(R.id.tv_rename);
        deleteView = (TextView) contentView.findViewById(R.id.tv_delete);
        reportView = (TextView) contentView.findViewById(R.id.tv_report);
        {
            renameView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            reportView.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        dismiss();//点击触发 先关闭当前弹窗
        if (v == renameView) {
            final Activity topActivity = AppInitializer.getCurrentActivity();
            if (renamePopup == null) {
                renamePopup = (PopPowerPointRename)
                        new PopPowerPointRename(topActivity);
            }
            // The callback is replaced on every tap, so it always forwards to this menu's current
            // changeCallback.
            renamePopup.callback = name -> {
                Contact.PowerPointMenuChangeCallBack callBack = changeCallback;
                if (callBack != null) {
                    callBack.onPowerPointNameChange(name);
                }
            };
            // Prefilling with currentName runs the rename watcher, so the counter shows the name's
            // length when the popup opens.
            renamePopup.inputEdit.setText(currentName);
            renamePopup.showPopupWindow();
        } else if (v == deleteView) {
            final Activity topActivity = AppInitializer.getCurrentActivity();
            if (delReminderPopup == null) {
                delReminderPopup = (PopDelReminder) new PopDelReminder(topActivity);
            }
            // Only the reminder's confirm button reaches this lambda, which then asks the owner to
            // remove the task.
            delReminderPopup.callback = () -> {
                Contact.PowerPointMenuChangeCallBack callBack = changeCallback;
                if (callBack != null) {
                    callBack.onPowerPointRemove();
                }
            };
            delReminderPopup.showPopupWindow();
        } else if (v == reportView) {
            getReportPopup().showPopupWindow();
        }
    }
}

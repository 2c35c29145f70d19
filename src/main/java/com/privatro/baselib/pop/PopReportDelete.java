/*
 * Small action popup with two choices for a record. Report closes this popup and opens the
 * attached report popup for reportId. Delete asks for confirmation through a task run on the
 * current activity's UI thread. The report popup, reportId and delete callback are supplied by the
 * caller; when the needed one is null, the matching tap does nothing further.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;

import app.app.AppInitializer;

import app.render3.DeleteConfirmTask;

import razerdp.basepopup.BasePopupWindow;

/**
 * 对象举报删除选择功能
 */
public class PopReportDelete extends BasePopupWindow implements View.OnClickListener {
    /**
     * 举报功能
     */
    public TextView reportText;

    /**
     * 删除功能
     */
    public TextView deleteText;

    /**
     * 举报窗口
     */
    public PopIllegalReport reportPopup;
    /**
     * Identifier handed to the report popup along with the constant 5.
     */
    public String reportId;
    public PopDeleteRemind.DeleteRemindCallback deleteListener;

    public PopReportDelete(Activity activity) {
        super(activity);

        int colorId = R.color.color_trans_0;
        // Background uses the color_trans_0 resource in place of the base default.
        setBackgroundColor(activity.getColor(colorId));
        setContentView(onCreateContentView());
    }

    /**
     * 提供弹窗内容视图
     */
    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_report_delete_layout);
    }

    @Nullable
    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.setAnimationType(PopAnimationType.ENTER);
        // The enter animation is built with buildShow, like the other popups use for entry.
        return animatorBuilder.buildShow();
    }

    @Nullable
    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.setAnimationType(PopAnimationType.EXIT);
        return animatorBuilder.buildDismiss();
    }

    @Override
    public final void onClick(@NonNull View view) {
        if (view == reportText) {
            // Dismisses before the null check, so the tap closes this popup even when no report
            // popup is attached.
            dismiss();
            if (reportPopup == null) {
                return;
            }
            reportPopup.setReportTarget(5, reportId);
            reportPopup.showPopupWindow();
        } else if (view == deleteText) {
            PopDeleteRemind.DeleteRemindCallback listener = deleteListener;
            if (listener == null) {
                return;
            }
            Activity context = AppInitializer.getCurrentActivity();
            // The confirmation runs on the current activity, not necessarily the one passed to the
            // constructor, and this popup stays open because this branch does not dismiss.
            context.runOnUiThread(new DeleteConfirmTask(context, "是否删除当前记录", listener, 2));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View v) {
        reportText = (TextView) v.findViewById(R.id.tv_report);
        deleteText = (TextView) v.findViewById(R.id.tv_delete);
        reportText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }
}

/*
 * Builds a confirmation popup with fixed text when run, styles its views, shows it, and passes the
 * user's choice to the supplied callback.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import com.privatro.baselib.R;
import com.privatro.baselib.pop.PopDeleteRemind;


public final class ConfirmRemindTask implements Runnable {

    public final Activity activity;
    public final String title;
    public final String message;
    public final PopDeleteRemind.DeleteRemindCallback callback;

    @Override
    public final void run() {
        Activity host = this.activity;
        String titleText = this.title;
        String messageText = this.message;
        PopDeleteRemind.DeleteRemindCallback remindCallback = this.callback;
        PopDeleteRemind dialog = new PopDeleteRemind(host);
        dialog.setTitle(titleText);
        // An empty message leaves the popup's default message text in place.
        if (!TextUtils.isEmpty(messageText)) {
            dialog.messageView.setText(messageText);
        }
        // The color int -1 is opaque white in ARGB, so the container is tinted white. The title
        // and message then take the darker grey and cancel takes the lighter grey.
        dialog.containerView.setBackgroundTintList(ColorStateList.valueOf(-1));
        dialog.titleView.setTextColor(dialog.getContext().getColor(R.color.color_333333));
        dialog.messageView.setTextColor(dialog.getContext().getColor(R.color.color_333333));
        dialog.cancelView.setTextColor(dialog.getContext().getColor(R.color.color_666666));
        dialog.listener = remindCallback;
        dialog.showPopupWindow();
    }

    /**
     * The constructor fixes the title and message, so every instance shows the same prompt and
     * only the host and callback vary.
     */
    public ConfirmRemindTask(Activity activity, PopDeleteRemind.DeleteRemindCallback callback) {
        this.activity = activity;
        this.title = "确定返回上一页？";
        this.message = "返回后本次选中区域将不被保存";
        this.callback = callback;
    }
}

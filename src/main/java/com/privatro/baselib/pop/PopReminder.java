/*
 * Message dialog with a confirm and a cancel button. Cancel dismisses by default. The show methods
 * set the message and attach the caller's listeners but do not open the window, so showPopupWindow
 * is still needed afterwards.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 常规提醒弹窗
 */
public class PopReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView messageText;
    public TextView correctButton;
    public TextView cancelButton;
    public String message;

    public PopReminder(@NonNull Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_layout_reminder);
    }

    @Override
    public final void onClick(@NonNull View view) {
        dismiss();
    }

    @Override
    public final void onViewCreated(@NonNull View contentView) {
        messageText = (TextView) contentView.findViewById(R.id.tv_dialog_msg);
        correctButton = (TextView) contentView.findViewById(R.id.tv_correct);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);

        // The confirm button gets no listener here, so it does nothing until a show method
        // supplies one.
        cancelButton.setOnClickListener(this);
    }

    /**
     * 显示单按钮提醒弹窗
     *
     * @param message         提醒内容
     * @param confirmListener 确认按钮监听
     */
    public final void showSingleButton(String message, View.OnClickListener confirmListener) {
        this.message = message;
        messageText.setText(message);
        correctButton.setOnClickListener(confirmListener);
        // Outside taps and Back are turned off, leaving the buttons as the way out; these settings
        // stay on the instance, and showTwoButtons does not restore them.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    /**
     * 显示双按钮提醒弹窗
     *
     * @param message          提醒内容
     * @param confirmListener  确认按钮监听
     * @param cancelClickEvent 取消按钮监听
     */
    public final void showTwoButtons(String message, View.OnClickListener confirmListener, View.OnClickListener cancelClickEvent) {
        this.message = message;
        messageText.setText(message);
        correctButton.setOnClickListener(confirmListener);
        // Replaces the default dismiss listener, so cancel closes the dialog only if the given
        // listener does so; passing null leaves the button with no handler.
        cancelButton.setOnClickListener(cancelClickEvent);
    }
}

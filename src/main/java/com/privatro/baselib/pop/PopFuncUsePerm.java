/*
 * Shows a permission prompt that can't be dismissed by tapping outside or pressing back. One
 * keyword in its message is bold, colored and tappable, and tapping it toggles an extra info view.
 * Confirm dismisses the prompt, calls the listener, then stores hadFuncUsePerm on the user bean
 * and saves it. Cancel only dismisses.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.NoUnderlineSpan;

import razerdp.basepopup.BasePopupWindow;

public class PopFuncUsePerm extends BasePopupWindow implements View.OnClickListener {


    public TextView messageView;
    public TextView cancelView;
    public TextView correctView;
    /**
     * Must be set before the user confirms: with it null, the confirm tap returns early, so the
     * prompt stays open and the flag is not stored.
     */
    public OnConfirmListener confirmListener;
    public TextView specialInfoView;

    public ConstraintLayout rootContainer;
    public ConstraintLayout dataContainer;


    public PopFuncUsePerm(Activity context) {
        super(context);
        // With outside taps and back press both disabled, the cancel and confirm buttons are the
        // only ways to close the prompt.
        setOutSideDismiss(false);
        setBackPressEnable(false);

        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        View root = createPopupById(R.layout.pop_func_use_perm);
        return root;
    }

    @Override
    public final void onClick(View v) {
        if (v == correctView) {

            if (confirmListener == null) return;
            dismiss();
            confirmListener.onConfirm();
            // The flag is written after onConfirm returns, so if the listener throws, the
            // permission is not recorded.
            UserManage.getUserBean().hadFuncUsePerm = true;
            UserManage.saveUserBean();
        } else if (v == cancelView) {
            dismiss();
        } else if (v == this.specialInfoView || v == dataContainer || v == rootContainer) {
            // A tap on the info view itself or on either container hides the info view, acting as
            // a tap-outside for it.
            specialInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        rootContainer = contentView.findViewById(R.id.container_root);
        dataContainer = contentView.findViewById(R.id.container_data);
        messageView = contentView.findViewById(R.id.tv_dialog_msg);
        specialInfoView = contentView.findViewById(R.id.tv_special_info);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        correctView = contentView.findViewById(R.id.tv_correct);

        rootContainer.setOnClickListener(this);
        dataContainer.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        correctView.setOnClickListener(this);
        specialInfoView.setOnClickListener(this);

        Context context = getContext();
        // The message is rebuilt from the text the layout already holds, so the keyword must
        // appear in that layout text for the spans to land.
        String textInit = messageView.getText().toString();
        final String keyword = "特定功能";
        // This span's onClick toggles specialInfoView between visible and gone. updateDrawState
        // forces the underline back on after the parent's draw setup, whatever the parent set.
        setDialogMessageText(context, messageView, textInit, keyword, new NoUnderlineSpan() {
            @Override
            public final void onClick(@NonNull View widget) {
                if (specialInfoView.getVisibility() == View.VISIBLE) {
                    specialInfoView.setVisibility(View.GONE);
                } else {
                    specialInfoView.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, R.color.color_5B88FE);

    }


    private void setDialogMessageText(Context context, TextView dialogMsg,
                                      String text, String keyword,
                                      ClickableSpan clickableSpan, int keywordColor) {
        SpannableString span = new SpannableString("");
        setDialogMessageText(context, dialogMsg, text, keyword, clickableSpan, span, keywordColor);
    }

    /**
     * Wraps text in a new SpannableString and marks the first occurrence of keyword three ways:
     * bold, clickable and colored, each span covering [start, start + length). Example: text "Use
     * special features" with keyword "special" finds index 4, so all three spans cover 4 to 11.
     */
    private void setDialogMessageText(Context context, TextView dialogMsg,
                                      String text, String keyword,
                                      ClickableSpan clickableSpan, SpannableString span,
                                      int keywordColor) {
        if (dialogMsg == null)
            throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");

        span = new SpannableString(text);
        // 关键字加粗
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int boldStart = text.indexOf(keyword);
        if (boldStart != -1) {
            span.setSpan(boldSpan, boldStart, boldStart + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight hides the tint shown when the link is pressed.
        // LinkMovementMethod is what routes taps to the ClickableSpan at all.
        dialogMsg.setHighlightColor(context.getColor(R.color.color_trans_0)); // 设置点击后的颜色为透明
        dialogMsg.setMovementMethod(LinkMovementMethod.getInstance());
        int clickStart = text.indexOf(keyword);
        span.setSpan(clickableSpan, clickStart, clickStart + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //范围颜色
        int textColor = context.getColor(keywordColor);
        // keywordColor is a color resource id, resolved through context.getColor.
        ForegroundColorSpan color = new ForegroundColorSpan(textColor);
        int index = text.indexOf(keyword);
        if (index != -1) {
            span.setSpan(color, index, index + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        dialogMsg.setText(span);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

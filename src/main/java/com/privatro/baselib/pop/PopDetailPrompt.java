/*
 * Shows a prompt text with close and copy buttons, using custom enter and exit animations. Outside
 * taps and back press are disabled, so only the close button hides it. Copy reads whatever text
 * the prompt view currently shows, puts it on the clipboard under the label "prompt", shows a
 * toast and logs it.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;

/**
 * 详情页 提示词 弹窗
 */
public class PopDetailPrompt extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeView;
    public ImageView copyView;

    /**
     * This field holds the prompt TextView, not the popup's root view. The root arrives as the
     * parameter of the same name in onViewCreated.
     */
    public TextView contentView;


    public PopDetailPrompt(Context context) {
        super(context);

        setBackgroundColor(context.getColor(R.color.color_trans_0));
        // With outside and back dismiss turned off, the close button is the only way to hide the
        // popup.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_prompt);
    }

    @Override
    public void onViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.img_pop_close);
        TextView titleView = contentView.findViewById(R.id.tv_pop_title);
        copyView = contentView.findViewById(R.id.img_prompt_copy);
        // this. is needed because the parameter of the same name would otherwise hide the field.
        this.contentView = contentView.findViewById(R.id.tv_prompt_content);

        closeView.setOnClickListener(this);
        copyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            dismiss();
        } else if (view == copyView) {
            // The copied text is read at tap time, so it reflects any text set after the popup was
            // created.
            String promptText = contentView.getText().toString();
            ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("prompt", promptText);
            manager.setPrimaryClip(clip);
            Toast.makeText(getContext(), "提示词复制成功", Toast.LENGTH_SHORT).show();
            Logger2.e("tester 复制提示词 promptContent = " + promptText);
        }
    }

    @Override
    public Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.ENTER);
        return builder.toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.EXIT);
        return builder.toDismiss();
    }
}

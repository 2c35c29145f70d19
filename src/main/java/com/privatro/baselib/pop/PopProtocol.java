/*
 * Shows the privacy-agreement dialog: the description text gets two tappable links for the user
 * agreement and the privacy policy, with both titles in bold. Agreeing initialises the SDKs and
 * analytics through the host splash screen, saves the "protocol_agree" flag and fades the dialog
 * out; disagreeing finishes the host activity. Back, outside taps and clicks flagged as fast are
 * ignored.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.ProtocolTextBuilder;
import com.privatro.metasearchaichat.ui.SplashActivity;

import app.app.AppInitializer;

import json.JsonParser;

import click.ClickUtils;

import analytics.Analytics;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

/**
 * 隐私协议窗口
 */
public class PopProtocol extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {
    /**
     * 协议相关事件监听
     */
    public interface ProtocolActions {
    }

    public TextView agreeText;
    public TextView disagreeText;
    public TextView descText;
    /**
     * Must be the SplashActivity itself, because the agree branch casts it; any other
     * implementation throws ClassCastException there, and null makes agree do nothing.
     */
    public ProtocolActions listener;
    public SpConfig preferences;

    public PopProtocol(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_protocol);
    }

    @Nullable
    @Override
    public final Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder animatorBuilder = AnimationHelper.asAnimation();
        animatorBuilder.withAlpha(AlphaConfig.IN);
        return animatorBuilder.toShow();
    }

    @Nullable
    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder animatorBuilder = AnimationHelper.asAnimation();
        animatorBuilder.withAlpha(AlphaConfig.OUT);
        return animatorBuilder.toDismiss();
    }

    @Override
    public final void onClick(@NonNull View v) {
        // Clicks that ClickUtils flags as fast are dropped before either branch runs.
        if (ClickUtils.isFastClick(v))
            return;

        if (v == agreeText) {
            ProtocolActions actions = listener;
            if (actions == null) return;
            SplashActivity host = (SplashActivity) actions;
            // SDK setup, analytics and the report run before the flag is saved and before dismiss;
            // apply writes the preference asynchronously.
            AppInitializer.initSdksLoc();
            Analytics.init(host, host);
            host.reportOppoAia();
            SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
            this.dismiss();
        } else if (v == disagreeText) {
            // getContext returns the hosting activity, so disagreeing closes the activity, not
            // only the dialog.
            getContext().finish();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returns false without dismissing, so Back leaves the dialog open.
        return false;
    }

    @Override
    public final void onViewCreated(@NonNull View contentView) {
        agreeText = (TextView) contentView.findViewById(R.id.tv_protocol_agree);
        descText = (TextView) contentView.findViewById(R.id.tv_protocol_desc);
        disagreeText = (TextView) contentView.findViewById(R.id.tv_protocol_disagree);
        descText.setHighlightColor(getContext().getColor(R.color.color_trans_0));
        preferences = SpConfig.getInstance();

        CharSequence descTextValue = descText.getText();
        String string = descTextValue.toString();
        // Links and colors use the current activity as context, not the popup's own.
        Context context = AppInitializer.getCurrentActivity();
        ProtocolTextBuilder textTool = new ProtocolTextBuilder();

        textTool.context = context;
        textTool.textView = descText;
        textTool.setText(string);
        textTool.firstKeyword = "《用户协议》";
        textTool.secondKeyword = "《隐私政策》";
        JsonParser jsonParser = UserManage.jsonHelper;
        textTool.addLinks("https://agreement.example/AiUserAgreement?a=deepai", "https://agreement.example/privacyAgreement?a=deepai&t=5");
        textTool.setColorSpans(context.getColor(R.color.color_6782FF));
        StyleSpan firstSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan secondSpan = new StyleSpan(Typeface.BOLD);
        // Bold is added only when both titles occur; if either is missing, neither is bolded. Each
        // span covers the whole title, e.g. "《用户协议》" found at index 10 is 6 characters long and
        // spans 10 to 16.
        int firstIndex = textTool.text.indexOf(textTool.firstKeyword);
        int secondIndex = textTool.text.indexOf(textTool.secondKeyword);
        if (firstIndex != -1 && secondIndex != -1) {
            // Inclusive-exclusive means text inserted at a span's start takes the bold style,
            // while text added at its end does not.
            int flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
            textTool.spannable.setSpan(firstSpan, firstIndex, firstIndex + textTool.firstKeyword.length(), flag);
            textTool.spannable.setSpan(secondSpan, secondIndex, secondIndex + textTool.secondKeyword.length(), flag);
        }
        // Called only after the bold spans have been added to textTool.spannable.
        textTool.showText();
        agreeText.setOnClickListener(this);
        disagreeText.setOnClickListener(this);
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }
}

/*
 * Shows a VIP status row made of an icon and a text, and opens the VIP payment screen when either
 * one is tapped. The constructor casts its context to BaseBindActivity and inflates the layout at
 * once, so the widget can only be built inside such an activity, and a layout missing any of its
 * four required children fails construction. A tap must pass a fast-click guard and a network
 * check; it then resets the direct-pay flag, records the personal entry source and starts
 * VipPayActivity for a result with request code 1000.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import app.aitool.model.EnterSource;

import views.ViewFinder;

import click.ClickUtils;

import java.lang.ref.WeakReference;

public class AiBoxActiveVipStateWidget extends FrameLayout implements View.OnClickListener {
    public final BaseBindActivity<?> activity;
    public ImageView iconView;
    public TextView stateText;

    public AiBoxActiveVipStateWidget(Context context) {
        this(context, null);
    }

    public AiBoxActiveVipStateWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxActiveVipStateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (BaseBindActivity) new WeakReference<BaseBindActivity<?>>((BaseBindActivity) context).get();
        initViews();
    }

    public final void initViews() {
        // Clearing first keeps a repeated call from stacking a second copy of the row.
        removeAllViews();
        View rootView = LayoutInflater.from(activity).inflate(2131559147, this, false);
        // missingId is set before each lookup, so when a lookup returns null the chain falls
        // through and the exception names that id; two of the four ids are only checked for
        // presence and are not kept.
        int missingId = 2131362913;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362913, rootView);
        if (icon != null) {
            missingId = 2131362933;
            if (ViewFinder.findChildViewById(2131362933, rootView) != null) {
                missingId = 2131363812;
                TextView text = (TextView) ViewFinder.findChildViewById(2131363812, rootView);
                if (text != null) {
                    missingId = 2131363862;
                    if (ViewFinder.findChildViewById(2131363862, rootView) != null) {
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        iconView = icon;
                        stateText = text;
                        // The row is attached only after every required child has been found.
                        addView(layout);
                        // 初始化点击事件
                        iconView.setOnClickListener(this);
                        stateText.setOnClickListener(this);
                        return;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        if (ClickUtils.isFastClick(v)) return;
        if (!AppUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
            return;
        }
        VipPayActivity.isDirectPay = false;
        Intent intent = new Intent(activity, VipPayActivity.class);
        // Both the PAGE_FROM extra and the front tag mark this widget as the entry point of the
        // payment flow.
        intent.putExtra("PAGE_FROM", 1);
        UserManage.setFrontTag(EnterSource.PERSONAL_ENTER.fromType);
        activity.startActivityForResult(intent, 1000);
    }
}

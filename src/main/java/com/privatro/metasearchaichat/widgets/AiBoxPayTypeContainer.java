/*
 * Lets the user pick one of two payment methods, "wechat" or "ali", each shown as a tappable row
 * with a checkbox. Row taps, checkbox changes and setWxPayState all set payType and then call
 * updatePayState. updatePayState checks the chosen box, unchecks the other and disables the
 * checked one. The constructor looks up every required child, throws naming the first one missing,
 * and starts with "wechat" selected. getPayType returns the last value chosen.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.ContextHolder;

import zaltarel.AiBoxPayTypeContainerBinding;

import views.ViewFinder;

public class AiBoxPayTypeContainer extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public AiBoxPayTypeContainerBinding binding;
    public CheckBox wechatCheck;
    /**
     * Only ever set to "wechat" or "ali" here; updatePayState draws any value other than "wechat"
     * as Ali.
     */
    public String payType = "wechat";
    public CheckBox aliCheck;
    public LinearLayout wechatLayout;
    public LinearLayout aliLayout;

    public AiBoxPayTypeContainer(Context context) {
        this(context, null);
    }

    public AiBoxPayTypeContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AiBoxPayTypeContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View view = LayoutInflater.from((Context) ContextHolder.requireContext(context)).inflate(2131559150, this, false);
        // Each lookup first stores its ID in missingId, so when a lookup returns null the
        // exception names that very child. The two ImageView and two TextView lookups are only
        // checked for presence and not kept.
        int missingId = 2131362133;
        CheckBox aliBox = (CheckBox) ViewFinder.findChildById(2131362133, view);
        if (aliBox != null) {
            missingId = 2131362163;
            CheckBox wechatBox = (CheckBox) ViewFinder.findChildById(2131362163, view);
            if (wechatBox != null) {
                missingId = 2131362641;
                if ((ImageView) ViewFinder.findChildById(2131362641, view) != null) {
                    missingId = 2131362944;
                    if ((ImageView) ViewFinder.findChildById(2131362944, view) != null) {
                        missingId = 2131363005;
                        LinearLayout aliOption = (LinearLayout) ViewFinder.findChildById(2131363005, view);
                        if (aliOption != null) {
                            missingId = 2131363068;
                            LinearLayout wechatOption = (LinearLayout) ViewFinder.findChildById(2131363068, view);
                            if (wechatOption != null) {
                                missingId = 2131363842;
                                if ((TextView) ViewFinder.findChildById(2131363842, view) != null) {
                                    missingId = 2131364482;
                                    if ((TextView) ViewFinder.findChildById(2131364482, view) != null) {
                                        this.binding = new AiBoxPayTypeContainerBinding((ConstraintLayout) view, aliBox, wechatBox, aliOption, wechatOption);
                                        this.wechatCheck = wechatBox;
                                        this.aliCheck = aliBox;
                                        this.wechatLayout = wechatOption;
                                        this.aliLayout = aliOption;
                                        wechatOption.setOnClickListener(this);
                                        this.aliLayout.setOnClickListener(this);
                                        this.wechatCheck.setOnCheckedChangeListener(this);
                                        this.aliCheck.setOnCheckedChangeListener(this);
                                        // updatePayState runs after the listeners are set, so its
                                        // setChecked calls re-enter onCheckedChanged. This stops
                                        // because a CompoundButton calls its listener only when
                                        // its checked state actually changes.
                                        this.payType = "wechat";
                                        updatePayState();
                                        addView(this.binding.rootLayout);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updatePayState() {
        // The selected box is disabled so a tap cannot clear it and leave nothing selected. The
        // other box stays enabled so tapping it switches the method.
        if (this.payType.equals("wechat")) {
            this.aliCheck.setEnabled(true);
            this.aliCheck.setChecked(false);
            this.wechatCheck.setChecked(true);
            this.wechatCheck.setEnabled(false);
            return;
        }
        this.aliCheck.setChecked(true);
        this.aliCheck.setEnabled(false);
        this.wechatCheck.setEnabled(true);
        this.wechatCheck.setChecked(false);
    }

    public String getPayType() {
        return this.payType;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored, because every switch also checks the other box and that
        // event does the work. Example: tapping the Ali box gives true for aliCheck, so payType
        // becomes "ali" and wechatCheck is cleared. Its false event is dropped, and updatePayState
        // then disables aliCheck.
        if (isChecked) {
            if (compoundButton == this.wechatCheck) {
                this.payType = "wechat";
                this.aliCheck.setChecked(false);
            } else {
                this.payType = "ali";
                this.wechatCheck.setChecked(false);
            }
            updatePayState();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click from any other view leaves payType unchanged but still refreshes the checkboxes.
        if (view == this.wechatLayout) {
            this.payType = "wechat";
        } else if (view == this.aliLayout) {
            this.payType = "ali";
        }
        updatePayState();
    }

    public void setWxPayState(boolean enabled) {
        if (enabled) {
            // Showing the WeChat row (VISIBLE) does not change the current selection.
            this.wechatLayout.setVisibility(0);
            return;
        }
        // The row is set to GONE, and performClick routes through onClick, so "ali" becomes the
        // selection and the checkboxes follow.
        this.wechatLayout.setVisibility(8);
        this.aliLayout.performClick();
    }
}

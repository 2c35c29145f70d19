/*
 * Shows a slide-in guide popup before recording, with a close button, a record button and a "don't
 * remind" checkbox with its label. onViewCreated binds the views, routes their clicks to onClick
 * and routes checkbox changes to onCheckedChanged. Tapping the label flips the checkbox, and its
 * change listener stores the new state on the user bean and saves it right away. The choice is
 * therefore written even if the popup is closed without recording. The record button dismisses the
 * popup and opens RecordMeiyanVideoActivity from whichever activity is current.
 */
package com.privatro.libaiperson.pop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import anim.PopAnimatorBuilder;
import anim.PopAnimationType;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.libaiperson.R;
import com.privatro.libaiperson.RecordMeiyanVideoActivity;

import navigation.ActivityNavigator;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

/**
 * One instance is both the click listener and the checked-change listener for its own views. Each
 * handler tells the views apart by reference equality with the bound fields.
 */
public class PopDallaVoRecordGuide extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public ImageView closeButton;
    public TextView recordButton;
    public CheckBox remindCheckBox;
    public TextView remindText;

    public PopDallaVoRecordGuide(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ai_person_record_guide);
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        popAnimatorBuilder.withSlide(PopAnimationType.SLIDE_IN);
        return popAnimatorBuilder.buildShow();
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        popAnimatorBuilder.withSlide(PopAnimationType.SLIDE_OUT);
        return popAnimatorBuilder.buildDismiss();
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isNotRemindRecordGuide) {
        // Runs on every change of the checkbox, whether from a direct tap or from the label toggle
        // in onClick. The value is written at once rather than when the popup closes.
        UserManage.getUserBean().isNotRemindRecordGuide = isNotRemindRecordGuide;
        UserManage.saveUserBean();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.remindText) {
            CheckBox checkBox = this.remindCheckBox;
            // Inverting through setChecked, rather than writing the flag directly, makes the
            // checkbox fire onCheckedChanged, so the saved value and the box stay in step.
            checkBox.setChecked(!checkBox.isChecked());
        } else if (view == this.closeButton) {
            dismiss();
        } else if (view == this.recordButton) {
            // dismiss() runs before navigation, which uses whichever activity is current at that moment.
            dismiss();
            Activity currentActivity = AppInitializer.getCurrentActivity();
            int i = RecordMeiyanVideoActivity.unusedFlag;
            ActivityNavigator.startActivity(currentActivity, RecordMeiyanVideoActivity.class);
        }
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public final void onViewCreated(View view) {
        FunnelReporter.getInstance();
        this.closeButton = (ImageView) view.findViewById(R.id.img_pop_close);
        this.recordButton = (TextView) view.findViewById(R.id.tv_record_now);
        this.remindCheckBox = (CheckBox) view.findViewById(R.id.cb_not_remind);
        this.remindText = (TextView) view.findViewById(R.id.tv_not_remind);
        this.closeButton.setOnClickListener(this);
        this.remindText.setOnClickListener(this);
        this.recordButton.setOnClickListener(this);
        this.remindCheckBox.setOnCheckedChangeListener(this);
    }
}

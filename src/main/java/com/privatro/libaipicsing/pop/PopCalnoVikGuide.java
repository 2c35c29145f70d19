/*
 * First-use guide popup with a close icon, a start-upload button and a do-not-remind option.
 * Toggling the option, through the checkbox or its text, writes isNotRemindAiPsGuide to the user
 * bean and saves it at once. Start-upload closes the popup and then asks the owning activity to
 * open the picture picker. The caller sets listener; without it, start-upload only closes the
 * popup.
 */
package com.privatro.libaipicsing.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import anim.PopAnimationType;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libaipicsing.R;

import razerdp.basepopup.BasePopupWindow;

public class PopCalnoVikGuide extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public CheckBox notRemindCheckBox;
    public ImageView closeImage;
    public Group notRemindGroup;
    public TextView notRemindText;
    public TextView startUploadText;
    /**
     * GuideListener declares no methods, and onClick casts this field to CalnoVikMakeActivity to
     * reach openPicturePicker, so it must hold that activity.
     */
    public PopCalnoVikGuide.GuideListener listener;


    public PopCalnoVikGuide(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ai_pic_sing_guide);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        anim.PopAnimatorBuilder builder = new anim.PopAnimatorBuilder();
        builder.withGuideType(PopAnimationType.SHOW);
        return builder.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        anim.PopAnimatorBuilder builder = new anim.PopAnimatorBuilder();
        builder.withGuideType(PopAnimationType.DISMISS);
        return builder.buildDismissAnimator();
    }

    @Override
    public final void onViewCreated(View view) {
        this.startUploadText = (TextView) view.findViewById(R.id.tv_start_upload);
        this.notRemindCheckBox = (CheckBox) view.findViewById(R.id.cb_not_remind);
        this.notRemindText = (TextView) view.findViewById(R.id.tv_not_remind);
        this.closeImage = (ImageView) view.findViewById(R.id.img_pop_close);
        this.notRemindGroup = (Group) view.findViewById(R.id.group_not_remind);
        this.closeImage.setOnClickListener(this);
        this.startUploadText.setOnClickListener(this);
        this.notRemindText.setOnClickListener(this);
        this.notRemindCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saved on every change, so the choice is kept even if the popup is closed with no further
        // tap.
        UserManage.getUserBean().isNotRemindAiPsGuide = isChecked;
        UserManage.saveUserBean();
    }

    @Override
    public final void onClick(View view) {
        if (view != this.closeImage) {
            if (view == this.startUploadText) {
                // dismiss runs before the picker opens and also runs when no listener is set.
                dismiss();
                if (this.listener == null) {
                    return;
                }
                ((CalnoVikMakeActivity) this.listener).openPicturePicker();
                return;
            } else if (view == this.notRemindText) {
                // Flipping the checkbox from its label fires onCheckedChanged, so the save happens
                // only in that one method.
                this.notRemindCheckBox.setChecked(!this.notRemindCheckBox.isChecked());
                return;
            } else {
                return;
            }
        }
        dismiss();
    }

    public interface GuideListener {
    }
}

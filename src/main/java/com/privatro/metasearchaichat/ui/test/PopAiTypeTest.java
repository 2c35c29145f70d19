/*
 * Shows a test popup that picks an ad type and an attribution flag and stores them in the user
 * bean. onViewCreated looks up the radio group, the check box and the confirm text, applies a
 * default AB-test setting at once, and wires the listeners. The radio listener maps the checked
 * button to adType, the check-box listener sets attributionFlag, and confirm writes both before
 * saving and dismissing. The close control resets attributionAdType to 0 instead. Outside taps and
 * the back key do not close it, so close and confirm are the exits this class provides.
 */
package com.privatro.metasearchaichat.ui.test;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopAiTypeTest extends BasePopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    public CheckBox attributionCheckBox;
    public TextView confirmText;
    public RadioGroup typeGroup;
    public RadioButton type2Radio;
    public RadioButton type3Radio;
    public RadioButton type4Radio;
    public RadioButton type5Radio;
    public RadioButton type6Radio;
    public RadioButton type9Radio;
    public RadioButton type10Radio;
    public RadioButton type11Radio;
    public RadioButton type12Radio;
    public RadioButton type13Radio;
    /**
     * 1 when the check box is checked and 0 when it is not; passed as the first argument to
     * UserManage.setAbTestInfo.
     */
    public int attributionFlag = 1;
    /**
     * Ad type code from the checked radio button: one of 2, 3, 4, 5, 6, 9, 10, 11, 12 or 13, or 0
     * if none has been picked.
     */
    public int adType;

    public PopAiTypeTest(Context context) {
        super(context);
        // Taps outside the popup are set not to dismiss it.
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ai_type_test);
    }

    @Override
    public final void onViewCreated(View view) {
        TextView closeTextView = (TextView) view.findViewById(R.id.img_close);
        this.typeGroup = (RadioGroup) view.findViewById(R.id.rg_ai_type);
        this.type2Radio = (RadioButton) view.findViewById(R.id.rb_draw);
        this.type3Radio = (RadioButton) view.findViewById(R.id.rb_img_video);
        this.type4Radio = (RadioButton) view.findViewById(R.id.rb_exchange_video);
        this.type5Radio = (RadioButton) view.findViewById(R.id.rb_music);
        this.type6Radio = (RadioButton) view.findViewById(R.id.rb_ppt);
        this.type9Radio = (RadioButton) view.findViewById(R.id.rb_dance);
        this.type10Radio = (RadioButton) view.findViewById(R.id.rb_person);
        this.type11Radio = (RadioButton) view.findViewById(R.id.rb_mosaic);
        this.type12Radio = (RadioButton) view.findViewById(R.id.rb_pic_sing);
        this.attributionCheckBox = (CheckBox) view.findViewById(R.id.cb_ab_test);
        this.confirmText = (TextView) view.findViewById(R.id.tv_correct);
        this.type13Radio = (RadioButton) view.findViewById(R.id.rb_bless);
        // Applies the default flag of 1 as soon as the view exists, before the user chooses
        // anything.
        UserManage.setAbTestInfo(this.attributionFlag, 1, 0);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing resets the ad type to 0 and saves the bean, without touching the AB-test
                // info.
                UserManage.getUserBean().attributionAdType = 0;
                UserManage.saveUserBean();
                PopAiTypeTest.this.dismiss();
            }
        });
        this.typeGroup.setOnCheckedChangeListener(this);
        this.attributionCheckBox.setOnCheckedChangeListener(this);
        this.confirmText.setOnClickListener(this);
        // Set after the listener is registered so that the box starts checked. attributionFlag
        // already starts at 1, so the flag matches either way.
        this.attributionCheckBox.setChecked(true);
    }

    @Override
    public final boolean onBackPressed() {
        // Returns true without calling dismiss, so a back press does not close this popup from
        // here.
        return true;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each button ID maps to its code; for example, picking rb_ppt sets 6. An ID that matches
        // none, such as -1 when the group is cleared, leaves adType as it was.
        if (checkedId == this.type2Radio.getId()) {
            this.adType = 2;
        } else if (checkedId == this.type3Radio.getId()) {
            this.adType = 3;
        } else if (checkedId == this.type4Radio.getId()) {
            this.adType = 4;
        } else if (checkedId == this.type5Radio.getId()) {
            this.adType = 5;
        } else if (checkedId == this.type6Radio.getId()) {
            this.adType = 6;
        } else if (checkedId == this.type9Radio.getId()) {
            this.adType = 9;
        } else if (checkedId == this.type10Radio.getId()) {
            this.adType = 10;
        } else if (checkedId == this.type11Radio.getId()) {
            this.adType = 11;
        } else if (checkedId == this.type12Radio.getId()) {
            this.adType = 12;
        } else if (checkedId == this.type13Radio.getId()) {
            this.adType = 13;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.attributionFlag = 1;
        } else {
            this.attributionFlag = 0;
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == this.confirmText) {
            // Reapplies the flag with the same fixed 1 and 0 used at creation, then stores the
            // chosen ad type and saves the bean before dismissing.
            UserManage.setAbTestInfo(this.attributionFlag, 1, 0);
            UserManage.getUserBean().attributionAdType = this.adType;
            UserManage.saveUserBean();
            dismiss();
        }
    }
}

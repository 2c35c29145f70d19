/*
 * Binds the debug panel layout by id: bind walks a fixed id table, looks each view up under the
 * given root and passes the results by position to the constructor. The array index ties each id
 * to one constructor parameter and field, so the table and the argument list must change together.
 */
package ui.screen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.privatro.metasearchaichat.R;

import views.ViewFinder;

/**
 * Binding of the debug panel (layout edit) of the personal centre: the rows that are tapped, the
 * three edits (test channel, VIP count, temporary user code), the user-code checkbox and the six
 * state texts.
 */
public final class EditBinding implements ViewBinding {
    /**
     * The view handed to bind; it is not itself looked up by id.
     */
    private final View root;

    public final View btnSinglePic;

    public final View btnUmChannel;

    public final View btnOpen;

    public final View mnRstT;

    public final View mnRstTestUi;

    public final View face;

    public final View vipAnim;

    public final View vipAnimPay;

    public final View vipAnimPaySubscribe;

    public final View openPicPik;

    public final View addtionTitle5;

    public final View autoRenewProtocol;

    public final View uiTest;

    public final View testUi;

    public final View audioBtn;

    public final View screenTag;

    public final View muscleStrongBtn;

    public final View clearTestFlag;

    public final View mapleKeyEdit;

    public final View open;

    /**
     * Bound to debug_edit_um_channel; secondEdit and thirdEdit come from debug_edit_vip_count and
     * debug_edit_user_code.
     */
    public final EditText firstEdit;

    public final EditText secondEdit;

    public final EditText thirdEdit;

    /**
     * Bound to debug_cb_user_code.
     */
    public final CheckBox checkBox;

    /**
     * Bound to debug_tv_attribution; the five texts after it map in order to the greet, city,
     * pika, audit and vip-anim state ids.
     */
    public final TextView labelView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView hintView;

    public final TextView tipView;

    public final TextView countView;

    public EditBinding(View root, View btnSinglePic, View btnUmChannel, View btnOpen, View mnRstT, View mnRstTestUi, View face, View vipAnim, View vipAnimPay, View vipAnimPaySubscribe, View openPicPik, View addtionTitle5, View autoRenewProtocol, View uiTest, View testUi, View audioBtn, View screenTag, View muscleStrongBtn, View clearTestFlag, View mapleKeyEdit, View open, EditText firstEdit, EditText secondEdit, EditText thirdEdit, CheckBox checkBox, TextView labelView, TextView titleView, TextView subtitleView, TextView hintView, TextView tipView, TextView countView) {
        this.root = root;
        this.btnSinglePic = btnSinglePic;
        this.btnUmChannel = btnUmChannel;
        this.btnOpen = btnOpen;
        this.mnRstT = mnRstT;
        this.mnRstTestUi = mnRstTestUi;
        this.face = face;
        this.vipAnim = vipAnim;
        this.vipAnimPay = vipAnimPay;
        this.vipAnimPaySubscribe = vipAnimPaySubscribe;
        this.openPicPik = openPicPik;
        this.addtionTitle5 = addtionTitle5;
        this.autoRenewProtocol = autoRenewProtocol;
        this.uiTest = uiTest;
        this.testUi = testUi;
        this.audioBtn = audioBtn;
        this.screenTag = screenTag;
        this.muscleStrongBtn = muscleStrongBtn;
        this.clearTestFlag = clearTestFlag;
        this.mapleKeyEdit = mapleKeyEdit;
        this.open = open;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.checkBox = checkBox;
        this.labelView = labelView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.tipView = tipView;
        this.countView = countView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks each view up by id; the first one missing throws with its resource name.
     */
    public static EditBinding bind(View view) {
        // Thirty ids: 0 to 19 are plain View rows, 20 to 22 the edits, 23 the checkbox and 24 to
        // 29 the texts.
        int[] ids = {R.id.debug_btn_single_pic, R.id.debug_btn_um_channel, R.id.debug_btn_open, R.id.debug_mn_rst_t, R.id.debug_mn_rst_test_ui, R.id.debug_face, R.id.debug_vip_anim, R.id.debug_vip_anim_pay, R.id.debug_vip_anim_pay_subscribe, R.id.debug_open_pic_pik, R.id.debug_addtion_title_5, R.id.debug_auto_renew_protocol, R.id.debug_ui_test, R.id.debug_test_ui, R.id.debug_audio_btn, R.id.debug_screen_tag, R.id.debug_muscle_strong_btn, R.id.debug_clear_test_flag, R.id.debug_maple_key_edit, R.id.debug_open, R.id.debug_edit_um_channel, R.id.debug_edit_vip_count, R.id.debug_edit_user_code, R.id.debug_cb_user_code, R.id.debug_tv_attribution, R.id.debug_tv_greet_state, R.id.debug_tv_city_state, R.id.debug_tv_pika_state, R.id.debug_tv_audit_state, R.id.debug_tv_vip_anim_state};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A null result ends the loop at once, so later ids are never checked; for example, if
            // debug_face is missing, i is 5 and the exception carries that id's full resource
            // name.
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                String resourceName = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The casts rely on table order: a view of another type at indices 20 to 29 throws
        // ClassCastException, while a swap among indices 0 to 19 compiles and runs but fills the
        // wrong field.
        return new EditBinding(view, views[0], views[1], views[2], views[3], views[4], views[5], views[6], views[7], views[8], views[9], views[10], views[11], views[12], views[13], views[14], views[15], views[16], views[17], views[18], views[19], (EditText) views[20], (EditText) views[21], (EditText) views[22], (CheckBox) views[23], (TextView) views[24], (TextView) views[25], (TextView) views[26], (TextView) views[27], (TextView) views[28], (TextView) views[29]);
    }

}

/*
 * Shows a guide popup before picking a picture: a horizontal list of failure examples, a "don't
 * show again" checkbox, an upload button and a close icon. onViewCreated finds the views and fills
 * the list; onClick then handles the three tappable areas. Upload saves the checkbox state under a
 * key for today's date, sets UserManage.flagEnabled to its inverse, asks the host activity to
 * start choosing a picture and dismisses.
 */
package com.privatro.libpicdance.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.app.AppInitializer;
import app.core.StringUtils;
import app.dance.FailDemoAdapter;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.ZaltaRelImgFailDemoEnum;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopChoicePicGuide extends BasePopupWindow implements View.OnClickListener {

    public StartListener listener;

    /**
     * Upload, close and the main layout are compared by reference in onClick, so they must be
     * assigned before any click arrives.
     */
    public TextView uploadButton;
    public ConstraintLayout mainLayout;
    public ImageView closeImage;
    public RecyclerView demoList;
    public CheckBox notHintCheckBox;
    public FailDemoAdapter adapter;

    public PopChoicePicGuide(Context context) {
        super(context);
        setOutSideDismiss(true);
        setBackPressEnable(true);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_choice_pic_guide);
    }

    @Override
    public final void onViewCreated(View view) {
        uploadButton = view.findViewById(R.id.tv_upload_btn);
        uploadButton.setOnClickListener(this);

        closeImage = view.findViewById(R.id.img_pop_close);
        closeImage.setOnClickListener(this);

        notHintCheckBox = view.findViewById(R.id.sel_not_hint);

        mainLayout = view.findViewById(R.id.sel_main_v);
        mainLayout.setOnClickListener(this);

        demoList = view.findViewById(R.id.rv_fail_demo);
        // The list scrolls horizontally and is not reversed. Both it and the adapter take the
        // current activity from AppInitializer, not the popup's own context.
        demoList.setLayoutManager(new LinearLayoutManager(AppInitializer.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FailDemoAdapter(AppInitializer.getCurrentActivity());
        demoList.setAdapter(adapter);
        // The adapter is filled once per view creation from the static failure-example list and
        // then refreshed through notifyDataSetChangedOnMain.
        adapter.setItems(ZaltaRelImgFailDemoEnum.getFailDemoList());
        adapter.notifyDataSetChangedOnMain();
    }

    @Override
    public final void onClick(View view) {
        if (view == uploadButton) {
            // flagEnabled gets the inverse of the checkbox, so a checked "don't show again" turns
            // it off.
            boolean isOpen = !notHintCheckBox.isChecked();
            UserManage.flagEnabled = isOpen;
            //记录是否设置不再提示了
            boolean notHintTodayGuide = notHintCheckBox.isChecked();
            // The key ends with today's date number, so the choice is stored per day and a
            // different day reads a key that has not been written yet.
            String saveKey = StringUtils.newBuilder("pic_dance_hint_open_").append(AppUtils.todayDateInt()).toString();
            SpConfig.getPrefs().edit().putBoolean(saveKey, notHintTodayGuide).apply();
            //通知上传
            if (listener != null) {
                ((AiZaltaRelMakeActivity) listener).startChoosePic();
            }
            dismiss();
        } else if (view == closeImage) {
            dismiss();
        } else if (view == mainLayout) {
            // Tapping anywhere on the main layout flips the checkbox, so the whole row acts as its
            // toggle.
            notHintCheckBox.setChecked(!notHintCheckBox.isChecked());
        }
    }

    public interface StartListener {

    }
}

/*
 * Shows a video failure reason popup over a translucent background. It only binds reasonView;
 * onClick does nothing, and no click listener is registered here.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *   这里放一个查看错误原因Pop 用于查看生成视频失败内容
 */

public class PopVideoFailReason extends BasePopupWindow implements View.OnClickListener {


    public View reasonView;

    public PopVideoFailReason(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
        setBackgroundColor(activity.getColor(R.color.color_39000000));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_video_fail_reason);
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onViewCreated(View view) {
        // The lookup goes through the popup's findViewById, not the view passed in.
        reasonView = findViewById(R.id.reason_view);

    }
}

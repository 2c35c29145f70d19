package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.RelativeLayout;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *   视频引导故事案例
 */

public class PopVideoGuideStoryWindow extends BasePopupWindow implements View.OnClickListener {


    /**
     * Guide popup that responds only to taps on guideLayout.
     */
    public RelativeLayout guideLayout;

    protected PopVideoGuideStoryWindow() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_video_guide_story);
    }

    @Override
    public final void onClick(View v) {
        if (v == guideLayout) {
            // dismiss() runs before the throw that follows.
            dismiss();
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view) {
        setKeyboardAdaptive(false);
        guideLayout = view.findViewById(R.id.guide_layout);
        guideLayout.setOnClickListener(this);
    }
}

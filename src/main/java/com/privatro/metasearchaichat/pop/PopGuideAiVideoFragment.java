/*
 * A guide popup with two function labels. Both labels use this class as their click handler, but
 * onClick has an empty body, so taps on them cause no action from this class.
 */
package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopGuideAiVideoFragment extends BasePopupWindow implements View.OnClickListener {

    public TextView firstText;
    public TextView secondText;

    protected PopGuideAiVideoFragment() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_guide_ai_video_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        firstText = contentView.findViewById(R.id.text_first_function);
        // The second function's layout is only looked up; only the two text labels get the click
        // handler.
        LinearLayoutCompat secondLayout = contentView.findViewById(R.id.layout_second_function);
        secondText = contentView.findViewById(R.id.text_second_function);

        firstText.setOnClickListener(this);
        secondText.setOnClickListener(this);
    }

    /**
     * The body is empty, so taps on either label are consumed without effect.
     */
    @Override
    public void onClick(View v) {

    }
}

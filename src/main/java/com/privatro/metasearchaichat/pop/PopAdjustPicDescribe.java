/*
 * Popup with a description input and a generate button. Its layout also holds category, preview,
 * loading and points views, but only the close and generate buttons are given click handlers.
 * onViewCreated stores those two buttons and the input in fields, and both onClick and dismiss
 * depend on those fields being set. Every dismiss also clears the typed text.
 */
package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;

import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopAdjustPicDescribe extends BasePopupWindow implements View.OnClickListener {
    public ImageView descBoxCloseBtn;
    public EditText descInputEditText;
    public LinearLayoutCompat generateImageButton;

    protected PopAdjustPicDescribe() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_adjust_pic_describe_layout);
    }

    @Override
    public void onClick(View v) {
        if (v == descBoxCloseBtn) {
            dismiss();
        } else if (v == generateImageButton) {
            Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());

            // The result is stored as chatBlocked. When it is true, the branch below is skipped
            // and the popup stays open.
            boolean chatBlocked = FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_VIDEO.id);
            if (!chatBlocked) {
                // Trimming makes whitespace-only input count as empty. For example, "   " becomes
                // "", and that path only dismisses.
                String content = descInputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    throw null;
                }
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        // These views are kept only as locals, so no other method here can reach them.
        TextView descCategoryTv = (TextView) contentView.findViewById(R.id.tv_desc_category);
        CardView selectCategoryBtn = (CardView) contentView.findViewById(R.id.ll_select_category);
        descBoxCloseBtn = (ImageView) contentView.findViewById(R.id.iv_close);
        ImageView descChosenIv = (ImageView) contentView.findViewById(R.id.iv_desc_chosen_content);
        descInputEditText = (EditText) contentView.findViewById(R.id.et_desc_input);
        TextView descBuyEfficiencyEntrance = (TextView) contentView.findViewById(R.id.tv_desc_buy_efficiency_entrance);
        VideoView descChosenVideo = (VideoView) contentView.findViewById(R.id.video_view);
        AiBoxCircleBallLoadWidget descLoadingWidget = (AiBoxCircleBallLoadWidget) contentView.findViewById(R.id.acbcb_loading);
        generateImageButton = (LinearLayoutCompat) contentView.findViewById(R.id.ll_generate_image);
        AiBoxPointsView descSpendPoints = (AiBoxPointsView) contentView.findViewById(R.id.points_view);
        TextView generateImgTv = (TextView) contentView.findViewById(R.id.tv_submit);


        // 点击监听
        descBoxCloseBtn.setOnClickListener(this);
        // Only these two views route to onClick. Taps on the other looked-up views are not handled
        // here.
        generateImageButton.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing runs after super.dismiss, so the next show starts empty. It relies on
        // onViewCreated having set descInputEditText.
        descInputEditText.setText("");
    }
}

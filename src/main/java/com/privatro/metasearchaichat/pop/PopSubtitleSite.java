/*
 * Shows a subtitle settings popup with a preview caption, a position group and a size group. On
 * binding, the last saved video task settings, stored as JSON in SpConfig, preselect one button in
 * each group, or none and medium when nothing is stored. The change listener is attached only
 * afterwards. Later changes in either group restyle the preview: position changes its bottom
 * padding and size changes its text size. Close and done both just dismiss.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.app.AppInitializer;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.entities.LastVideoSetEntity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxCaptionView;
import com.privatro.metasearchaichat.R;

import json.JsonParser;

import razerdp.basepopup.BasePopupWindow;

/**
 *   设置字幕窗口
 */

public class PopSubtitleSite extends BasePopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Preview only: its bottom padding and text size follow the checked buttons, and nothing here
     * writes the choice back to SpConfig.
     */
    public AiBoxCaptionView captionView;
    public RadioGroup positionGroup;
    public RadioGroup sizeGroup;
    public RadioButton positionBottomButton;
    public RadioButton positionNoneButton;
    public RadioButton positionTopButton;
    public RadioButton sizeLargeButton;
    public RadioButton sizeMediumButton;
    public RadioButton sizeSmallButton;
    public ImageView closeButton;
    public TextView doneButton;

    protected PopSubtitleSite() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_subtitle_site);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == doneButton) {
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        closeButton = view.findViewById(R.id.close_button);
        captionView = view.findViewById(R.id.caption_view);
        positionGroup = view.findViewById(R.id.position_group);
        sizeGroup = view.findViewById(R.id.size_group);
        positionBottomButton = view.findViewById(R.id.position_button_bottom);
        positionNoneButton = view.findViewById(R.id.position_button_none);
        positionTopButton = view.findViewById(R.id.position_button_top);
        sizeLargeButton = view.findViewById(R.id.size_button_large);
        sizeMediumButton = view.findViewById(R.id.size_button_medium);
        sizeSmallButton = view.findViewById(R.id.size_button_small);
        doneButton = view.findViewById(R.id.done_button);

        // The saved string is read twice, once for the empty check and once for parsing.
        if(!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())){
            LastVideoSetEntity subtitleSetEntity = new JsonParser().fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);

            // Saved positions map 0 to none, 1 to bottom and 2 to top; sizes map 1 to large, 2 to
            // medium and 3 to small. A value outside these leaves that group with no button
            // checked by this code.
            if(subtitleSetEntity.getSubtitlePosition() == 0){
                positionNoneButton.setChecked(true);
            }
            if(subtitleSetEntity.getSubtitlePosition() == 1){
                positionBottomButton.setChecked(true);
            }
            if(subtitleSetEntity.getSubtitlePosition() == 2){
                positionTopButton.setChecked(true);
            }

            if(subtitleSetEntity.getSubtitleSize() == 1){
                sizeLargeButton.setChecked(true);
            }
            if(subtitleSetEntity.getSubtitleSize() == 2){
                sizeMediumButton.setChecked(true);
            }
            if(subtitleSetEntity.getSubtitleSize() == 3){
                sizeSmallButton.setChecked(true);
            }
        }else{
            positionNoneButton.setChecked(true);
            sizeMediumButton.setChecked(true);
        }
        closeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // The change listener is attached after the restored buttons are checked, so restoring
        // does not call onCheckedChanged and the preview keeps its layout padding and size until
        // the user changes a button.
        positionGroup.setOnCheckedChangeListener(this);
        sizeGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // One listener serves both groups, so the checked id is matched against all six buttons;
        // for example choosing top sets a bottom padding of dp_5 and choosing small sets 15 dip
        // text.
        if (checkedId == positionBottomButton.getId()) {
            setCaptionPadding(1, R.dimen.dp_15);
        } else if (checkedId == positionNoneButton.getId()) {
            setCaptionPadding(0, R.dimen.dp_9);
        } else if (checkedId == positionTopButton.getId()) {
            setCaptionPadding(2, R.dimen.dp_5);
        } else if (checkedId == sizeSmallButton.getId()) {
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        } else if (checkedId == sizeMediumButton.getId()) {
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        } else if (checkedId == sizeLargeButton.getId()) {
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
        }
    }

    public final void setCaptionPadding(int position, int paddingDimenId) {
        // The padding comes from the current activity's resources as a float dimension and is cast
        // to int, dropping the fraction; left, top and right padding are set to 0.
        final float paddingBottom = AppInitializer.getCurrentActivity().getResources()
                .getDimension(paddingDimenId);

        captionView.setPadding(0, 0, 0, (int) paddingBottom);
    }


    @Override
    public final Animator onCreateShowAnimator() {
        // Show and dismiss animators are built fresh each time from ENTER and EXIT configs.
        PopAnimatorBuilder bubbleAnimator = new PopAnimatorBuilder();
        bubbleAnimator.withConfig(PopAnimationType.ENTER);
        return bubbleAnimator.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder bubbleAnimator = new PopAnimatorBuilder();
        bubbleAnimator.withConfig(PopAnimationType.EXIT);
        return bubbleAnimator.buildDismissAnimator();
    }

}

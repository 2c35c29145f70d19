/*
 * Offers the same two-way "wechat" or "ali" payment choice as a pair of tappable rows with
 * checkboxes, and adds an XML text colour and a layoutPayOptions method. That method decides which
 * rows show, their left-to-right order and which one is preselected. The constructor reads the
 * colour, inflates the layout, throws naming the first missing child, styles the two texts and
 * selects "wechat". Row taps and checkbox changes set payType and call updatePayState, which keeps
 * exactly one box checked and disables it. setPayType stores a value without redrawing the
 * checkboxes.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.privatro.metasearchaichat.R;

import common.ContextHolder;

import ui.screen.EditorFormBinding;

import views.ViewFinder;

public class AiBoxPayTypeContainerV2 extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public EditorFormBinding binding;
    public int textColor;
    public CheckBox wechatCheck;
    public String payType = "wechat";
    public CheckBox aliCheck;
    public LinearLayout wechatLayout;
    public LinearLayout aliLayout;

    public AiBoxPayTypeContainerV2(Context context) {
        this(context, null);
    }

    public AiBoxPayTypeContainerV2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AiBoxPayTypeContainerV2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Context inflaterContext = (Context) ContextHolder.requireContext(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.AiBoxPayTypeContainerV2);
        // The colour resource is only a fallback; getColor(0, …) replaces it when the XML sets
        // index 0 of the AiBoxPayTypeContainerV2 styleable. The array is recycled right after this
        // single read and is not used again.
        this.textColor = context.getColor(R.color.color_333333);
        this.textColor = obtainStyledAttributes.getColor(0, this.textColor);
        obtainStyledAttributes.recycle();
        View view = LayoutInflater.from(inflaterContext).inflate(2131559151, this, false);
        // As each lookup begins, its ID goes to missingId, so a null result throws naming that
        // child's resource.
        int missingId = 2131362133;
        CheckBox aliBox = (CheckBox) ViewFinder.findChildById(2131362133, view);
        if (aliBox != null) {
            missingId = 2131362163;
            CheckBox wechatBox = (CheckBox) ViewFinder.findChildById(2131362163, view);
            if (wechatBox != null) {
                missingId = 2131362641;
                ImageView firstIcon = (ImageView) ViewFinder.findChildById(2131362641, view);
                if (firstIcon != null) {
                    missingId = 2131362944;
                    ImageView secondIcon = (ImageView) ViewFinder.findChildById(2131362944, view);
                    if (secondIcon != null) {
                        missingId = 2131363005;
                        LinearLayout aliOption = (LinearLayout) ViewFinder.findChildById(2131363005, view);
                        if (aliOption != null) {
                            missingId = 2131363068;
                            LinearLayout wechatOption = (LinearLayout) ViewFinder.findChildById(2131363068, view);
                            if (wechatOption != null) {
                                missingId = 2131363842;
                                TextView firstText = (TextView) ViewFinder.findChildById(2131363842, view);
                                if (firstText != null) {
                                    missingId = 2131364482;
                                    TextView secondText = (TextView) ViewFinder.findChildById(2131364482, view);
                                    if (secondText != null) {
                                        missingId = 2131364552;
                                        View childView = ViewFinder.findChildById(2131364552, view);
                                        if (childView != null) {
                                            this.binding = new EditorFormBinding((ConstraintLayout) view, aliBox, wechatBox, firstIcon, secondIcon, aliOption,
                                                    wechatOption, firstText, secondText, childView);
                                            this.wechatCheck = wechatBox;
                                            this.aliCheck = aliBox;
                                            this.wechatLayout = wechatOption;
                                            this.aliLayout = aliOption;
                                            wechatOption.setOnClickListener(this);
                                            this.aliLayout.setOnClickListener(this);
                                            this.wechatCheck.setOnCheckedChangeListener(this);
                                            this.aliCheck.setOnCheckedChangeListener(this);
                                            // Both texts get the attribute colour and size 15, in
                                            // the scaled-pixel unit that setTextSize(float) uses,
                                            // overriding what the layout file sets.
                                            this.binding.labelText.setTextColor(this.textColor);
                                            this.binding.hintText.setTextColor(this.textColor);
                                            this.binding.hintText.setTextSize(15.0f);
                                            this.binding.labelText.setTextSize(15.0f);
                                            // updatePayState runs after the listeners are set, so
                                            // its setChecked calls re-enter onCheckedChanged. This
                                            // stops because a CompoundButton calls its listener
                                            // only when its state changes.
                                            this.payType = "wechat";
                                            updatePayState();
                                            addView(this.binding.getRoot());
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void layoutPayOptions(int order, boolean showWechat, boolean aliEnabled) {
        boolean showAli;
        // The condition reduces to !aliEnabled && showWechat. So Ali is hidden only when it is
        // disabled and WeChat is shown, and with both flags false Ali still shows: at least one
        // row is visible.
        if (!aliEnabled && (showWechat || aliEnabled)) {
            showAli = false;
        } else {
            showAli = true;
        }
        this.wechatLayout.setVisibility(showWechat ? 0 : 8);
        this.aliLayout.setVisibility(showAli ? 0 : 8);
        boolean bothShown = showWechat && showAli;
        // WeChat is preselected when it is the only row, or when both rows show and order is 0.
        // Examples: (0, true, true) leads with WeChat and selects it; (1, true, true) puts Ali
        // first and selects it. (any, true, false) shows and selects WeChat alone, and (any,
        // false, false) shows and selects Ali.
        boolean selectWechat = showWechat && (!showAli || (bothShown && order == 0));
        // WeChat goes first unless both options are shown and a non-zero order is requested
        boolean wechatFirst = true;
        if (bothShown && order != 0) {
            wechatFirst = false;
        }
        ConstraintLayout root = this.binding.getRoot();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);
        // START (6) and END (7) links and margins on both rows are cleared first, so constraints
        // from the layout file or an earlier call can't conflict with the new chain.
        constraintSet.clear(this.wechatLayout.getId(), 6);
        constraintSet.clear(this.wechatLayout.getId(), 7);
        constraintSet.clear(this.aliLayout.getId(), 6);
        constraintSet.clear(this.aliLayout.getId(), 7);
        constraintSet.setMargin(this.wechatLayout.getId(), 6, 0);
        constraintSet.setMargin(this.wechatLayout.getId(), 7, 0);
        constraintSet.setMargin(this.aliLayout.getId(), 6, 0);
        constraintSet.setMargin(this.aliLayout.getId(), 7, 0);
        int firstId = (wechatFirst ? this.wechatLayout : this.aliLayout).getId();
        int secondId = (wechatFirst ? this.aliLayout : this.wechatLayout).getId();
        // The links run parent start, first row, second row, parent end, making a two-row
        // horizontal chain. Both rows stay in the chain even when one is GONE.
        constraintSet.connect(firstId, 6, 0, 6);
        constraintSet.connect(firstId, 7, secondId, 6);
        constraintSet.connect(secondId, 6, firstId, 7);
        constraintSet.connect(secondId, 7, 0, 7);
        // Style 1, spread-inside, is set on the chain head, which governs the whole chain. The
        // dp_20 margin applies only to the chain's two outer ends.
        constraintSet.setHorizontalChainStyle(firstId, 1);
        constraintSet.setMargin(firstId, 6, getResources().getDimensionPixelSize(R.dimen.dp_20));
        constraintSet.setMargin(secondId, 7, getResources().getDimensionPixelSize(R.dimen.dp_20));
        constraintSet.applyTo(root);
        // Selection is set after the layout, so updatePayState checks the box of the row chosen
        // above.
        this.payType = selectWechat ? "wechat" : "ali";
        updatePayState();
    }

    public final void updatePayState() {
        // The selected box is disabled so a tap cannot clear it and leave nothing selected. The
        // other stays enabled so tapping it switches the method.
        if (this.payType.equals("wechat")) {
            this.aliCheck.setEnabled(true);
            this.aliCheck.setChecked(false);
            this.wechatCheck.setChecked(true);
            this.wechatCheck.setEnabled(false);
            return;
        }
        this.aliCheck.setChecked(true);
        this.aliCheck.setEnabled(false);
        this.wechatCheck.setEnabled(true);
        this.wechatCheck.setChecked(false);
    }

    public String getPayType() {
        return this.payType;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored: each switch also checks the other box, and that event
        // updates payType and redraws.
        if (isChecked) {
            if (compoundButton == this.wechatCheck) {
                this.payType = "wechat";
                this.aliCheck.setChecked(false);
            } else {
                this.payType = "ali";
                this.wechatCheck.setChecked(false);
            }
            updatePayState();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click from any other view leaves payType as it is but still refreshes the checkboxes.
        if (view == this.wechatLayout) {
            this.payType = "wechat";
        } else if (view == this.aliLayout) {
            this.payType = "ali";
        }
        updatePayState();
    }

    /**
     * Only the field changes, so getPayType returns the new value at once. The checkboxes keep
     * showing the previous choice until updatePayState runs, for example after a tap or
     * layoutPayOptions. Any value other than "wechat" is then drawn as Ali.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }
}

/*
 * Draws a conversion progress bar with a floating status indicator that follows the current
 * progress, plus an info text and a check-info row centred beneath it. The constructor reads style
 * attributes, inflates and binds the child views, and sizes the status text from the bar-height
 * attribute. onLayout then places the bar and the three floating pieces by hand on every layout
 * pass. The update methods share one path: updateStatus sets the label, the bar tint and the
 * indicator background for the normal, failed or expired state, then the progress is stored and
 * requestLayout moves the indicator. Clicks on the check-info row or on the indicator open popups
 * tied to the current activity.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.privatro.baselib.utils.NumberTexts;

import app.app.AppInitializer;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PopVideoFailReason;
import com.privatro.metasearchaichat.pop.PopWatchProgressWindow;

import ui.screen.StateBinding;

import java.math.RoundingMode;

import app.debug.TrailerProgressDismissListener;

import debug.DebugLog;

import razerdp.basepopup.BasePopupWindow;

import common.ContextHolder;

import views.ViewFinder;

public class AiBoxTrailerConvertProgressBar extends FrameLayout implements View.OnClickListener {
    public final Context context;
    /**
     * Height in pixels given to the status text; when the attribute is absent it comes from the
     * dp_20 dimension.
     */
    public int barHeight;
    /**
     * A value of 1 makes updateStatus pick one set of indicator background drawables; any other
     * value picks the other set.
     */
    public int styleType;
    /**
     * Mode 0 hides the info text and the check-info row at construction.
     */
    public int checkInfoMode;
    public StateBinding binding;
    public ProgressBar progressBar;
    public TextView statusText;
    public TextView progressInfoText;
    public LinearLayout linearCheckInfoLayout;
    public ConstraintLayout progressIndicatorLayout;
    /**
     * Both popups are created on the first click that needs them and reused after that.
     */
    public PopVideoFailReason videoFailReasonPopup;
    public PopWatchProgressWindow watchProgressPopup;

    public AiBoxTrailerConvertProgressBar(Context context) {
        this(context, null);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_EEEEEE)));
        int progress = progressBar.getProgress();
        int measuredWidth = getMeasuredWidth();
        int indicatorWidth = progressIndicatorLayout.getMeasuredWidth() + 8;
        int indicatorHeight = progressIndicatorLayout.getMeasuredHeight();
        int progressHeight = progressBar.getMeasuredHeight();
        // Centres the bar vertically on the indicator: an indicator 40 px tall and a bar 8 px tall
        // give y = 16, so the bar spans 16 to 24.
        int y = indicatorHeight / 2 - progressHeight / 2;
        int progressInfoLeft = 0;
        progressBar.layout(0, y, measuredWidth, progressHeight + y);
        // The indicator follows the current progress, kept inside the bar's width
        int indicatorRight = progress * measuredWidth / progressBar.getMax() + 8;
        // The indicator width carries an 8 px allowance. With width 300, max 100 and an indicator
        // measuring 52 (indicatorWidth 60), progress 50 gives right = 150 + 8 = 158 and left = 98,
        // shifted to 106, so the indicator spans 106–158. At progress 0, right is raised to 60 and
        // left stays 0. A max of 0 would throw ArithmeticException in the division above.
        if (indicatorRight < indicatorWidth) {
            indicatorRight = indicatorWidth;
        }
        int indicatorLeft = indicatorRight - indicatorWidth;
        int indicatorBottom = progressIndicatorLayout.getMeasuredHeight();
        if (indicatorLeft > 0) {
            indicatorLeft += 8;
        }
        // At or past the right edge, for example progress 100 giving right = 308, the indicator is
        // pinned to 240–300 for a width of 300.
        if (indicatorRight >= measuredWidth) {
            indicatorLeft = measuredWidth - indicatorWidth;
            indicatorRight = measuredWidth;
        }
        progressIndicatorLayout.layout(indicatorLeft, 0, indicatorRight, indicatorBottom);
        // The info text is centred under the indicator
        int progressInfoWidth = progressInfoText.getMeasuredWidth();
        int progressInfoHeight = progressInfoText.getMeasuredHeight();
        // Continuing the example, an indicator at 106–158 has its centre at 30 + 106 = 136, so an
        // 80 px info text gets left 96 and right 176. When the centre is not past half the text
        // width, left stays 0 and the text sits at the bar's left edge.
        int indicatorCenter = indicatorWidth / 2 + indicatorLeft;
        int progressInfoHalfWidth = progressInfoWidth / 2;
        if (indicatorCenter > progressInfoHalfWidth) {
            progressInfoLeft = indicatorCenter - progressInfoHalfWidth;
        }
        int progressInfoRight = progressInfoLeft + progressInfoWidth;
        if (progressInfoRight >= measuredWidth) {
            progressInfoLeft = measuredWidth - progressInfoWidth;
            progressInfoRight = measuredWidth;
        }
        // Read after the indicator's layout call above, so it equals indicatorBottom and the text
        // sits directly beneath the indicator.
        int progressInfoTop = progressIndicatorLayout.getBottom();
        int progressInfoBottom = progressInfoHeight + progressInfoTop;
        progressInfoText.layout(progressInfoLeft, progressInfoTop, progressInfoRight, progressInfoBottom);
        // The check info row is centred under the info text
        int checkInfoWidth = linearCheckInfoLayout.getMeasuredWidth();
        int checkInfoHeight = linearCheckInfoLayout.getMeasuredHeight();
        // Negative when the row is wider than the info text. Text 80 px wide starting at 96 and a
        // 60 px row give an offset of 10, so the row spans 106–166.
        int checkInfoOffset = (progressInfoWidth - checkInfoWidth) / 2;
        int checkInfoLeft = progressInfoLeft + checkInfoOffset;
        int checkInfoRight = checkInfoLeft + checkInfoWidth;
        int checkInfoBottom = checkInfoHeight + progressInfoBottom;
        if (checkInfoRight >= measuredWidth + checkInfoOffset) {
            checkInfoRight = measuredWidth - checkInfoOffset;
            checkInfoLeft = measuredWidth - checkInfoWidth;
        }
        linearCheckInfoLayout.layout(checkInfoLeft, progressInfoBottom, checkInfoRight, checkInfoBottom);
    }

    public AiBoxTrailerConvertProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxTrailerConvertProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        styleType = 0;
        checkInfoMode = 0;
        this.context = ContextHolder.get(context);
        // Absent attributes keep style type 0, bar height dp_20 and check info mode 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxTrailerConvertProgressBar);
        this.styleType = typedArray.getInt(R.styleable.AiBoxTrailerConvertProgressBar_progressTagStrokeType, styleType);
        this.barHeight = typedArray.getDimensionPixelSize(R.styleable.AiBoxTrailerConvertProgressBar_progressTagHeight, (int) context.getResources().getDimension(R.dimen.dp_20));
        this.checkInfoMode = typedArray.getInt(R.styleable.AiBoxTrailerConvertProgressBar_progressBarType, checkInfoMode);
        // TypedArray is AutoCloseable only from API level S, so close() is used there and
        // recycle() on older versions; both release the array before inflation begins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }
        LayoutInflater from = LayoutInflater.from(this.context);
        // Each failed lookup leaves its id in missingId for the exception message.
        View constraintRoot = from.inflate(R.layout.widget_ai_box_trailer_convert_progress_bar_layout, this, false);
        int missingId = R.id.fail_hint_img;
        ImageView imgCheckFail = (ImageView) ViewFinder.findChildViewById(R.id.fail_hint_img, constraintRoot);
        if (imgCheckFail != null) {
            int groupProgressFailId = R.id.group_script_ok;
            Group groupProgressFail = (Group) ViewFinder.findChildViewById(R.id.group_script_ok, constraintRoot);
            if (groupProgressFail != null) {
                int imgConvertId = R.id.img_linear_check_tag;
                ImageView imgConvert = (ImageView) ViewFinder.findChildViewById(R.id.img_linear_check_tag, constraintRoot);
                if (imgConvert != null) {
                    int imgProgressBgId = R.id.img_script_ok;
                    ImageView imgProgressBg = (ImageView) ViewFinder.findChildViewById(R.id.img_script_ok, constraintRoot);
                    if (imgProgressBg != null) {
                        int linearCheckInfoId = R.id.linear_check_info;
                        LinearLayout linearCheckInfo = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_check_info, constraintRoot);
                        if (linearCheckInfo != null) {
                            int progressBarId = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_bar, constraintRoot);
                            if (progressBar != null) {
                                int progressInfoId = R.id.tv_progress_info;
                                TextView progressInfo = (TextView) ViewFinder.findChildViewById(R.id.tv_progress_info, constraintRoot);
                                if (progressInfo != null) {
                                    int statusTxtId = R.id.tv_progress_tag;
                                    TextView statusTxt = (TextView) ViewFinder.findChildViewById(R.id.tv_progress_tag, constraintRoot);
                                    if (statusTxt != null) {
                                        int progressIndicatorLayoutId = R.id.tv_progress_tag_manage;
                                        ConstraintLayout progressIndicatorLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.tv_progress_tag_manage, constraintRoot);
                                        if (progressIndicatorLayout != null) {
                                            // The inflated root must be a ConstraintLayout or this
                                            // cast throws. The binding and the five fields set
                                            // next refer to the same views: onLayout and the
                                            // update methods go through the fields, while onClick
                                            // and updateStatus also use the binding's views.
                                            this.binding = new StateBinding((ConstraintLayout) constraintRoot, imgCheckFail, groupProgressFail, imgConvert, imgProgressBg, linearCheckInfo, progressBar, progressInfo, statusTxt, progressIndicatorLayout);
                                            this.progressBar = progressBar;
                                            this.statusText = statusTxt;
                                            this.progressInfoText = progressInfo;
                                            this.linearCheckInfoLayout = linearCheckInfo;
                                            this.progressIndicatorLayout = progressIndicatorLayout;
                                            ViewGroup.LayoutParams statusTextParams = this.statusText.getLayoutParams();
                                            // Replaces the inflated height with barHeight, which
                                            // is in pixels.
                                            statusTextParams.height = this.barHeight;
                                            this.statusText.setLayoutParams(statusTextParams);
                                            // With mode 0 both pieces start GONE, and
                                            // setLinearCheckInfoState can show the row again
                                            // later.
                                            if (checkInfoMode == 0) {
                                                progressInfoText.setVisibility(GONE);
                                                linearCheckInfoLayout.setVisibility(GONE);
                                            }
                                            // Both clicks are handled by this view, and onClick
                                            // tells the two sources apart by comparing references.
                                            this.linearCheckInfoLayout.setOnClickListener(this);
                                            this.progressIndicatorLayout.setOnClickListener(this);
                                            addView(binding.getRoot());
                                            return;
                                        }
                                        missingId = progressIndicatorLayoutId;
                                    } else {
                                        missingId = statusTxtId;
                                    }
                                } else {
                                    missingId = progressInfoId;
                                }
                            } else {
                                missingId = progressBarId;
                            }
                        } else {
                            missingId = linearCheckInfoId;
                        }
                    } else {
                        missingId = imgProgressBgId;
                    }
                } else {
                    missingId = imgConvertId;
                }
            } else {
                missingId = groupProgressFailId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(constraintRoot.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onClick(View v) {
        if (v == linearCheckInfoLayout) {
            TextView subtitleText = (TextView) binding.subtitleView;
            if (watchProgressPopup == null) {
                watchProgressPopup = new PopWatchProgressWindow(AppInitializer.getCurrentActivity());
            }
            BasePopupWindow popupWindow = watchProgressPopup;
            // The popup instance is reused, so every click replaces its dismiss listener with a
            // new one built from this view and the anchor.
            popupWindow.setOnDismissListener(new TrailerProgressDismissListener(this, subtitleText));
            watchProgressPopup.showPopupWindow(subtitleText);
            ((ImageView) binding.leftView).setImageResource(R.mipmap.looklook_packup);
        } else if (v == this.progressIndicatorLayout) {
            if (((ImageView) binding.iconView).getVisibility() == View.VISIBLE) {
                ConstraintLayout layout = this.progressIndicatorLayout;
                int width = layout.getWidth();
                DebugLog.log("jdoe showVideoMakeFailReason_width=", width);
                if (videoFailReasonPopup == null) {
                    videoFailReasonPopup = new PopVideoFailReason(AppInitializer.getCurrentActivity());
                }
                PopVideoFailReason popVideoFailReason = videoFailReasonPopup;
                // Sets the reason view's right margin from the indicator width: a width of 100
                // gives 20 px, and widths under 62 give 0 or less, which leaves the margin as it
                // was.
                int rightMargin = width / 2 - 30;
                View reasonView = popVideoFailReason.reasonView;
                if (reasonView != null && rightMargin > 0) {
                    ((ConstraintLayout.LayoutParams) reasonView.getLayoutParams()).rightMargin = rightMargin;
                }
                videoFailReasonPopup.showPopupWindow(layout);
            }
        }
    }

    public int getProgress() {
        // Returns the raw bar value, measured against the max from setMaxProgress, not a
        // percentage.
        return progressBar.getProgress();
    }

    public void setProgress(int progress) {
        // Uses the normal state, not failed and with an empty reason, which hides the fail icon
        // and so stops indicator clicks from opening the reason popup.
        updateProgress(progress, false, "");
    }

    public void setExpireProgress(int progress) {
        // isExpired is passed as true, so the expiry tint and the fixed expiry label replace the
        // percent text built here; the empty reason hides the fail icon.
        updateStatus(NumberTexts.withSuffix(progress, "%"), "", false, true);
        progressBar.setProgress(progress);
        requestLayout();
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // The max is the divisor in onLayout's indicator position. No relayout is requested here,
        // so the indicator moves at the next layout pass, such as the one after the next progress
        // update.
        progressBar.setMax(maxProgress);
    }

    public void setLinearCheckInfoState(boolean isShow) {
        // Requests a new layout so that onLayout places the row under the info text again.
        if (isShow) {
            linearCheckInfoLayout.setVisibility(VISIBLE);
        } else {
            linearCheckInfoLayout.setVisibility(GONE);
        }
        requestLayout();
        postInvalidate();
    }

    public void setLinearCheckInfoState(TrailerTaskEntity trailerTaskEntity) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the row; the entity
        // itself must not be null.
        if (TextUtils.isEmpty(trailerTaskEntity.scheduleImgUrl)) {
            linearCheckInfoLayout.setVisibility(GONE);
        } else {
            linearCheckInfoLayout.setVisibility(VISIBLE);
        }
    }

    public final void updateProgress(int progress, boolean isFailed, String videoErrorReason) {
        // Status and colours are set first, then the progress, and requestLayout last lets
        // onLayout move the indicator to the new value. When isFailed is true the label becomes
        // the failure text whatever the progress is.
        updateStatus(NumberTexts.withSuffix(progress, "%"), videoErrorReason, isFailed, false);
        progressBar.setProgress(progress);
        requestLayout();
        postInvalidate();
    }

    /**
     * Shows index / totalSize with one decimal place and moves the bar to index.
     */
    public final void updateProgressByRatio(TrailerTaskEntity entity, int index, int totalSize) {
        // index and totalSize are divided as BigDecimals to one decimal place, rounding toward
        // zero: 7 and 3 give 2.3, shown as "2.3%".
        String percent = !entity.slowDecimalPoint ? AppUtils.toBigDecimal(Integer.valueOf(index)).divide(AppUtils.toBigDecimal(Integer.valueOf(totalSize)), 1, RoundingMode.DOWN).toString() + "%" : AppUtils.toBigDecimal(Integer.valueOf(index)).divide(AppUtils.toBigDecimal(Integer.valueOf(totalSize)), 1, RoundingMode.DOWN).toString() + "%";
        updateStatus(percent, "", false, false);
        // The bar moves to the raw index, measured against whatever max setMaxProgress set.
        progressBar.setProgress(index);
        requestLayout();
        postInvalidate();
    }

    public final void updateStatus(String text, String videoErrorReason, boolean isFailed, boolean isExpired) {
        // The text given here is written first, but the failed branch, checked before the expired
        // one, and the expired branch both overwrite it with fixed labels, so only the normal
        // state shows it. Each branch pairs a bar tint with an indicator background, and styleType
        // chooses between the two drawable sets.
        statusText.setText(text);
        if (isFailed) {
            statusText.setText("转换失败");
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#BF3535")));
            progressIndicatorLayout.setBackgroundResource(styleType == 1 ? R.drawable.shape_corner_solid_red_stroke_14dp_2dp : R.drawable.shape_corner_solid_red_stroke_10dp_1dp);
            if (TextUtils.isEmpty(videoErrorReason)) {
                ((ImageView) binding.iconView).setVisibility(View.GONE);
            } else {
                ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
            }
        } else if (isExpired) {
            statusText.setText("视频过期");
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#797979")));
            progressIndicatorLayout.setBackgroundResource(styleType == 1 ? R.drawable.shape_corner_solid_79_stroke_14dp_2dp : R.drawable.shape_corner_solid_79_stroke_10dp_1dp);
            if (TextUtils.isEmpty(videoErrorReason)) {
                ((ImageView) binding.iconView).setVisibility(View.GONE);
            } else {
                ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
            }
        } else {
            // The normal state always hides the fail icon, so indicator clicks stop opening the
            // reason popup.
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#5B88FE")));
            progressIndicatorLayout.setBackgroundResource(styleType == 1 ? R.drawable.shape_corner_solid_blue_stroke_14dp_2dp : R.drawable.shape_corner_solid_blue_stroke_10dp_1dp);
            ((ImageView) binding.iconView).setVisibility(View.GONE);
        }
        requestLayout();
        postInvalidate();
    }

    public void setTvProgressInfo(String progressInfo) {
        // The width of the info text decides where it is centred under the indicator, so new text
        // needs another layout pass to be placed.
        progressInfoText.setText(progressInfo);
        requestLayout();
        postInvalidate();
    }
}

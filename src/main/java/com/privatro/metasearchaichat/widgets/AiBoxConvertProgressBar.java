/*
 * Builds a composite progress widget from an inflated layout: a horizontal bar, a tip view that
 * slides along the bar, an info text line and a tappable check row beneath them. Callers push
 * progress through setProgress, updateProgress, setExpireProgress or setProgressRatio. Each of
 * these goes through updateState, which picks the label, bar tint and tip background for the
 * normal, failed or expired case, and then asks for a new layout. onLayout places every child by
 * hand from the bar's current progress and max. A tap on the check row opens a watch-progress
 * popup, and a tap on the tip opens a fail-reason popup only while pointsView is visible.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PopVideoFailReason;
import com.privatro.metasearchaichat.pop.PopWatchProgressWindow;

import common.ContextHolder;
import app.binding.PointsBinding;
import app.debug.ConvertProgressDismissListener;
import app.app.AppInitializer;
import debug.DebugLog;
import views.ViewFinder;

import java.math.RoundingMode;

public class AiBoxConvertProgressBar extends FrameLayout implements View.OnClickListener {
    /**
     * Created on the first qualifying tap of the tip view, then reused for later taps.
     */
    public PopVideoFailReason failReasonPopup;
    public final Context context;
    /**
     * Height in pixels from the bar_height attribute, defaulting to the dp_20 dimension; it is
     * applied to percentText's layout height, not to the progress bar.
     */
    public int barHeight;
    public TextView percentText;
    public LinearLayout checkInfoLayout;
    public TextView infoText;
    public ConstraintLayout tipLayout;
    public ProgressBar progressBar;
    /**
     * Value 1 selects the custom_ drawable set for the tip background in updateState; any other
     * value uses the default set.
     */
    public int style = 0;
    /**
     * When 0, the constructor hides infoText and checkInfoLayout with GONE; any other value leaves
     * them as inflated.
     */
    public int infoMode=0;
    public PopWatchProgressWindow popWatchWindow;

    public PointsBinding binding;

    public AiBoxConvertProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxConvertProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes, inflates the layout without attaching it, looks up every
     * required child and caches five of them in fields, and only then adds the root, so all view
     * fields are non-null once construction returns.
     */
    public AiBoxConvertProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiBoxConvertProgressBar);
        style = a.getInt(R.styleable.AiBoxConvertProgressBar_style, style);
        barHeight = a.getDimensionPixelSize(R.styleable.AiBoxConvertProgressBar_bar_height, (int) context.getResources().getDimension(R.dimen.dp_20));
        infoMode= a.getInt(R.styleable.AiBoxConvertProgressBar_info_mode, infoMode);
        // TypedArray is AutoCloseable from API 31, so close() is used there and recycle() on older
        // releases; the array must not be read after either call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            a.close();
        } else {
            a.recycle();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // attachToRoot is false so the root joins this FrameLayout only after every lookup has
        // succeeded.
        View inflate = layoutInflater.inflate(R.layout.layout_video_play, this, false);
        // 逐个查找子视图，缺失时报告其ID
        int missingId = R.id.fail_hint_img;
        ImageView firstImage = (ImageView) ViewFinder.findChildViewById(R.id.fail_hint_img, inflate);
        if (firstImage != null) {
            missingId = R.id.group_script_ok;
            Group group = (Group) ViewFinder.findChildViewById(R.id.group_script_ok, inflate);
            if (group != null) {
                missingId = R.id.img_linear_check_tag;
                ImageView secondImage = (ImageView) ViewFinder.findChildViewById(R.id.img_linear_check_tag, inflate);
                if (secondImage != null) {
                    missingId = R.id.img_script_ok;
                    ImageView thirdImage = (ImageView) ViewFinder.findChildViewById(R.id.img_script_ok, inflate);
                    if (thirdImage != null) {
                        missingId = R.id.linear_check_info;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_check_info, inflate);
                        if (linearLayout != null) {
                            missingId = R.id.progress_bar;
                            ProgressBar bar = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_bar, inflate);
                            if (bar != null) {
                                missingId = R.id.tv_progress_info;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_progress_info, inflate);
                                if (titleView != null) {
                                    missingId = R.id.tv_progress_tag;
                                    TextView progressView = (TextView) ViewFinder.findChildViewById(R.id.tv_progress_tag, inflate);
                                    if (progressView != null) {
                                        missingId = R.id.tv_progress_tag_manage;
                                        ConstraintLayout clipLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.tv_progress_tag_manage, inflate);
                                        if (clipLayout != null) {
                                            this.binding = new PointsBinding((ConstraintLayout) inflate, firstImage, group,
                                                    secondImage, thirdImage, linearLayout, bar, titleView, progressView, clipLayout);
                                            this.progressBar = bar;
                                            this.percentText = progressView;
                                            this.infoText = titleView;
                                            this.checkInfoLayout = linearLayout;
                                            this.tipLayout = clipLayout;
                                            ViewGroup.LayoutParams layoutParams = percentText.getLayoutParams();
                                            layoutParams.height = barHeight;
                                            percentText.setLayoutParams(layoutParams);
                                            if (infoMode==0) {
                                                infoText.setVisibility(GONE);
                                                checkInfoLayout.setVisibility(GONE);
                                            }
                                            checkInfoLayout.setOnClickListener(this);
                                            tipLayout.setOnClickListener(this);

                                            addView(binding.getRoot());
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
        // Reached only when a lookup returned null; missingId then holds that view's ID, and its
        // resource name goes into the exception.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A tap on the check row opens the watch popup anchored at binding.titleFirst; a tap on the
     * tip view does something only while pointsView is visible.
     */
    @Override
    public final void onClick(View v) {
        if (v == checkInfoLayout) {
            showVideoPlayPopwindow(binding.titleFirst);

        } else if (v == tipLayout) {
            ImageView pointsView = (ImageView) binding.pointsView;
            if (pointsView.getVisibility() == VISIBLE)
                showVideoMakeFailReason(tipLayout);
        }
    }

    /**
     * Shows the normal state with progress as a plain percent, e.g. 42 becomes "42%".
     */
    public void setProgress(int progress) {
        updateProgress(progress, false, "");
    }

    /**
     * Moves the bar to progress but shows the expired label; the empty tips string keeps
     * pointsView hidden, so tip taps do nothing in this state.
     */
    public void setExpireProgress(int progress) {
        updateState(progress + "%", "", false, true);
        progressBar.setProgress(progress);
        requestLayout();
        postInvalidate();
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the row keeps its measured size for the
     * positioning in onLayout.
     */
    public void setLinearCheckInfoState(boolean isShow) {
        if (isShow) {
            checkInfoLayout.setVisibility(VISIBLE);
        } else {
            checkInfoLayout.setVisibility(INVISIBLE);
        }
        requestLayout();
        postInvalidate();
    }

    /**
     * Shows the row only when the task has a non-empty scheduleImgUrl; unlike the boolean overload
     * it does not request a layout pass.
     */
    public void setLinearCheckInfoState(TaskEntity entity){
        if(TextUtils.isEmpty(entity.scheduleImgUrl)){
            checkInfoLayout.setVisibility(INVISIBLE);
        }else{
            checkInfoLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * A layout pass is requested because onLayout centres infoText using its measured width.
     */
    public void setTvProgressInfo(String tip) {
        infoText.setText(tip);
        requestLayout();
        postInvalidate();
    }

    /**
     * The label starts as progress plus "%"; when isFailed is true updateState replaces it, and a
     * non-empty failedTips makes the tip view accept taps.
     */
    public final void updateProgress(int progress, boolean isFailed, String failedTips) {
        updateState(progress + "%", failedTips, isFailed, false);
        progressBar.setProgress(progress);
        requestLayout();
        postInvalidate();
    }

    /**
     * Labels the tip with progress / parseProgress to one decimal, rounded down, while the bar
     * itself moves to the raw progress against the max set by setMaxProgress.
     */
    public final void setProgressRatio(TaskEntity entity, int progress, int parseProgress) {
        String ratio;
        if (!entity.slowDecimalPoint) {
            ratio = AppUtils.toBigDecimal(progress).divide(
                    AppUtils.toBigDecimal(Integer.valueOf(parseProgress)), 1,
                    RoundingMode.DOWN).toString();
            // Trailing zeros and then a bare dot are stripped: 25 / 10 gives "2.5" and stays
            // "2.5%", while 20 / 10 gives "2.0", then "2.", then "2%".
            if (ratio != null && ratio.indexOf(".") > 0) {
                ratio = ratio.replaceAll("0+?$", "");
                ratio = ratio.replaceAll("[.]$", "");
            }
            ratio += "%";
        } else {
            // With slowDecimalPoint the one-decimal form is kept, so 20 / 10 shows "2.0%".
            ratio = AppUtils.toBigDecimal(progress).divide(
                    AppUtils.toBigDecimal(Integer.valueOf(parseProgress)), 1,
                    RoundingMode.DOWN).toString() + "%";
        }
        updateState(ratio, "", false, false);
        progressBar.setProgress(progress);
        requestLayout();
        postInvalidate();
    }

    /**
     * The max also divides the progress in onLayout, so it must stay above zero.
     */
    public void setMaxProgress(int maxRatio) {
        progressBar.setMax(maxRatio);
    }

    /**
     * Sets the label first so the normal branch keeps it; the failed and expired branches
     * overwrite it, recolour the bar's progress tint, choose a tip background by style and show
     * pointsView only for non-empty failedTips.
     */
    public final void updateState(String progress, String failedTips, boolean isFailed, boolean isExpire) {
        percentText.setText(progress);
        // Failed takes precedence over expired when both flags are true.
        if (isFailed) {
            percentText.setText("转换失败");
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#BF3535")));
            int drawableId = style == 1 ? R.drawable.ic_custom_video_make_progress_failed : R.drawable.ic_video_make_progress_failed;
            tipLayout.setBackgroundResource(drawableId);
            if (TextUtils.isEmpty(failedTips)) {
                binding.pointsView.setVisibility(GONE);
            } else {
                binding.pointsView.setVisibility(VISIBLE);
            }
        } else if (isExpire) {
            percentText.setText("视频过期");
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#797979")));
            int drawableId = style == 1 ? R.drawable.ic_custom_video_make_progress_expire : R.drawable.ic_video_make_progress_expire;
            tipLayout.setBackgroundResource(drawableId);
            if (TextUtils.isEmpty(failedTips)) {
                binding.pointsView.setVisibility(GONE);
            } else {
                binding.pointsView.setVisibility(VISIBLE);
            }
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#5B88FE")));
            int drawableId = style == 1 ? R.drawable.ic_custom_video_make_progress_bg : R.drawable.ic_video_make_progress_bg;
            tipLayout.setBackgroundResource(drawableId);
            // In the normal state pointsView is always hidden, so tip-view taps do nothing.
            binding.pointsView.setVisibility(GONE);
        }
        requestLayout();
        postInvalidate();
    }

    public int getProgress(){
        return progressBar.getProgress();
    }

    /**
     * Runs FrameLayout's layout first, then overrides the positions of the bar, tip view, infoText
     * and checkInfoLayout by hand.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_141414)));
        int progress = progressBar.getProgress();

        int parentWidth = getMeasuredWidth();

        //计算进度条
        int paddingPx = 8;

        // tipWidth includes the 8 px padding; adding it back to tipLeft below keeps the tip at its
        // measured width in mid-track, while at either edge it spans tipWidth.
        int tipWidth = tipLayout.getMeasuredWidth() + paddingPx;
        int tipHeight = tipLayout.getMeasuredHeight();

        int progressBarHeight = progressBar.getMeasuredHeight();
        // Centres the bar vertically on the tip view's height and stretches it across the full
        // width.
        int progressTop = tipHeight / 2 - progressBarHeight / 2;
        progressBar.layout(0, progressTop, parentWidth,
                progressTop + progressBarHeight);

        //计算提示布局
        int tipRight = progress * parentWidth / progressBar.getMax() + paddingPx;
        // tipRight is the progress point plus 8 px, clamped so tipLeft never goes negative. With
        // width 1000, max 100, progress 50 and a measured tip width of 120: tipWidth 128, tipRight
        // 508, tipLeft 380 then 388. At progress 0 the tip spans 0..128.
        if (tipRight < tipWidth) tipRight = tipWidth;
        int tipLeft = tipRight - tipWidth;
        int tipBottom = tipLayout.getMeasuredHeight();

        if (tipLeft > 0) {
            tipLeft += paddingPx;
        }

        // Near the end the tip is pinned right: at progress 100 in that example tipRight 1008
        // becomes 1000 and tipLeft 872.
        if (tipRight >= parentWidth) {
            //超过最右侧，调整
            tipRight = parentWidth;
            tipLeft = parentWidth - tipWidth;
        }

        tipLayout.layout(tipLeft, 0, tipRight, tipBottom);

        //计算文字布局
        int infoWidth = infoText.getMeasuredWidth();
        int infoHeight = infoText.getMeasuredHeight();
        // infoText is centred under the tip, clamped into the view's width, and its top is the tip
        // bottom just laid out.
        int infoLeft = tipLeft + (tipWidth / 2) - (infoWidth / 2);
        if (infoLeft <= 0) infoLeft = 0;
        int infoRight = infoLeft + infoWidth;
        if (infoRight >= parentWidth) {
            infoRight = parentWidth;
            infoLeft = parentWidth - infoWidth;
        }
        int infoTop = tipLayout.getBottom();
        int infoBottom = infoTop + infoHeight;
        infoText.layout(infoLeft, infoTop, infoRight, infoBottom);

        //计算checkInfoLayout的layout
        int linearWidth = checkInfoLayout.getMeasuredWidth();
        int linearHeight = checkInfoLayout.getMeasuredHeight();
        // checkInfoLayout is centred under infoText and placed directly below it; the right-edge
        // check allows half the width difference between the two views past the edge.
        int linearLeft = infoLeft + (infoWidth - linearWidth) / 2;
        int linearTop = infoBottom;
        int linearRight = linearLeft + linearWidth;
        if(linearRight>=(parentWidth + (infoWidth - linearWidth) / 2)){
            linearLeft = parentWidth - linearWidth;
            linearRight = parentWidth - (infoWidth - linearWidth) / 2;
        }
        int linearBottom = infoBottom + linearHeight;
        checkInfoLayout.layout(linearLeft, linearTop, linearRight, linearBottom);
    }

    /**
     * horizontalOffset is half the tip width less 30 px, e.g. 200 becomes 70, and it is applied as
     * reasonView's right margin only when positive.
     */
    private void showVideoMakeFailReason(View v) {
        int viewWidth = v.getWidth();
        DebugLog.log("dev showVideoMakeFailReason_width=",viewWidth);
        int horizontalOffset = viewWidth / 2 - 30;

        if (failReasonPopup == null) {
            // Built against the current activity from AppInitializer rather than this view's
            // context.
            failReasonPopup = new PopVideoFailReason(AppInitializer.getCurrentActivity());
        }

        final PopVideoFailReason popBinding = failReasonPopup;
        if (popBinding.reasonView != null) {
            if(horizontalOffset>0)
                ((ConstraintLayout.LayoutParams) popBinding.reasonView.getLayoutParams()).rightMargin = horizontalOffset;
        }
        failReasonPopup.showPopupWindow(v);
    }

    /**
     * Shows the watch popup at v, attaches a dismiss listener built from this bar and v on every
     * call, and switches tabView to the open icon.
     */
    private void showVideoPlayPopwindow(TextView v) {
        if(popWatchWindow==null)
            popWatchWindow = new PopWatchProgressWindow(AppInitializer.getCurrentActivity());
        popWatchWindow.setOnDismissListener(new ConvertProgressDismissListener(this,v));
        popWatchWindow.showPopupWindow(v);
        ((ImageView) binding.tabView).setImageResource(R.drawable.ic_progress_open_built_up);
    }
}

/*
 * Wraps an inflated caption layout that holds an outlined caption view and an example image, and
 * positions the caption vertically itself. The constructor binds both children or throws. The
 * setters pass text, size and colours on to the caption view, and setCaptionLocationRatio stores a
 * position that onLayout turns into the caption's top and bottom. Each layout pass measures the
 * caption's font metrics and text bounds, then places the caption between a top and a bottom
 * margin of limitHeight pixels.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.CaptionVideoBinding;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.DimenUtils;

import views.ViewFinder;

import logging.Logger2;

import common.ContextHolder;

import java.util.Locale;

/**
 * @description :
 * <p>
 * 字幕配置组合布局
 */
public class AiBoxCaptionConfigView extends FrameLayout {

    //上下限制高度
    public int limitHeight = DimenUtils.dp2px(8);
    public final Context context;
    public CaptionVideoBinding binding;
    /**
     * Caption size in pixels, first taken from the caption view and later replaced by
     * setCaptionTextSize; onLayout adds it to the ascent gap to get the caption box height.
     */
    public float captionTextSize;
    public AiBoxCaptionView captionView;
    public ImageView exampleImage;

    public AiBoxCaptionConfigView(Context context) {
        this(context, null);
    }

    public AiBoxCaptionConfigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxCaptionConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        // Inflated without attaching, so the root is added once, below, only after both required
        // children are found.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_caption_config_view, this, false);
        int id = R.id.ai_box_caption;
        AiBoxCaptionView captionView = (AiBoxCaptionView) ViewFinder.findChildViewById(id, rootView);
        if (captionView != null) {
            id = R.id.img_pic_example;
            ImageView imgPicExample = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imgPicExample != null) {
                binding = new CaptionVideoBinding((ConstraintLayout) rootView, captionView, imgPicExample);
                this.captionView = captionView;
                this.exampleImage = imgPicExample;
                captionTextSize = captionView.getTextSize();
                addView(binding.root);
                return;
            }
        }
        // Reached when a child is missing; id still holds the caption id if that lookup failed, or
        // the image id otherwise, so the message names the first absent view.
        String idVal = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idVal));
    }

    public void setCaptionBack(int resId) {
        exampleImage.setImageResource(resId);
    }

    /**
     * Requests a redraw and a new layout pass, so onLayout recomputes the position from
     * captionRatio.
     */
    public void setCaptionLocation(int location) {
        postInvalidate();
        requestLayout();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        textBounds = new Rect();
        Paint paint = captionView.getPaint();
        paint.getFontMetricsInt(fontMetrics = new Paint.FontMetricsInt());
        String captionContent = captionView.getText().toString();
        paint.getTextBounds(captionContent, 0, captionContent.length(), textBounds);
        Logger2.debug(String.format(Locale.CHINA, "文本框边距 left = %s, top = %s, right = %s, bottom = %s", textBounds.left, textBounds.top, textBounds.right, textBounds.bottom));
        Logger2.debug(String.format(Locale.CHINA, "位置信息 onLayout left = %s  top = %s  right = %s  bottom = %s", l, t, r, b));
        //文本框边距
        int eTop = Math.abs(fontMetrics.top - textBounds.top);
        //字幕高度
        int cMaxHeight = (int) (eTop + captionTextSize);

        // Free travel is the height minus both margins and the caption height, scaled by
        // captionRatio and offset by one margin. With height 400, limitHeight 16 and cMaxHeight
        // 60, ratio 1 gives bottom 60 + 308 + 16 = 384 and top 324; ratio 0 gives bottom 76 and
        // top 16.
        int cMaxBottom = (int) (cMaxHeight + (b - t - (limitHeight * 2) - cMaxHeight) * captionRatio + limitHeight);
        int cMaxTop = cMaxBottom - cMaxHeight;

        Logger2.debug(String.format(Locale.CHINA, "位置信息 onLayout top = %s，bottom = %s", cMaxTop, cMaxBottom));
        Logger2.info(String.format(Locale.CHINA, "文本框顶部边距 top = %s", eTop));
        captionView.layout(captionView.getLeft(), cMaxTop, captionView.getRight(), cMaxBottom);
    }

    public Paint.FontMetricsInt fontMetrics;
    public Rect textBounds;

    /**
     * 1 puts the caption at the bottom margin, 0 at the top margin.
     */
    public float captionRatio = 1f;

    //百分比根据高度计算
    public void setCaptionLocationRatio(float value) {
        // Takes a percentage measured from the bottom: 0 gives ratio 1, 25 gives 0.75 and 100
        // gives 0.
        captionRatio = (100 - value) / 100;
        Logger2.debug("当前位置占比 = " + captionRatio);
        postInvalidate();
        requestLayout();
    }

    public void setCaptionText(String s) {
        captionView.setCaptionText(s);
    }

    public void setCaptionTextSize(float size) {
        // Treats the size as dp and converts it to pixels, which the caption view's one-argument
        // setTextSize stores as is.
        captionTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        captionView.setTextSize(captionTextSize);
    }

    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
        // Only a redraw is requested, so the new margin is used at the next layout pass.
        postInvalidate();
    }

    public void setTextInnerColor(int color) {
        captionView.setTextInnerColor(color);
    }

    public void setTextOutColor(int color) {
        captionView.setTextOutColor(color);
    }

}

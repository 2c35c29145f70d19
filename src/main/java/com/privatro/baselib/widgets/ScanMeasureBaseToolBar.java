/*
 * Builds a toolbar with a back button and a title from XML attributes: text, text style and size,
 * back icon, background color, a theme and a back type. The constructor inflates the layout and
 * requires three child views. It then applies tint and background in a fixed order, so each later
 * setting overrides an earlier one. Clicking the back button finishes the hosting activity, and
 * the setters change the icon, title, background, padding and tint after construction.
 */
package com.privatro.baselib.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FooterBinding;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.DensityUtils;

import views.ViewFinder;

import common.ContextHolder;

public class ScanMeasureBaseToolBar extends FrameLayout implements View.OnClickListener {

    public final Context context;
    public ImageView backButton;
    public String title;
    // 背景颜色
    public @ColorInt
    int barBgColor;
    /**
     * Wraps the inflated layout; it is set only when all three child views are found, so the
     * setters that use it are valid once construction returns.
     */
    public FooterBinding binding;
    // 当前title文字大小
    public int textSize = 0;
    // 当前backButton图标
    public @DrawableRes
    int backIconRes = R.mipmap.takepictures_retreat;
    // back图标类型
    public int backType = 0;

    public void setOnBackPressedInterceptor(BackPressedInterceptor onBackPressedInterceptor) {
    }

    public interface BackPressedInterceptor {
        void intercept();
    }

    public ScanMeasureBaseToolBar(Context context) {
        this(context, null);
    }

    public ScanMeasureBaseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanMeasureBaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.of(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBaseToolBar);
        // 初始化字体大小
        textSize = DensityUtils.sp2px(14);
        title = typedArray.getString(R.styleable.AiBaseToolBar_android_text);
        int textStyle = typedArray.getInteger(R.styleable.AiBaseToolBar_android_textStyle, Typeface.NORMAL);
        textSize = typedArray.getDimensionPixelSize(R.styleable.AiBaseToolBar_android_textSize, textSize);
        backIconRes = typedArray.getResourceId(R.styleable.AiBaseToolBar_barBackIconRes, backIconRes);
        // getColor falls back to the field's initial 0, so hasValue is read separately to tell a
        // missing attribute from an explicit color.
        barBgColor = typedArray.getColor(R.styleable.AiBaseToolBar_barBgColor, barBgColor);
        boolean hasBgColor = typedArray.hasValue(R.styleable.AiBaseToolBar_barBgColor);
        // With no barTheme attribute the default is 1, which selects the dark theme applied
        // further down.
        int barTheme = typedArray.getInt(R.styleable.AiBaseToolBar_barTheme, 1);
        backType = typedArray.getInt(R.styleable.AiBaseToolBar_barBackType, backType);
        typedArray.recycle();

        View rootView = LayoutInflater.from(this.context).inflate(R.layout.widget_layout_select_pic_inter_base_tool_bar, this, false);
        int resId = R.id.img_page_close;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(resId, rootView);
        if (backButton != null) {
            resId = R.id.tv_close_title;
            TextView tvBarTitle = (TextView) ViewFinder.findChildViewById(resId, rootView);
            if (tvBarTitle != null) {
                resId = R.id.tv_tool_bar_title;
                TextView tvTitle = (TextView) ViewFinder.findChildViewById(resId, rootView);
                if (tvTitle != null) {
                    binding = new FooterBinding((ConstraintLayout) rootView, backButton, tvBarTitle, tvTitle, 0);
                    this.backButton = backButton;
                    // Must follow the backButton assignment, since setBarBackType reads that
                    // field.
                    setBarBackType(backType);

                    // The title view shows the XML text, as a bold span when textStyle is bold.
                    tvTitle.setText(title);
                    // The bold span is added only for exactly bold style; an italic or bold-italic
                    // value leaves the plain text.
                    if (textStyle == Typeface.BOLD && title != null) {
                        SpannableString spanText = new SpannableString(title);
                        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvTitle.setText(spanText);
                    }
                    this.backButton.setOnClickListener(this);
                    // Dark icon tint first; theme 1 replaces it with white below.
                    this.backButton.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.color_black_333)));
                    this.backButton.setImageResource(backIconRes);
                    // Default background; a barBgColor set in XML is applied after the theme below.
                    binding.getRoot().setBackgroundColor(this.context.getColor(R.color.color_white_FFF));

                    // Example: barTheme 1 with barBgColor set gives a white back icon on the XML
                    // color, because the hasBgColor step runs last.
                    if (barTheme == 1) {
                        this.backButton.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.color_white_FFF)));
                        binding.getRoot().setBackgroundColor(this.context.getColor(R.color.color_black_000));
                    }
                    if (hasBgColor) {
                        binding.getRoot().setBackgroundColor(barBgColor);
                    }
                    setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    addView(binding.getRoot());
                    return;
                }
            }
        }
        // resId names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }

    @Override
    public void onClick(View v) {
        // The stored context is cast to Activity, so a click throws ClassCastException when that
        // context is not an Activity.
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * Type 0 shows the back button; any other value hides it with GONE, which also frees its
     * layout space.
     */
    public void setBarBackType(int type) {
        if (type == 0) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * The text is set plain, so a bold span applied from the XML textStyle is not kept.
     */
    public void setToolBarTitle(String title) {
        // Updates the field and the visible title.
        this.title = title;
        ((TextView) binding.getRoot().findViewById(R.id.tv_tool_bar_title)).setText(title);
    }

    public void setBarBackIconRes(int iconRes) {
        this.backIconRes = iconRes;
        backButton.setImageResource(iconRes);
    }

    /**
     * Overrides whatever background the theme or XML set in the constructor.
     */
    public void setBarBgColor(@ColorInt int barBgColor) {
        this.barBgColor = barBgColor;
        binding.getRoot().setBackgroundColor(barBgColor);
    }

    /**
     * Applies one pixel value to all four sides of the back button.
     */
    public void setBackResPadding(int padding) {
        backButton.setPadding(padding, padding, padding, padding);
    }

    /**
     * Replaces the tint chosen by the theme in the constructor.
     */
    public void setBackResTint(@ColorInt int tintColor) {
        backButton.setImageTintList(ColorStateList.valueOf(tintColor));
    }
}

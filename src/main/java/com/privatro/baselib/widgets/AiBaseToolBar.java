/*
 * Builds a title bar from XML attributes and attaches it to this FrameLayout. The three-argument
 * constructor reads the title, style, size, back icon, background color and theme. It then
 * inflates a layout, looks up the close icon, the title view and the background view, styles them
 * and adds the inflated root. Construction throws if any of those three views is missing, so the
 * setters, which dereference the stored views, rely on a completed constructor. A click on the
 * back icon finishes the activity held in the stored context.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.DimenUtils;

import views.ViewFinder;

import common.ContextHolder;

import app.databinding.ToolbarBinding;

public class AiBaseToolBar extends FrameLayout implements View.OnClickListener {
    /**
     * Value returned by ContextHolder.get. It is used for inflation and colors, and onClick casts
     * it to an Activity, so it must be one for the back icon to work.
     */
    public final Context context;
    public String title;
    /**
     * Kept in pixels. The constructor seeds it with DimenUtils.toPx(16) and lets android:textSize
     * replace that.
     */
    public int textSize = 0;
    public int barBgColor;
    public ImageView backIcon;
    public TextView titleView;
    /**
     * Starting icon. The barBackIconRes attribute and setBarBackIconRes can replace it.
     */
    public int barBackIconRes = R.mipmap.tab_return_btn_v2;
    public int barBackType = 0;
    public ToolbarBinding binding;


    public AiBaseToolBar(@NonNull Context context) {
        this(context, null);
    }



    public AiBaseToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBaseToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.get(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBaseToolBar);
        textSize = DimenUtils.toPx(16);
        title = typedArray.getString(R.styleable.AiBaseToolBar_android_text);
        final int textStyle = typedArray.getInteger(R.styleable.AiBaseToolBar_android_textStyle, 0);
        // Read after the seed so that a layout without android:textSize keeps the 16-unit default.
        textSize = typedArray.getDimensionPixelSize(R.styleable.AiBaseToolBar_android_textSize, textSize);
        int defaultTextColor = context.getColor(R.color.color_gray_F6F6F6);
        typedArray.getColor(R.styleable.AiBaseToolBar_android_textColor, defaultTextColor);
        barBackIconRes = typedArray.getResourceId(R.styleable.AiBaseToolBar_barBackIconRes, barBackIconRes);
        barBgColor = typedArray.getColor(R.styleable.AiBaseToolBar_barBgColor, barBgColor);
        // hasValue separates an unset attribute from a color value of 0, so the background is
        // replaced only when the layout actually names a barBgColor.
        final boolean hasBarBgColor = typedArray.hasValue(R.styleable.AiBaseToolBar_barBgColor);
        // Only the value 1 switches to the light text and tint in the branch below; any other
        // value keeps the dark color.
        int barTheme = typedArray.getInt(R.styleable.AiBaseToolBar_barTheme, 0);
        barBackType = typedArray.getInt(R.styleable.AiBaseToolBar_barBackType, barBackType);
        typedArray.recycle();

        // Inflated with attachToRoot false so the root can be wrapped in the binding first and
        // added once, at the end.
        final View root = LayoutInflater.from(this.context).inflate(R.layout.widget_layout_inter_base_tool_bar, this, false);

        // Holds the id of the view currently being looked up. When a lookup returns null, control
        // falls out of the nested ifs with this id still set, and the throw below names that view.
        int id;
        // Labeled block: the break on success jumps past the throw, so the throw is reached only
        // when a lookup fails.
        missingId:
        {
            id = R.id.img_page_close;
            final ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(id, root);
            if (imgPageClose != null) {
                id = R.id.tv_tool_bar_title;
                final TextView tvToolBarTitle = (TextView) ViewFinder.findChildViewById(id, root);
                if (tvToolBarTitle != null) {
                    id = R.id.view_top_bg;
                    final View viewTopBg = ViewFinder.findChildViewById(id, root);
                    if (viewTopBg != null) {
                        final ToolbarBinding binding = new ToolbarBinding((ConstraintLayout) root, imgPageClose, tvToolBarTitle, viewTopBg, 0);
                        this.binding = binding;
                        this.backIcon = imgPageClose;
                        this.titleView = tvToolBarTitle;
                        titleView.setText(title);
                        // setTextSize(float) takes scaled pixels, so the pixel size is divided by
                        // density. Then 0.5 is subtracted and the result truncated: 48 px at
                        // density 3 gives 16 - 0.5 = 15.5, which becomes 15.
                        titleView.setTextSize((int) (textSize / DimenUtils.getDisplayMetrics().density - 0.5f));


                        // textStyle 1 means bold; it is applied only when a title was given.
                        if (textStyle == 1 && title != null) {
                            SpannableString spannableString = new SpannableString(title);
                            // The bold span covers the whole title, from 0 to its length.
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            titleView.setText(spannableString);
                        }
                        backIcon.setOnClickListener(this);


                        // The dark color and tint are applied first so that theme 1 below only has
                        // to override them.
                        titleView.setTextColor(this.context.getColor(R.color.color_black_333));
                        backIcon.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.color_black_333)));
                        backIcon.setImageResource(barBackIconRes);
                        if (barTheme == 1) {
                            titleView.setTextColor(this.context.getColor(R.color.color_gray_F6F6F6));
                            backIcon.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.color_gray_F6F6F6)));
                        }

                        // These params apply to this toolbar itself: full width, height wrapping
                        // the content.
                        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        setLayoutParams(layoutParams);
                        if (hasBarBgColor) {
                            binding.getRoot().setBackgroundColor(barBgColor);
                        }
                        addView(binding.getRoot());
                        break missingId;
                    }
                }
            }
            // getResourceName gives the full package:type/entry name of the id that failed.
            final String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


    }


    /**
     * Finishes the activity behind the stored context. This is the listener set on the back icon
     * in the constructor.
     */
    @Override
    public final void onClick(View v) {
        ((Activity) context).finish();
    }

    /**
     * Applies the same padding to all four sides of the back icon.
     */
    public void setBackResPadding(int padding) {
        backIcon.setPadding(padding, padding, padding, padding);
    }

    public void setBackResTint(int color) {
        backIcon.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * Keeps the field in step with the icon that is shown.
     */
    public void setBarBackIconRes(int barBackIconRes) {
        this.barBackIconRes = barBackIconRes;
        backIcon.setImageResource(barBackIconRes);
    }

    public void setOnBackPressedInterceptor(OnBackPressedInterceptor onBackPressedInterceptor) {
    }


    public interface OnBackPressedInterceptor {
        void onBackPressed();
    }

    /**
     * Sets the color on the bound root, the same view the constructor colors when the attribute is
     * present.
     */
    public void setBarBgColor(int barBgColor) {
        this.barBgColor = barBgColor;
        this.binding.getRoot().setBackgroundColor(barBgColor);
    }

    /**
     * Sets a plain string, so any bold span applied during construction is not kept.
     */
    public void setToolBarTitle(String title) {
        this.title = title;
        titleView.setText(title);

    }
}

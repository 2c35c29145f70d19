/*
 * Shows a points count next to an icon, with a tinted loading image, set up from XML attributes.
 * The constructor reads each styleable value over a coded default, then inflates the layout and
 * applies icon size, icon, text size, colour, optional shadow and tint to the found views.
 * setPointsCount updates the text at once and schedules a follow-up runnable one second later on a
 * main-looper handler.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import app.databinding.ImageTextBinding;
import common.ContextHolder;
import views.ViewFinder;

public class AiBoxPointsView extends FrameLayout {
    public final Context context;
    public ImageTextBinding binding;

    public ImageView loadImage, tagImage;
    public TextView countText;

    /**
     * Main-looper handler for the delayed runnable posted by setPointsCount.
     */
    public Handler handler;

    public int pointsCount; // 积分数
    public boolean pointsEnabled;
    public int iconSize; // 积分图标尺寸
    public int loadColor; // 加载控件进度条颜色
    public int iconRes; // 积分图标
    public int textColor; // TextView字体颜色
    public int textSize; // TextView字体尺寸
    public float shadowRadius; // 阴影大小
    public int shadowColor; // 阴影颜色

    public AiBoxPointsView(Context context) {
        this(context, null);
    }

    public AiBoxPointsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiBoxPointsView);

        pointsCount = 0; // 初始积分为0
        pointsCount = ta.getInt(R.styleable.AiBoxPointsView_pointsCount, pointsCount);
        // getDimension returns pixels as a float and the cast truncates; the XML value read on the
        // next line replaces it when present.
        iconSize = (int) this.context.getResources().getDimension(R.dimen.dp_12); // 设置积分图标默认尺寸为12dp
        iconSize = ta.getDimensionPixelSize(R.styleable.AiBoxPointsView_pointsIconSize, iconSize);
        loadColor = context.getColor(R.color.color_white_FFF); // 设置加载控件默认进度条颜色为白色
        loadColor = ta.getColor(R.styleable.AiBoxPointsView_pointsLoadColor, loadColor);
        iconRes = R.mipmap.points_imgs; // 默认积分图标
        iconRes = ta.getResourceId(R.styleable.AiBoxPointsView_pointsIconRes, iconRes);
        textColor = this.context.getColor(R.color.color_white_FFF); // 积分TextView颜色默认设置为白色
        textColor = ta.getColor(R.styleable.AiBoxPointsView_android_textColor, textColor);
        textSize = (int) this.context.getResources().getDimension(R.dimen.dp_16); // 积分TextView字体默认设置16dp
        textSize = ta.getDimensionPixelSize(R.styleable.AiBoxPointsView_android_textSize, textSize);
        // shadowRadius and shadowColor start at the field default 0, so without these attributes
        // no shadow is applied below.
        shadowRadius = ta.getDimensionPixelSize(R.styleable.AiBoxPointsView_android_shadowRadius, (int) shadowRadius);
        shadowColor = ta.getColor(R.styleable.AiBoxPointsView_android_shadowColor, shadowColor);

        // The TypedArray is recycled only after every value has been read from it.
        ta.recycle();

        handler = new Handler(Looper.getMainLooper());
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_points_view, this, false);
        // As elsewhere, id tracks the last lookup so the exception names the first missing view.
        int id = R.id.frame_points;
        FrameLayout framePoints = ViewFinder.findChildView(id, view);
        if (framePoints != null) {
            id = R.id.img_points_load;
            ImageView imgPointsLoad = ViewFinder.findChildView(id, view);
            if (imgPointsLoad != null) {
                id = R.id.img_points_tag;
                ImageView imgPointsTag = ViewFinder.findChildView(id, view);
                if (imgPointsTag != null) {
                    id = R.id.tv_points_count;
                    TextView tvPointsCount = ViewFinder.findChildView(id, view);
                    if (tvPointsCount != null) {
                        binding = new ImageTextBinding((ConstraintLayout) view, imgPointsLoad, imgPointsTag, tvPointsCount);
                        loadImage = imgPointsLoad;
                        tagImage = imgPointsTag;
                        countText = tvPointsCount;

                        // 有阴影半径时才设置阴影
                        if (shadowRadius > 0) {
                            countText.setShadowLayer(shadowRadius, 0, 0, shadowColor);
                        }
                        // The icon size goes through its layout params and setLayoutParams so it
                        // takes effect on the next layout.
                        ViewGroup.LayoutParams params = tagImage.getLayoutParams();
                        params.width = iconSize;
                        params.height = iconSize;
                        tagImage.setLayoutParams(params);
                        tagImage.setImageResource(iconRes);
                        // textSize is in pixels while setTextSize takes sp. Example: 16dp at
                        // density 3 is 48 px, and 48 / 3 - 0.5 = 15.5, truncated to 15.
                        countText.setTextSize((int) (textSize / getDisplayMetrics().density - 0.5)); // 像素换算为sp
                        countText.setTextColor(textColor);
                        countText.setText(String.valueOf(pointsCount));
                        loadImage.setImageTintList(ColorStateList.valueOf(loadColor));

                        addView(binding.root);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each call posts its own delayed runnable and none are removed, so rapid updates queue one
     * per call.
     */
    public void setPointsCount(int points) {
        this.pointsCount = points;
        countText.setText(String.valueOf(points));
        handler.postDelayed(new d_2(this, 6), 1000);
    }

    /**
     * Stores the size and writes it onto the icon's current layout params object.
     */
    public void setPointsIconSize(int iconSize) {
        this.iconSize = iconSize;
        ViewGroup.LayoutParams params = tagImage.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
    }

    /**
     * Density used by the constructor to turn the pixel text size into the value passed to
     * setTextSize.
     */
    private DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}

/*
 * Combines a content label, a background label and an AiBoxPointsView into one compound view
 * configured from XML. The constructor reads the text, enabled flag, points count, icon size, text
 * color and size, and the background drawable. It then inflates the layout, binds the three
 * children by id, throwing if one is missing, pushes the read values into them and attaches the
 * root. The points view is shown by setPoints only for VIP users, while setPointsShow toggles it
 * without that check. The enabled state is mirrored onto the background view, so a state-dependent
 * background follows it.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;

import views.ViewFinder;

import common.ContextHolder;

import app.databinding.DividerBinding;

public class AiBornTextView extends FrameLayout {

    public String bornContent;
    public boolean enabled;
    public int points;


    public AiBoxPointsView pointsView;
    public TextView contentView;
    public TextView backgroundView;
    public DividerBinding binding;
    public int textColor;
    public int textSize;
    public Drawable background;
    public int pointsIconSize;


    public AiBornTextView(@NonNull Context context) {
        this(context, null);
    }



    public AiBornTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBornTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used for inflation and resource lookups. The raw context is still used for attributes
        // and for the fallback drawable.
        Context finalContext = ContextHolder.get(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBornTextView);
        this.bornContent = typedArray.getString(R.styleable.AiBornTextView_android_text);
        // Defaults to true when the layout leaves android:enabled out.
        this.enabled = typedArray.getBoolean(R.styleable.AiBornTextView_android_enabled, true);
        this.points = 0;
        points = typedArray.getInt(R.styleable.AiBornTextView_pointsCount, 0);
        // The dp_12 dimension, converted to pixels by getDimension and truncated to an int. It is
        // the default icon size.
        int defaultSize = (int) (finalContext.getResources().getDimension(R.dimen.dp_12));
        this.pointsIconSize = typedArray.getDimensionPixelSize(R.styleable.AiBornTextView_pointsIconSize, defaultSize);
        int defaultColor = finalContext.getColor(R.color.color_F6F6F6);
        textColor = typedArray.getColor(R.styleable.AiBornTextView_android_textColor, defaultColor);
        defaultSize = (int) (finalContext.getResources().getDimension(R.dimen.dp_15));
        textSize = typedArray.getDimensionPixelSize(R.styleable.AiBornTextView_android_textSize, defaultSize);
        background = typedArray.getDrawable(R.styleable.AiBornTextView_android_background);
        // When no android:background is given, the enabled-state selector drawable is used
        // instead.
        if (background == null) {
            background = ContextCompat.getDrawable(context, R.drawable.selector_born_video_enabled_21dp);
        }
        // TypedArray can be closed from API 31 on; older releases use recycle. Either call
        // releases the array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }

        final View root = LayoutInflater.from(finalContext).inflate(R.layout.layout_ai_born_text_view, this, false);

        int id;
        missingId:
        {
            id = R.id.ai_points;
            final AiBoxPointsView aiPoints = (AiBoxPointsView) ViewFinder.findChildViewById(id, root);
            if (aiPoints != null) {
                id = R.id.tv_born_content;
                final TextView tvBornContent = (TextView) ViewFinder.findChildViewById(id, root);
                if (tvBornContent != null) {
                    id = R.id.view_background;
                    final TextView viewBackground = (TextView) ViewFinder.findChildViewById(id, root);
                    if (viewBackground != null) {
                        final DividerBinding binding = new DividerBinding((ConstraintLayout) root, aiPoints, tvBornContent, viewBackground, 0);
                        this.binding = binding;
                        this.backgroundView = viewBackground;
                        this.contentView = tvBornContent;
                        this.pointsView = aiPoints;
                        // Uses COMPLEX_UNIT_PX because textSize already holds pixels from
                        // getDimensionPixelSize.
                        this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        this.contentView.setTextColor(textColor);
                        backgroundView.setBackground(background);
                        // Runs only after pointsView is assigned, since setPoints and
                        // setPointsIconSize dereference it.
                        setPoints(points);
                        setPointsIconSize(pointsIconSize);


                        // An empty or missing attribute leaves the text set in the layout itself.
                        if (!TextUtils.isEmpty(bornContent)) {
                            this.contentView.setText(bornContent);
                        }

                        ConstraintLayout bindingRoot;
                        // Both branches pick binding.root, so the type value does not change which
                        // view is added.
                        switch (binding.type) {
                            case 0:
                                bindingRoot = binding.root;
                                break;
                            default:
                                bindingRoot = binding.root;
                                break;
                        }
                        this.addView(bindingRoot);
                        // Called last because the overridden setEnabled dereferences
                        // backgroundView.
                        setEnabled(enabled);

                        break missingId;
                    }
                }
            }
            final String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }



    }



    public void setBornContent(String text) {
        this.bornContent = text;
        contentView.setText(text);
    }

    /**
     * Stores the flag and forwards it to the background view, so its selector drawable can switch
     * with the state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
        this.backgroundView.setEnabled(enabled);
    }


    /**
     * The count is stored on every call, but the VIP check is repeated each time. A non-VIP user
     * gets the view hidden, and the count is not passed on to it.
     */
    public void setPoints(int points) {
        this.points = points;
        if (UserManage.isVip()) {
            pointsView.setVisibility(VISIBLE);
            pointsView.setPointsCount(points);
        } else {
            pointsView.setVisibility(GONE);
        }

    }

    public void setPointsIconSize(int pointsIconSize) {
        this.pointsIconSize = pointsIconSize;
        pointsView.setPointsIconSize(pointsIconSize);
    }

    /**
     * Skips the VIP check, and a later setPoints call overrides whatever this sets.
     */
    public void setPointsShow(boolean show) {
        if (show) {
            pointsView.setVisibility(VISIBLE);
        } else {
            pointsView.setVisibility(GONE);
        }
    }
}

/*
 * Builds a top bar with a title, a close button and a history button, themed light or dark. The
 * constructor reads the title, theme and history-button visibility from attributes, inflates the
 * layout, fails fast if any of the three child views is missing, wraps them in an ImageRowBinding
 * and applies the theme colours. Close finishes the current activity. History goes to
 * CustomerServiceHelper when historyToolVisible is positive; otherwise it calls the registered
 * listener, if there is one.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.CustomerServiceHelper;

import app.app.AppInitializer;

import views.ViewFinder;

import common.ContextHolder;

import app.databinding.ImageRowBinding;

public class AiBoxTopBarView extends FrameLayout implements View.OnClickListener {

    public TextView titleView;

    public ImageView skipView;

    public ImageView historyView;

    public ImageRowBinding binding;

    public int themeType = 0;

    /**
     * 右上角历史作品记录按钮的可见性，取值同 View.setVisibility
     */
    public int toolVisible = 0;

    /**
     * Not set by the constructor, so it stays 0 and history clicks go to the listener unless a
     * caller sets a positive value, which is then passed to jumpToHistory.
     */
    public int historyToolVisible;

    public AiBoxTopBarView(Context context) {
        this(context, null);
    }

    public AiBoxTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Context resolvedContext = ContextHolder.resolve(context);

        String pageTitle;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AiBoxTopBarView);
        pageTitle = array.getString(R.styleable.AiBoxTopBarView_pageTitle);
        themeType = array.getInt(R.styleable.AiBoxTopBarView_themeType, themeType);
        // The historyToolVisible attribute fills toolVisible, not the field of that name, and it
        // reaches setVisibility unchanged.
        toolVisible = array.getInt(R.styleable.AiBoxTopBarView_historyToolVisible, toolVisible);
        // All attribute values are copied into locals or fields first, so the array can be
        // recycled before the layout is inflated.
        array.recycle();

        View view = LayoutInflater.from(resolvedContext).inflate(R.layout.layout_ai_box_top_bar_view, this, false);

        final ImageView imgHistory = (ImageView) ViewFinder.findChildViewById(R.id.img_history, view);
        if (imgHistory == null) {
            String missingId = view.getResources().getResourceName(R.id.img_history);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
        if (imgPageClose == null) {
            String missingId = view.getResources().getResourceName(R.id.img_page_close);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final TextView tvPageTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_page_title, view);
        if (tvPageTitle == null) {
            String missingId = view.getResources().getResourceName(R.id.tv_page_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view, the three checked children and 0 are packed into one binding, whose root
        // is styled and added at the end.
        binding = new ImageRowBinding((ConstraintLayout) view, imgHistory, imgPageClose, tvPageTitle, 0);

        this.skipView = imgPageClose;
        this.titleView = tvPageTitle;
        this.historyView = imgHistory;
        titleView.setText(pageTitle);

        historyView.setVisibility(toolVisible);
        skipView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        // themeType 0 gives a white bar with dark icons and title; any other value gives a dark
        // bar with light ones.
        if (themeType == 0) {
            binding.getRoot().setBackgroundColor(resolvedContext.getColor(R.color.white));
            skipView.setImageTintList(ColorStateList.valueOf(resolvedContext.getColor(R.color.color_333333)));
            titleView.setTextColor(resolvedContext.getColor(R.color.color_333333));
            historyView.setImageTintList(ColorStateList.valueOf(resolvedContext.getColor(R.color.color_333333)));
        } else {
            binding.getRoot().setBackgroundColor(resolvedContext.getColor(R.color.color_121212));
            skipView.setImageTintList(ColorStateList.valueOf(resolvedContext.getColor(R.color.color_F6F6F6)));
            titleView.setTextColor(resolvedContext.getColor(R.color.color_F6F6F6));
            historyView.setImageTintList(ColorStateList.valueOf(resolvedContext.getColor(R.color.color_F6F6F6)));
        }
        addView(binding.getRoot());
    }

    @Override
    public final void onClick(View v) {
        // Views are matched by identity against the two stored buttons; clicks from any other view
        // do nothing.
        if (v == skipView) {
            AppInitializer.getCurrentActivity().finish();
        } else if (v == historyView) {
            if (historyToolVisible > 0) {
                CustomerServiceHelper.getInstance().jumpToHistory(historyToolVisible);
                return;
            }
            // With no listener registered and no positive historyToolVisible, a history click is
            // ignored.
            if (historySkipListener == null) {
                return;
            }
            historySkipListener.onHistorySkip();
        }
    }
    public OnHistorySkipListener historySkipListener;

    public interface OnHistorySkipListener {
        void onHistorySkip();
    }

    public void setOnHistorySkipListener(final OnHistorySkipListener skipListener) {
        this.historySkipListener = skipListener;
    }

    /**
     * Gives both buttons the same background drawable, for example a ripple.
     */
    public void setToolClickBackground(@DrawableRes final int resId) {
        skipView.setBackgroundResource(resId);
        historyView.setBackgroundResource(resId);
    }
}

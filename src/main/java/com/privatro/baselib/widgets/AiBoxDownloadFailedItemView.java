/*
 * Inflates the download-failed item layout, checks that each of its four required child views
 * exists, holds them in a CompatPanelBinding and adds the root to this frame. A tap on the retry
 * text calls the ActionCallback set through setOnDownloadRetryClickListener, if one is set.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;

import common.ContextHolder;

import views.ViewFinder;

import app.databinding.CompatPanelBinding;

import app.download.ActionCallback;

public class AiBoxDownloadFailedItemView extends FrameLayout implements View.OnClickListener {
    //和接口进行关联
    public ActionCallback retryListener;
    public CompatPanelBinding binding;

    public LinearLayoutCompat linearFailed169;
    public LinearLayoutCompat linearFailed916;
    public TextView retryButton;


    public AiBoxDownloadFailedItemView(Context context) {
        this(context, null);
    }

    public AiBoxDownloadFailedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxDownloadFailedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context = ContextHolder.wrap(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        // The layout is inflated without being attached, so that the root is added to this frame
        // only after every lookup has succeeded.
        View view = inflate.inflate(R.layout.layout_ai_box_download_failed_item_view, this, false);
        // Every child view is required; a missing one fails with its resource name
        int id = R.id.frame_failed;
        // frame_failed is only checked to be present; it is not passed to the binding or kept in a
        // field.
        FrameLayout frameFailed = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (frameFailed != null) {
            id = R.id.linear_failed_169;
            LinearLayoutCompat failed169 = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
            if (failed169 != null) {
                id = R.id.linear_failed_916_11;
                LinearLayoutCompat failed916 = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
                if (failed916 != null) {
                    id = R.id.tv_retry;
                    TextView tvRetry = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvRetry != null) {
                        binding = new CompatPanelBinding((ConstraintLayout) view, failed169, failed916, tvRetry);
                        linearFailed169 = failed169;
                        linearFailed916 = failed916;
                        retryButton = tvRetry;

                        retryButton.setOnClickListener(this);

                        addView(binding.root);
                        return;
                    }
                }
            }
        }
        // Each step sets id before its lookup, so id holds the id of the first view that was not
        // found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        // Only taps on the retry text count, and they do nothing while no listener is set.
        if (v == retryButton) {
            if (retryListener == null)
                return;
            retryListener.onAction();
        }
    }

    /**
     * Setting a new callback replaces the old one; null turns retry taps off.
     */
    public void setOnDownloadRetryClickListener(ActionCallback callback) {
        //与接口建立关联
        retryListener = callback;
    }
}

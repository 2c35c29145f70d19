/*
 * Inflates the full-page download-failed layout, checks that each of its five required children
 * exists (an error Lottie animation, two text views and a retry text inside a container), holds
 * them in a LottieStateBinding and adds the root to this frame. Taps on the retry text go to the
 * ActionCallback set through setOnDownloadRetryClickListener, if one is set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.R;

import common.ContextHolder;

import views.ViewFinder;

import app.databinding.LottieStateBinding;

import app.download.ActionCallback;

public class AiBoxDownloadFailedPageView extends FrameLayout implements View.OnClickListener {
    //和接口进行关联
    public ActionCallback retryListener;
    public LottieStateBinding binding;
    public TextView retryButton;

    public AiBoxDownloadFailedPageView(Context context) {
        this(context, null);
    }

    public AiBoxDownloadFailedPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxDownloadFailedPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context = ContextHolder.wrap(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        // The layout is inflated without being attached and is added only after all the lookups
        // succeed, so a failed lookup leaves this frame empty.
        View view = inflate.inflate(R.layout.layout_ai_box_download_failed_page_view, this, false);
        // Every child view is required; a missing one fails with its resource name
        int id = R.id.linear_failed;
        LinearLayoutCompat linearFailed = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
        if (linearFailed != null) {
            id = R.id.lottie_error;
            LottieAnimationView lottieError = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
            if (lottieError != null) {
                id = R.id.tv_download_failed;
                TextView tvDownloadFailed = (TextView) ViewFinder.findChildViewById(id, view);
                if (tvDownloadFailed != null) {
                    id = R.id.tv_failed_msg;
                    TextView tvFailedMsg = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvFailedMsg != null) {
                        id = R.id.tv_retry;
                        TextView tvRetry = (TextView) ViewFinder.findChildViewById(id, view);
                        if (tvRetry != null) {
                            binding = new LottieStateBinding((ConstraintLayout) view, linearFailed, lottieError,
                                    tvDownloadFailed, tvFailedMsg, tvRetry);
                            retryButton = tvRetry;

                            retryButton.setOnClickListener(this);

                            ConstraintLayout root;
                            // Both branches pick binding.root, so the root that gets added is the
                            // same for any variant.
                            switch (binding.variant) {
                                case 0:
                                    root = binding.root;
                                    break;
                                default:
                                    root = binding.root;
                                    break;
                            }
                            addView(root);
                            return;
                        }
                    }
                }
            }
        }
        // id was set before each lookup, so it names the first child that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        // Only taps on the retry text count, and they do nothing until a listener is set.
        if (v == retryButton) {
            if (retryListener == null)
                return;
            retryListener.onAction();
        }
    }

    /**
     * Replaces any earlier callback; passing null turns retry taps off.
     */
    public void setOnDownloadRetryClickListener(ActionCallback callback) {
        //与接口建立关联
        retryListener = callback;
    }
}

/*
 * Guide screen that prints four texts and then reveals a control area with a button leading to
 * GuideLoadActivity. initViews creates the main-looper handler, fills printViews in print order
 * and calls startPrintingAt(0). Each call installs a finish callback on one view. Until the last
 * index, that callback posts a DelayedStepRunnable with the finished index after 200 ms; after the
 * last one it scrolls down and fades the control area in. The first view starts through a 1500 ms
 * delayed ListUpdateTask, and later ones start printing at once.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.guide.DelayedStepRunnable;
import app.util.ListUpdateTask;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;

import views.ViewFinder;

import java.util.ArrayList;

import screen.ActivityGuideAiStartBinding;

public class GuideAiStartActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_FLAG;
    public ActivityGuideAiStartBinding binding;
    public ArrayList<AiBoxPrinterEditText> printViews;
    /**
     * Created in initViews before startPrintingAt(0), which posts to it; null until then.
     */
    public Handler handler;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Same lookup pattern as the first guide screen: id tracks the view being sought, so a
        // missing view throws a NullPointerException naming it. img_page_back, lottie_robot_anim
        // and view_guide_line are only checked for presence and are not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_guide_ai_start, null, false);
        int id = R.id.abp_desc_1;
        AiBoxPrinterEditText secondText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_desc_1, view);
        if (secondText != null) {
            id = R.id.abp_desc_2;
            AiBoxPrinterEditText fourthText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_desc_2, view);
            if (fourthText != null) {
                id = R.id.abp_had_func;
                AiBoxPrinterEditText firstText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_had_func, view);
                if (firstText != null) {
                    id = R.id.abp_i_have;
                    AiBoxPrinterEditText thirdText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_i_have, view);
                    if (thirdText != null) {
                        id = R.id.container_control;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_control, view);
                        if (contentLayout != null) {
                            id = R.id.img_page_back;
                            if (ViewFinder.findChildViewById(R.id.img_page_back, view) != null) {
                                id = R.id.lottie_dot_load;
                                LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_dot_load, view);
                                if (lottieView != null) {
                                    id = R.id.lottie_robot_anim;
                                    if (ViewFinder.findChildViewById(R.id.lottie_robot_anim, view) != null) {
                                        id = R.id.question_container;
                                        ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(R.id.question_container, view);
                                        if (scrollView != null) {
                                            id = R.id.tv_start_ai_trip;
                                            TextView nextButton = (TextView) ViewFinder.findChildViewById(R.id.tv_start_ai_trip, view);
                                            if (nextButton != null) {
                                                id = R.id.view_guide_line;
                                                if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                    this.binding = new ActivityGuideAiStartBinding(constraintLayout,
                                                            secondText, fourthText, firstText, thirdText,
                                                            contentLayout, lottieView, scrollView, nextButton);
                                                    return constraintLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        this.handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        // List order sets print order: index 0 is firstText from abp_had_func, 1 is secondText
        // from abp_desc_1, 2 is thirdText from abp_i_have and 3 is fourthText from abp_desc_2.
        this.printViews = new ArrayList<>();
        this.printViews.add(this.binding.firstText);
        this.printViews.add(this.binding.secondText);
        this.printViews.add(this.binding.thirdText);
        this.printViews.add(this.binding.fourthText);
        startPrintingAt(0);
    }

    /**
     * index must lie in 0 to size minus 1, or get throws IndexOutOfBoundsException.
     */
    public final void startPrintingAt(final int index) {
        final AiBoxPrinterEditText printView = this.printViews.get(index);
        // The callback is replaced on each call, so each view gets its own listener with its index
        // captured.
        printView.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public final void onPrintFinished() {
                // With four views, indices 0, 1 and 2 post the next step, and index 3 takes the
                // final branch.
                if (index < GuideAiStartActivity.this.printViews.size() - 1) {
                    GuideAiStartActivity.this.handler.postDelayed(new DelayedStepRunnable(GuideAiStartActivity.this, index), 200L);
                } else {
                    // Last text printed: scroll down and fade in the content
                    GuideAiStartActivity.this.binding.scrollView.smoothScrollTo(0, DensityUtils.dimenToPx(558));
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setDuration(1500L);
                    // setFillAfter keeps the area opaque after the 1500 ms fade, and the area is
                    // made visible before the animation starts so the fade can be seen.
                    fadeIn.setFillAfter(true);
                    GuideAiStartActivity.this.binding.contentLayout.setVisibility(View.VISIBLE);
                    GuideAiStartActivity.this.binding.contentLayout.startAnimation(fadeIn);
                }
            }

            @Override
            public final void onPrintStart() {
            }
        });
        // Only the first view waits: ListUpdateTask with argument 7 runs 1500 ms later with this
        // activity and the view, while other indices print immediately.
        if (index == 0) {
            this.handler.postDelayed(new ListUpdateTask(7, this, printView), 1500L);
        } else {
            printView.startPrinting();
        }
        // Set again on every step; the same listener object is registered each time.
        this.binding.nextButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
    }

    /**
     * Only the next button acts, opening GuideLoadActivity and finishing this screen so it is not
     * kept behind.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.binding.nextButton) {
            startActivity(new Intent(this, GuideLoadActivity.class));
            finish();
        }
    }

    @Override
    public final void releaseResources() {
    }
}

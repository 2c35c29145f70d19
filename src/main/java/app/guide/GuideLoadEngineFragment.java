/*
 * Drives a guide step with two selectable option cards and a select-all button. createView checks
 * and binds the layout; initData reports funnel step 3, posts a delayed g_2, and wires print-end
 * and click handling. When printText finishes, the view scrolls to the bottom and the option,
 * action and select-all views appear, with a 1500 ms fade on the options panel. Clicks toggle two
 * 0/1 flags, and the pair decides how select-all looks. Start or skip reports the next step to
 * UserManage.tCallback.
 */
package app.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.ui.guide.GuideLoadEngineActivity;
import com.privatro.metasearchaichat.ui.guide.SecondGuideActivity;

import app.adapter.BaseBindFragment;
import databinding.InputFocusHost;
import logging.Logger2;
import navigation.ActivityNavigator;
import views.ViewFinder;

/**
 * Guide step with two toggle options and a select-all button; start and skip both advance to the
 * step after it: index 3 in SecondGuideActivity (where it is index 2), 4 in the five-step guides
 * (where it is index 3); the three-step guides clamp 4 to their last step.
 */
public class GuideLoadEngineFragment extends BaseBindFragment<BasePresenter> {
    public static final int DEFAULT_INDEX = 0;
    public Handler mainHandler;
    /**
     * Assigned in createView and read by every handler here and by GuideLoadEngineAnimEndListener,
     * so it must be set before either runs.
     */
    public InputFocusHost binding;
    /**
     * Cached from the binding in initData so the print callback can scroll it.
     */
    public NestedScrollView scrollView;
    /**
     * 1 means option one is selected and 0 means it is not. Both flags start at 1, and onClick
     * only ever stores 0 or 1.
     */
    public int optionOneSelected = 1;
    /**
     * Same encoding for option two; select-all is drawn as active only while both flags are 1.
     */
    public int optionTwoSelected = 1;

    @Override
    public final void initData() {
        mainHandler = new Handler(Looper.getMainLooper());
        // Reports step 3 under funnelId1803 each time initData runs.
        FunnelReporter.getInstance().reportFunnelStep(3, FunnelReporter.funnelId1803);
        scrollView = binding.scrollView;
        // The panels become visible only in onPrintEnd, after printText has finished.
        binding.printText.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public void onPrintEnd() {
                // Jumps to the bottom of the scroll view before the panels are shown.
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                binding.optionsPanel.setVisibility(View.VISIBLE);
                binding.actionsPanel.setVisibility(View.VISIBLE);
                binding.selectAllButton.setVisibility(View.VISIBLE);
                // The check icon is shown along with the panels, matching the start state where
                // both flags are 1.
                binding.checkIcon.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(1500);// 动画持续时间，单位毫秒
                alphaAnimation.setFillAfter(true);
                // Only optionsPanel fades in; actionsPanel, select-all and the check icon appear
                // at once.
                binding.optionsPanel.startAnimation(alphaAnimation);
            }

            @Override
            public void onPrintStart() {

            }
        });
        // Posts g_2, built with this fragment and 7, to run on the main thread after 1500 ms.
        mainHandler.postDelayed(new com.google.android.material.search.g_2(this, 7), 1500);
        // This fragment handles all five clicks in onClick, telling the views apart by identity.
        binding.startButton.setOnClickListener(this);
        binding.skipButton.setOnClickListener(this);
        binding.selectAllButton.setOnClickListener(this);
        // The option cards show their state by swapping between two background mipmaps.
        binding.optionOneLayout.setOnClickListener(this);
        binding.optionTwoLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Start opens GuideLoadEngineActivity and then advances the guide; both happen only when
        // tCallback is set.
        if (view == binding.startButton) {
            if (UserManage.tCallback != null) {
                ActivityNavigator.start(fragmentActivity, GuideLoadEngineActivity.class);
                UserManage.tCallback.onIndex(UserManage.tCallback instanceof SecondGuideActivity ? 3 : 4);
            }
        } else if (view == binding.skipButton) {
            if (UserManage.tCallback != null) {
                // Skip advances the same way as start but opens no activity.
                UserManage.tCallback.onIndex(UserManage.tCallback instanceof SecondGuideActivity ? 3 : 4);
            }
        } else if (view == binding.selectAllButton) {
            // Select-all forces both flags to 1 and paints both cards as selected, even if they
            // already are.
            optionOneSelected = 1;
            optionTwoSelected = 1;
            binding.selectAllButton.setBackgroundResource(R.drawable.solid_ffffff_round12_store_2_7076ff);
            binding.checkIcon.setVisibility(View.VISIBLE);
            binding.optionOneLayout.setBackgroundResource(R.mipmap.deepseek_bg_s);
            binding.optionTwoLayout.setBackgroundResource(R.mipmap.deepseek_bg_s);
        } else if (view == binding.optionOneLayout) {
            // A selected card becomes unselected. Because the pair is then no longer both 1,
            // select-all is drawn inactive and the check icon is hidden.
            if (optionOneSelected == 1) {
                optionOneSelected = 0;
                binding.optionOneLayout.setBackgroundResource(R.mipmap.deepseek_bg);
                binding.selectAllButton.setBackgroundResource(R.drawable.solid_ffffff_round12_store_1_1a000000);
                binding.checkIcon.setVisibility(View.GONE);

            } else {
                // Reselecting restores select-all only when option two is also 1. E.g. flags (0,1)
                // become (1,1) and select-all turns back on, while (0,0) become (1,0) and it stays
                // off.
                optionOneSelected = 1;
                binding.optionOneLayout.setBackgroundResource(R.mipmap.deepseek_bg_s);
                if (optionOneSelected == 1 && optionTwoSelected == 1) {
                    binding.selectAllButton.setBackgroundResource(R.drawable.solid_ffffff_round12_store_2_7076ff);
                    binding.checkIcon.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == binding.optionTwoLayout) {
            // Same toggle as the option one branch, with the roles of the two flags swapped.
            if (optionTwoSelected == 1) {
                optionTwoSelected = 0;
                binding.optionTwoLayout.setBackgroundResource(R.mipmap.deepseek_bg);
                binding.selectAllButton.setBackgroundResource(R.drawable.solid_ffffff_round12_store_1_1a000000);
                binding.checkIcon.setVisibility(View.GONE);
            } else {
                optionTwoSelected = 1;
                binding.optionTwoLayout.setBackgroundResource(R.mipmap.deepseek_bg_s);
                if (optionOneSelected == 1 && optionTwoSelected == 1) {
                    binding.selectAllButton.setBackgroundResource(R.drawable.solid_ffffff_round12_store_2_7076ff);
                    binding.checkIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {

    }

    @Override
    public final void onResume() {
        // Runs when the fragment is entered again.
        super.onResume();
        Logger2.log("tester 重新进入");
        // Starts any postponed enter transition each time the fragment resumes.
        startPostponedEnterTransition();
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // id holds the ID of the current lookup, so the exception reports the missing view.
        View rootView = inflater.inflate(R.layout.fragment_guide_auto_video, container, false);
        int id = R.id.abp_engine;
        AiBoxPrinterEditText aiBoxPrinterEditText = ViewFinder.findChildViewById(R.id.abp_engine, rootView);
        if (aiBoxPrinterEditText != null) {
            id = R.id.cl_deepseek_r1;
            ConstraintLayout constraintLayout = ViewFinder.findChildViewById(R.id.cl_deepseek_r1, rootView);
            if (constraintLayout != null) {
                id = R.id.cl_deepseek_v3;
                ConstraintLayout constraintLayout2 = ViewFinder.findChildViewById(R.id.cl_deepseek_v3, rootView);
                if (constraintLayout2 != null) {
                    id = R.id.img_chose_logo;
                    ImageView imageView = ViewFinder.findChildViewById(R.id.img_chose_logo, rootView);
                    if (imageView != null) {
                        id = R.id.linear_control;
                        LinearLayout linearLayout = ViewFinder.findChildViewById(R.id.linear_control, rootView);
                        if (linearLayout != null) {
                            id = R.id.ll_model_chose;
                            LinearLayout linearLayout2 = ViewFinder.findChildViewById(R.id.ll_model_chose, rootView);
                            if (linearLayout2 != null) {
                                id = R.id.lottie_dot_load;
                                LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(R.id.lottie_dot_load, rootView);
                                if (lottieAnimationView != null) {
                                    id = R.id.nest_scroll_view;
                                    NestedScrollView nestedScrollView = ViewFinder.findChildViewById(R.id.nest_scroll_view, rootView);
                                    if (nestedScrollView != null) {
                                        id = R.id.tv_correct;
                                        TextView textView = ViewFinder.findChildViewById(R.id.tv_correct, rootView);
                                        if (textView != null) {
                                            id = R.id.tv_double_chose;
                                            TextView textView2 = ViewFinder.findChildViewById(R.id.tv_double_chose, rootView);
                                            if (textView2 != null) {
                                                id = R.id.tv_no_excited;
                                                TextView textView3 = ViewFinder.findChildViewById(R.id.tv_no_excited, rootView);
                                                if (textView3 != null) {
                                                    // The root cast assumes a ConstraintLayout root; the
                                                    // eleven found views go to InputFocusHost in lookup
                                                    // order.
                                                    binding = new InputFocusHost((ConstraintLayout) rootView,
                                                            aiBoxPrinterEditText, constraintLayout, constraintLayout2,
                                                            imageView, linearLayout, linearLayout2, lottieAnimationView,
                                                            nestedScrollView, textView, textView2, textView3);
                                                    return rootView;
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
        // Reached only after a failed lookup; id then names that view's resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

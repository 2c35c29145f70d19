/*
 * Runs one yes/no guide question screen. createView inflates the layout, checks that every
 * required child view exists and packs them into a GuideRadioBinding; initViews and initData then
 * wire listeners and start the entrance effects through that binding. initData fades in
 * lottieView2 over 300 ms, registers a print callback on titlePrinter and posts a DispatchRunnable
 * to the main thread after 1500 ms. Confirm and cancel clicks both report step 2 to the shared
 * UserManage.tCallback, and onChecked schedules a ReplaceOrderFailedTask 50 ms later on the same
 * handler. binding must be set by createView before initViews or initData runs, and mainHandler
 * must exist before onChecked is called.
 */
package app.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup;

import app.adapter.BaseBindFragment;
import app.callbacks.DispatchRunnable;
import databinding.GuideRadioBinding;
import app.render3.ReplaceOrderFailedTask;
import views.ViewFinder;

/**
 * Acts both as the plain RadioGroup listener for answerGroup, registered in initViews, and as an
 * OnCheckedListener of the custom check group.
 */
public class AiGuideRadioFragment extends BaseBindFragment<BasePresenter> implements RadioGroup.OnCheckedChangeListener, AiBoxGuideCheckRadioGroup.OnCheckedListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Main-looper handler created in initData; every delayed task this fragment posts goes through
     * it, so those tasks run on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Set once in createView; every other method reads views through it, so none of them may run
     * before the view is created.
     */
    public GuideRadioBinding binding;

    @Override
    public final void initData() {
        // Created first, because the postDelayed call below and any later onChecked call both need
        // it.
        mainHandler = new Handler(Looper.getMainLooper());

        // Attribution ad type 5 gets a different summary text; any other type keeps the text from
        // the layout.
        if (UserManage.getUserBean().attributionAdType == 5) {
            binding.summaryText.setText("我们会根据您的选择，加载不同的音乐高级选项");
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // The listener is given this fragment, so its end callback can reach this fragment's
        // fields once the 300 ms fade finishes.
        alphaAnimation.setAnimationListener(new ShowViewEndListener(this));
        alphaAnimation.setDuration(300);
        // Made visible before the animation starts; otherwise the fade from alpha 0 to 1 would
        // play on a view that is not shown.
        binding.lottieView2.setVisibility(View.VISIBLE);
        binding.lottieView2.startAnimation(alphaAnimation);
        binding.titlePrinter.setOnPrintCallback(new PrintStartCallback(this));

        // Runs on the main thread after 1500 ms; the 6 is passed to DispatchRunnable unchanged.
        mainHandler.postDelayed(new DispatchRunnable(this, 6), 1500);
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int attributionAdType = UserManage.getUserBean().attributionAdType;
        }
    }

    @Override
    public final void initViews() {
        // answerGroup comes from the binding, so this needs createView to have run first.
        binding.answerGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (checkId == binding.optionButton.getId()) {

        }
    }

    @Override
    public final void onChecked() {
        // Fires 50 ms after a check on the UI handler; mainHandler is null until initData has run.
        mainHandler.postDelayed(new ReplaceOrderFailedTask(this, 12), 50);
    }

    @Override
    public final void onClick(View view) {
        // Confirm and cancel lead to the same place, so which one is tapped does not change the
        // target index 2.
        if (view == binding.confirmButton || view == binding.cancelButton){
            // tCallback is a shared static field; when it is null, the click is ignored.
            if (UserManage.tCallback != null) {
                UserManage.tCallback.onIndex(2);
            }
        }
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
        // Each lookup below records its ID in id first, so the exception can name the exact view
        // that is missing.
        View rootView = inflater.inflate(R.layout.fragment_guide_two_question, container, false);
        int id = R.id.abp_question1;
        // Lookups run in order and stop at the first null, so only the first missing view is
        // reported.
        AiBoxPrinterEditText aiBoxPrinterEditText = ViewFinder.findChildViewById(R.id.abp_question1, rootView);
        if (aiBoxPrinterEditText != null) {
            id = R.id.abp_question2;
            AiBoxPrinterEditText aiBoxPrinterEditText2 = ViewFinder.findChildViewById(R.id.abp_question2, rootView);
            if (aiBoxPrinterEditText2 != null) {
                id = R.id.linear_guide_control;
                LinearLayout linearLayout = ViewFinder.findChildViewById(R.id.linear_guide_control, rootView);
                if (linearLayout != null) {
                    id = R.id.lottie_dot_load;
                    LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(R.id.lottie_dot_load, rootView);
                    if (lottieAnimationView != null) {
                        id = R.id.lottie_robot_head;
                        LottieAnimationView lottieAnimationView2 = ViewFinder.findChildViewById(R.id.lottie_robot_head, rootView);
                        if (lottieAnimationView2 != null) {
                            id = R.id.question_answer_list;
                            AiBoxGuideCheckRadioGroup aiBoxGuideCheckRadioGroup = ViewFinder.findChildViewById(R.id.question_answer_list, rootView);
                            if (aiBoxGuideCheckRadioGroup != null) {
                                id = R.id.rb_can;
                                RadioButton radioButton = ViewFinder.findChildViewById(R.id.rb_can, rootView);
                                if (radioButton != null) {
                                    id = R.id.rb_no;
                                    // rb_no is only checked for presence; it is not passed to the
                                    // binding.
                                    if (ViewFinder.findChildViewById(R.id.rb_no, rootView) != null) {
                                        id = R.id.rg_answer;
                                        RadioGroup radioGroup = ViewFinder.findChildViewById(R.id.rg_answer, rootView);
                                        if (radioGroup != null) {
                                            id = R.id.tv_guide_continue;
                                            TextView textView = ViewFinder.findChildViewById(R.id.tv_guide_continue, rootView);
                                            if (textView != null) {
                                                id = R.id.tv_guide_skip;
                                                TextView textView2 = ViewFinder.findChildViewById(R.id.tv_guide_skip, rootView);
                                                if (textView2 != null) {
                                                    id = R.id.tv_robot_question;
                                                    TextView textView3 = ViewFinder.findChildViewById(R.id.tv_robot_question, rootView);
                                                    if (textView3 != null) {
                                                        // The cast assumes the inflated layout's root is a
                                                        // ConstraintLayout; any other root type throws
                                                        // ClassCastException here.
                                                        binding = new GuideRadioBinding((ConstraintLayout) rootView,
                                                                aiBoxPrinterEditText, aiBoxPrinterEditText2, linearLayout,
                                                                lottieAnimationView, lottieAnimationView2, aiBoxGuideCheckRadioGroup,
                                                                radioButton, radioGroup, textView, textView2, textView3);
                                                        // Returns the same root view that the binding wraps.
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
        }
        // Reached only when some required child view is absent; id still holds the ID of the failed
        // lookup.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Runs the sex-and-age step of the guide as a chain of animations and printer callbacks. initData
 * fades headerView in, and that fade's end listener fades titleView in; initData also gives
 * printerSubtitle an IntroPrintCallback. Once printerSubtitle starts printing, genderGroup fades
 * in and printerTitle is started with a ShowControlsCallback, which reveals the age wheel and
 * wires nextButton and skipButton to onClick. Gender choices are written to the shared user bean
 * and saved, and the buttons hand control on through UserManage.tCallback with index 1. binding is
 * set by createView and must exist before initViews or initData run.
 */
package app.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseBindFragment;
import app.util.RunOnUiRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.baselib.widgets.NumberWheelView;

import app.download.IndexCallback;

import views.ViewFinder;

import bindings.GuideFragmentBinding;

/**
 * 引导页面 Fragment，以打印机打字效果显示引导文字，并提供年龄选择轮和性别选择。
 * 用户选择性别后更新用户 Bean。
 */
public class GuideFragment extends BaseBindFragment<BasePresenter>
        implements RadioGroup.OnCheckedChangeListener {

    /** ViewBinding 实例 */
    public GuideFragmentBinding binding;

    /** 主线程 Handler，用于延迟启动打印 */
    public Handler handler;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the inflated root is returned without being attached to
        // container.
        View view = inflater.inflate(R.layout.fragment_guide_sex_age, container, false);
        // id is set to each ID just before it is looked up, so when a lookup returns null the
        // exception below names that view; if abp_age is found but abp_sex is not, id is still
        // R.id.abp_sex when the chain falls through.
        int id = R.id.abp_age;
        AiBoxPrinterEditText printerTitle = (AiBoxPrinterEditText) ViewFinder.findById(R.id.abp_age, view);
        if (printerTitle != null) {
            id = R.id.abp_sex;
            AiBoxPrinterEditText printerSubtitle = (AiBoxPrinterEditText) ViewFinder.findById(R.id.abp_sex, view);
            if (printerSubtitle != null) {
                id = R.id.age_select_view;
                View ageLabel = ViewFinder.findById(R.id.age_select_view, view);
                if (ageLabel != null) {
                    id = R.id.ageWheelView;
                    NumberWheelView ageWheel = (NumberWheelView) ViewFinder.findById(R.id.ageWheelView, view);
                    if (ageWheel != null) {
                        id = R.id.img_man_chose;
                        ImageView maleSection = (ImageView) ViewFinder.findById(R.id.img_man_chose, view);
                        if (maleSection != null) {
                            id = R.id.img_woman_chose;
                            ImageView femaleSection = (ImageView) ViewFinder.findById(R.id.img_woman_chose, view);
                            if (femaleSection != null) {
                                id = R.id.linear_guide_control;
                                LinearLayout hintAnimation = (LinearLayout) ViewFinder.findById(R.id.linear_guide_control, view);
                                if (hintAnimation != null) {
                                    id = R.id.lottie_dot_load;
                                    LottieAnimationView hintAnimationTwo = (LottieAnimationView) ViewFinder.findById(R.id.lottie_dot_load, view);
                                    if (hintAnimationTwo != null) {
                                        id = R.id.lottie_robot_head;
                                        LottieAnimationView headerView = (LottieAnimationView) ViewFinder.findById(R.id.lottie_robot_head, view);
                                        if (headerView != null) {
                                            id = R.id.rb_man;
                                            RadioButton maleButton = (RadioButton) ViewFinder.findById(R.id.rb_man, view);
                                            if (maleButton != null) {
                                                id = R.id.rb_woman;
                                                RadioButton femaleButton = (RadioButton) ViewFinder.findById(R.id.rb_woman, view);
                                                if (femaleButton != null) {
                                                    id = R.id.rg_sex;
                                                    RadioGroup genderGroup = (RadioGroup) ViewFinder.findById(R.id.rg_sex, view);
                                                    if (genderGroup != null) {
                                                        id = R.id.tv_guide_continue;
                                                        TextView nextButton = (TextView) ViewFinder.findById(R.id.tv_guide_continue, view);
                                                        if (nextButton != null) {
                                                            id = R.id.tv_guide_skip;
                                                            TextView skipButton = (TextView) ViewFinder.findById(R.id.tv_guide_skip, view);
                                                            if (skipButton != null) {
                                                                id = R.id.tv_robot_question;
                                                                TextView titleView = (TextView) ViewFinder.findById(R.id.tv_robot_question, view);
                                                                if (titleView != null) {
                                                                    // Every required view was found at this point; the
                                                                    // layout root is expected to be a ConstraintLayout,
                                                                    // and the cast throws ClassCastException otherwise.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new GuideFragmentBinding(root, printerTitle,
                                                                            printerSubtitle, ageLabel, ageWheel, maleSection,
                                                                            femaleSection, hintAnimation, hintAnimationTwo,
                                                                            headerView, maleButton, femaleButton, genderGroup,
                                                                            nextButton, skipButton, titleView);
                                                                    return root;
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
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into its
        // package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        // Only the gender listener is set here; next and skip clicks are wired later by
        // ShowControlsCallback.
        binding.genderGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public final void initData() {
        // Bound to the main looper, so the task posted below runs on the UI thread; the handler
        // must exist before that postDelayed call.
        this.handler = new Handler(Looper.getMainLooper());
        // Reports step 1 of FunnelReporter.funnelId1803; RegisterCallback reports step 0 of the
        // same funnel.
        FunnelReporter.getInstance().reportFunnelStep(1, FunnelReporter.funnelId1803);
        Animation headFade = new AlphaAnimation(0.0F, 1.0F);
        // The listener is attached before the 300ms fade starts, so when it ends
        // AlphaFadeEndListener shows titleView with its own 300ms fade, about 600ms after
        // initData.
        headFade.setAnimationListener(new AlphaFadeEndListener(this));
        headFade.setDuration(300L);
        this.binding.headerView.setVisibility(View.VISIBLE);
        this.binding.headerView.startAnimation(headFade);
        // Only the callback is set here; printerSubtitle's print is started by
        // HideAnimatorEndListener when its animator ends.
        this.binding.printerSubtitle.setOnPrintCallback(new IntroPrintCallback(this));
        // Posts a RunOnUiRunnable built with this fragment and 13 to run 1500ms later, after the
        // 300ms header fade has finished.
        this.handler.postDelayed(new RunOnUiRunnable(this, 13), 1500L);
        // The wheel's range is set before its default, and the default is given as the display
        // text "20岁" rather than as a number.
        this.binding.ageWheel.setRange();
        this.binding.ageWheel.setDefaultValue("20岁");
    }

    /** 性别按钮选中回调：更新 UserBean 的 gender 字段并切换按钮背景和区域显隐 */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only femaleButton's ID selects the female branch; any other checkedId, including -1 when
        // RadioGroup's check is cleared, is treated as male.
        if (checkedId == this.binding.femaleButton.getId()) {
            // Gender 1 is stored for female and 0 for male, and the bean is saved right after each
            // change.
            UserManage.getUserBean().gender = 1;
            UserManage.saveUserBean();
            // Each branch swaps both buttons' backgrounds and shows exactly one of maleSection and
            // femaleSection.
            this.binding.maleButton.setBackground(requireContext().getDrawable(R.mipmap.guide_boy_d));
            this.binding.femaleButton.setBackground(requireContext().getDrawable(R.mipmap.guide_girl_s));
            this.binding.maleSection.setVisibility(View.GONE);
            this.binding.femaleSection.setVisibility(View.VISIBLE);
        } else {
            UserManage.getUserBean().gender = 0;
            UserManage.saveUserBean();
            this.binding.femaleButton.setBackground(requireContext().getDrawable(R.mipmap.guide_girl_d));
            this.binding.maleButton.setBackground(requireContext().getDrawable(R.mipmap.guide_boy_s));
            this.binding.maleSection.setVisibility(View.VISIBLE);
            this.binding.femaleSection.setVisibility(View.GONE);
        }
    }

    /** 下一步/跳过按钮点击回调：通知回调执行下一步操作 */
    @Override
    public final void onClick(View v) {
        GuideFragmentBinding binding = this.binding;
        // Compares view references, so only the two buttons bound in createView trigger the step.
        if (v == binding.nextButton || v == binding.skipButton) {
            // tCallback is a static on UserManage; when it is null, the click does nothing.
            IndexCallback callback = UserManage.tCallback;
            if (callback != null) {
                // Index 1 is passed for both next and skip, so the two buttons lead to the same
                // step.
                callback.onIndex(1);
            }
        }
    }

    @Override
    public final void releaseResources() {
    }
}

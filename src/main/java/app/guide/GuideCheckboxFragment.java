/*
 * Shows a multi-choice guide question. createView checks and binds the layout's views, and
 * initData wires the printing, fading and check box listeners and posts a PressRunnable 1500 ms
 * later. When iconView finishes printing, bottomLayout fades in over 1500 ms; at the end of that
 * fade, a UiRunnable run through the activity receives a second 1500 ms fade. Each of the three
 * check boxes adds or removes its label in selectedText. The two text buttons report different
 * steps to UserManage.tCallback: subtitleView sends 3 and titleView sends 10.
 */
package app.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.adapter.BaseBindFragment;
import ui.screen.StateBinding;
import app.jobs.PressRunnable;
import app.download.AnimationEndListener;
import app.callbacks.UiRunnable;
import views.ViewFinder;

public class GuideCheckboxFragment extends BaseBindFragment<BasePresenter> implements CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created in initData and used only for the delayed PressRunnable.
     */
    public Handler mainHandler;
    public StateBinding binding;
    /**
     * Holds the labels of checked boxes, each followed by a newline. It is created in initData, so
     * onCheckedChanged must not run before initData.
     */
    public StringBuilder selectedText;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // id tracks the current lookup ID, so the exception names the missing view.
        View rootView = inflater.inflate(R.layout.fragment_guide_bless_qustion, container, false);
        int id = R.id.abp_had_question;
        AiBoxPrinterEditText aiBoxPrinterEditText = ViewFinder.findChildViewById(R.id.abp_had_question, rootView);
        if (aiBoxPrinterEditText != null) {
            id = R.id.cb_content_bgm;
            CheckBox checkBox = ViewFinder.findChildViewById(R.id.cb_content_bgm, rootView);
            if (checkBox != null) {
                id = R.id.cb_low_in;
                CheckBox checkBox2 = ViewFinder.findChildViewById(R.id.cb_low_in, rootView);
                if (checkBox2 != null) {
                    id = R.id.cb_material_not_perm;
                    CheckBox checkBox3 = ViewFinder.findChildViewById(R.id.cb_material_not_perm, rootView);
                    if (checkBox3 != null) {
                        id = R.id.container_answer;
                        ConstraintLayout constraintLayout = ViewFinder.findChildViewById(R.id.container_answer, rootView);
                        if (constraintLayout != null) {
                            id = R.id.linear_control;
                            LinearLayout linearLayout = ViewFinder.findChildViewById(R.id.linear_control, rootView);
                            if (linearLayout != null) {
                                id = R.id.lottie_dot_load;
                                LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(R.id.lottie_dot_load, rootView);
                                if (lottieAnimationView != null) {
                                    id = R.id.tv_correct;
                                    TextView textView = ViewFinder.findChildViewById(R.id.tv_correct, rootView);
                                    if (textView != null) {
                                        id = R.id.tv_no_excited;
                                        TextView textView2 = ViewFinder.findChildViewById(R.id.tv_no_excited, rootView);
                                        if (textView2 != null) {
                                            // The root cast assumes the layout's top is a
                                            // ConstraintLayout; the nine found views go to
                                            // StateBinding in lookup order.
                                            binding = new StateBinding((ConstraintLayout) rootView,
                                                    aiBoxPrinterEditText, checkBox, checkBox2, checkBox3, constraintLayout,
                                                    linearLayout, lottieAnimationView, textView, textView2);
                                            return binding.getRoot();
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

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int attributionAdType = UserManage.getUserBean().attributionAdType;
        }
        // Created here, after createView, because only initData posts to it.
        mainHandler = new Handler(Looper.getMainLooper());
        ((AiBoxPrinterEditText) binding.iconView).setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public void onPrintEnd() {
                // 创建透明度0到1的动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                // The second fade is built now but started later by UiRunnable, which receives it
                // after the first fade ends.
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(1500);
                alphaAnimation2.setDuration(1500);
                // fillAfter keeps the final alpha of 1 applied after each fade ends.
                alphaAnimation.setFillAfter(true);
                alphaAnimation2.setFillAfter(true);

                // 监听动画结束
                alphaAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // fragmentActivity comes from the base fragment. runOnUiThread runs the
                        // runnable at once when the caller is already on the UI thread, and queues
                        // it otherwise.
                        fragmentActivity.runOnUiThread(new UiRunnable(5, GuideCheckboxFragment.this, alphaAnimation2));
                    }
                });
                // Shown before the fade starts so the alpha ramp can be seen.
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.bottomLayout.startAnimation(alphaAnimation);
            }

            @Override
            public void onPrintStart() {
            }
        });
        // PressRunnable receives this fragment and 10, and runs on the UI thread after 1500 ms.
        mainHandler.postDelayed(new PressRunnable(this, 10), 1500);
        // 选择框数据点击
        ((CheckBox) binding.leftView).setOnCheckedChangeListener(this);
        ((CheckBox) binding.middleView).setOnCheckedChangeListener(this);
        ((CheckBox) binding.rightView).setOnCheckedChangeListener(this);
        // Created after the listeners are set but within the same initData call, so no check
        // change can reach a null builder from here on.
        selectedText = new StringBuilder();
        // This fragment handles clicks for both text views; onClick tells them apart by identity.
        binding.subtitleView.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The button's visible text is the key, both when adding to selectedText and when
        // searching it.
        String label = compoundButton.getText().toString();
        if (checked) {
            // Checking appends the label and a newline; e.g. checking A and then B gives "A\nB\n".
            selectedText.append(label).append("\n");
        } else {
            // Unchecking deletes the first occurrence of the label text only. E.g. with "A\nB\n",
            // unchecking A leaves "\nB\n".
            int startIndex = selectedText.indexOf(label);
            selectedText.delete(startIndex, startIndex + label.length());
        }
    }

    @Override
    public final void onClick(View view) {
        // Both branches do nothing when tCallback is null; otherwise subtitle goes to step 3 and
        // title to step 10.
        if (view == binding.subtitleView) {
            if (UserManage.tCallback != null) {
                UserManage.tCallback.onIndex(3);
            }
        } else if (view == binding.titleView) {
            if (UserManage.tCallback != null) {
                UserManage.tCallback.onIndex(10);
            }
        }

    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {

    }
}

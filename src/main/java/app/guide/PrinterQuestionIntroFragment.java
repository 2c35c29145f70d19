/*
 * Runs a guide screen in which a printer-style text types a message and then reveals an options
 * area, an action row and three check boxes, whose ticked labels are collected. createView
 * resolves and binds the views. initData reads binding, so it must follow createView; it reports
 * funnel step 2, schedules the message text 1.5 s later on the main thread and registers the
 * listeners. When printing ends, the options fade in over 1.5 s, and the end of that fade triggers
 * the action row's fade and shows the boxes. Both next and skip report index 2 to
 * UserManage.tCallback.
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
import com.privatro.metasearchaichat.R;

import app.adapter.BaseBindFragment;
import app.download.AnimationEndListener;
import views.ViewFinder;
import ui.screen.PrinterIntro2Binding;

/* 打印机引导页面 */
public class PrinterQuestionIntroFragment extends BaseBindFragment<BasePresenter> implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned only in createView and read by initData, the listeners and the print callback,
     * which therefore all need the view to exist first.
     */
    public PrinterIntro2Binding binding;
    public static final int DEFAULT_MODE = 0;

    /**
     * Holds each ticked label followed by a newline, in tick order; it is allocated in initData.
     */
    public StringBuilder selectedText;
    public Handler handler;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_guide_had_question, container, false);
        // missingId is updated to the ID being searched for before each lookup, so the thrown
        // message names the first absent view; for example, without tv_correct in the layout, the
        // message carries that ID's resource name.
        int missingId = R.id.abp_had_question;
        AiBoxPrinterEditText printerText = (AiBoxPrinterEditText) ViewFinder.findChildView(R.id.abp_had_question, view);
        if (printerText != null) {
            missingId = R.id.cb_content_bgm;
            CheckBox checkBox1 = (CheckBox) ViewFinder.findChildView(R.id.cb_content_bgm, view);
            if (checkBox1 != null) {
                missingId = R.id.cb_low_in;
                CheckBox checkBox2 = (CheckBox) ViewFinder.findChildView(R.id.cb_low_in, view);
                if (checkBox2 != null) {
                    missingId = R.id.cb_material_not_perm;
                    CheckBox checkBox3 = (CheckBox) ViewFinder.findChildView(R.id.cb_material_not_perm, view);
                    if (checkBox3 != null) {
                        missingId = R.id.container_answer;
                        ConstraintLayout optionLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.container_answer, view);
                        if (optionLayout != null) {
                            missingId = R.id.linear_control;
                            LinearLayout actionLayout = (LinearLayout) ViewFinder.findChildView(R.id.linear_control, view);
                            if (actionLayout != null) {
                                missingId = R.id.lottie_dot_load;
                                LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildView(R.id.lottie_dot_load, view);
                                if (lottieView != null) {
                                    missingId = R.id.tv_correct;
                                    TextView nextText = (TextView) ViewFinder.findChildView(R.id.tv_correct, view);
                                    if (nextText != null) {
                                        missingId = R.id.tv_no_excited;
                                        TextView skipText = (TextView) ViewFinder.findChildView(R.id.tv_no_excited, view);
                                        if (skipText != null) {
                                            // This cast requires the inflated layout's root to be
                                            // a ConstraintLayout.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new PrinterIntro2Binding(root, printerText, checkBox1, checkBox2,
                                                    checkBox3, optionLayout, actionLayout, lottieView, nextText, skipText);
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
        // Reached only when a lookup failed, in which case binding is never assigned.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        // Created on the main looper so the delayed runnable below updates the text on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // Reports funnel step 2 under funnelId1803 each time initData runs.
        FunnelReporter.getInstance().reportFunnelStep(2,FunnelReporter.funnelId1803);
        binding.printerText.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            // Called when printing finishes; it begins the options fade, which then chains into
            // the action row's fade.
            @Override
            public final void onPrintEnd() {
                //渐变显隐
                Animation animation = new AlphaAnimation(0.0f,1.0f);
                // 透明度由0-1透明度 渐变动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                //设置播放的时间
                animation.setDuration(1500);
                alphaAnimation.setDuration(1500);
                // With fillAfter true, both views keep alpha 1 once their fades end instead of
                // snapping back.
                animation.setFillAfter(true);
                alphaAnimation.setFillAfter(true);
                // The second fade starts from this end callback, so it begins only after the
                // options' 1.5 s fade completes, about 3 s of reveal in total.
                animation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        // Runs on the activity's UI thread: the boxes appear immediately and the
                        // action row fades in over the next 1.5 s.
                        fragmentActivity.runOnUiThread(()->{
                            binding.actionLayout.startAnimation(alphaAnimation);
                            binding.checkBox1.setVisibility(View.VISIBLE);
                            binding.checkBox3.setVisibility(View.VISIBLE);
                            binding.checkBox2.setVisibility(View.VISIBLE);
                        });
                    }
                });
                binding.optionLayout.setVisibility(View.VISIBLE);
                binding.optionLayout.startAnimation(animation);
            }

            @Override
            public final void onPrintStart() {

            }
        });
        // Schedules the message text 1.5 s after initData.
        handler.postDelayed(() -> {
            binding.printerText.setText(R.string.TXT_TRANSLATE);
        },1500);
        // One listener serves all three boxes, which are told apart only by their label text.
        binding.checkBox1.setOnCheckedChangeListener(this);
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBox2.setOnCheckedChangeListener(this);
        selectedText = new StringBuilder();
        // Clicks from both text views land in onClick, which identifies them by reference.
        binding.nextText.setOnClickListener(this);
        binding.skipText.setOnClickListener(this);
    }


    @Override
    public final void releaseResources() {

    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String cbText = buttonView.getText().toString();
        if (isChecked) {
            // A tick appends the label plus a newline; ticking X then Y leaves X\nY\n.
            selectedText.append(cbText).append("\n");
        }else{
            // An untick removes the first occurrence of the label found by indexOf and leaves the
            // rest of the buffer.
            int startIndex = selectedText.indexOf(cbText);
            selectedText.delete(startIndex,startIndex+cbText.length());
        }
    }

    @Override
    public final void onClick(View v) {
        // Next and skip take the same path here and both send index 2; nothing happens if no
        // callback is set.
        if (v == binding.nextText) {
            if (UserManage.tCallback != null) {
                UserManage.tCallback.onIndex(2);
            }
        } else if (v == binding.skipText) {
            if (UserManage.tCallback != null) {
                UserManage.tCallback.onIndex(2);
            }
        }
    }
}

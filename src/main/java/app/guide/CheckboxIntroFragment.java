/*
 * Builds a guide page with a printed question, three checkboxes and two tappable labels, and
 * collects the labels of the checked boxes into one string. createView binds the inflated layout
 * into EditorFormBinding, and initData then wires the listeners, so initData must run after
 * createView because every listener reads binding. When its animator ends, LottieHideListener
 * hides the loading animation and starts printing the question; when printing finishes, the answer
 * container fades in. Checkbox changes update selectedText through onCheckedChanged, and label
 * taps forward a page index to the shared UserManage.tCallback.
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
import app.callbacks.ActionRunnable;
import app.download.AnimationEndListener;
import app.download.IndexCallback;
import ui.screen.EditorFormBinding;

import app.camera2.DelayedShowTask;

import views.ViewFinder;
import checks.NullChecks;

/**
 * The fragment is the change listener for all three checkboxes and the click listener for both
 * labels, so one method of each kind handles every control.
 */
public class CheckboxIntroFragment extends BaseBindFragment<BasePresenter> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Main-thread handler created in initData; here it is used only to post the delayed task 1500
     * ms after setup.
     */
    public Handler handler;
    public final static int NO_STATE = 0;
    /**
     * Set in createView and read by initData, both listener methods and LottieHideListener; it is
     * null until the view has been created.
     */
    public EditorFormBinding binding;
    /**
     * Labels of the currently checked boxes, each followed by a newline, in the order they were
     * checked; a new builder is created on each initData call.
     */
    public StringBuilder selectedText;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to container, so the fragment framework
        // attaches the returned root itself.
        View view = inflater.inflate(R.layout.screen_editor_form, container, false);
        // id always holds the id currently being looked up, so a failed lookup leaves that exact
        // id for the exception below; for example, a missing cb_low_in leaves id at
        // R.id.cb_low_in.
        int id = R.id.abp_had_question;
        AiBoxPrinterEditText printText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_had_question, view);
        if (printText != null) {
            id = R.id.cb_content_bgm;
            CheckBox firstBox = (CheckBox) ViewFinder.findChildViewById(R.id.cb_content_bgm, view);
            if (firstBox != null) {
                id = R.id.cb_low_in;
                CheckBox secondBox = (CheckBox) ViewFinder.findChildViewById(R.id.cb_low_in, view);
                if (secondBox != null) {
                    id = R.id.cb_material_not_perm;
                    CheckBox thirdBox = (CheckBox) ViewFinder.findChildViewById(R.id.cb_material_not_perm, view);
                    if (thirdBox != null) {
                        id = R.id.container_answer;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_answer, view);
                        if (constraintLayout != null) {
                            id = R.id.linear_control;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_control, view);
                            if (linearLayout != null) {
                                id = R.id.lottie_dot_load;
                                LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_dot_load, view);
                                if (lottieView != null) {
                                    id = R.id.tv_correct;
                                    TextView firstLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_correct, view);
                                    if (firstLabel != null) {
                                        id = R.id.tv_no_excited;
                                        TextView secondLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_no_excited, view);
                                        if (secondLabel != null) {
                                            // All nine children were found, so the binding is
                                            // stored in the field and its root is returned as the
                                            // fragment's view; the root must be a ConstraintLayout
                                            // or the cast throws.
                                            return (binding = new EditorFormBinding((ConstraintLayout) view, printText, firstBox, secondBox,
                                                    thirdBox, constraintLayout, linearLayout, lottieView, firstLabel, secondLabel)).getRoot();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int adType = UserManage.getUserBean().attributionAdType;
        }
        // The handler is created before postDelayed below, which needs it. The print callback
        // registered next fades in root2 after the question has printed.
        handler = new Handler(Looper.getMainLooper());
        ((AiBoxPrinterEditText) binding.editText).setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public void onPrintReset() {

            }

            @Override
            public void onPrintFinished() {
                // Two identical 1500 ms fades from transparent to opaque. fillAfter keeps the
                // final state, so the views stay visible after the animation instead of snapping
                // back.
                Animation alphaAnimation = new AlphaAnimation(0, 1);
                AlphaAnimation secondAlpha = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1500);
                secondAlpha.setDuration(1500);
                alphaAnimation.setFillAfter(true);
                secondAlpha.setFillAfter(true);
                alphaAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // secondAlpha is handed to ActionRunnable on the main thread only after
                        // the first fade has ended, which keeps the two steps in sequence.
                        fragmentActivity.runOnUiThread(new ActionRunnable(4, CheckboxIntroFragment.this, secondAlpha));
                    }
                });
                ((ConstraintLayout) binding.root2).setVisibility(View.VISIBLE);
                ((ConstraintLayout) binding.root2).startAnimation(alphaAnimation);
            }
        });
        // Runs DelayedShowTask with this fragment and 8 on the main thread 1500 ms after setup.
        handler.postDelayed(new DelayedShowTask(this, 8), 1500);
        // All three boxes share this listener, so onCheckedChanged tells them apart only by their
        // text.
        binding.btnSend.setOnCheckedChangeListener(this);
        ((CheckBox) binding.ivSend).setOnCheckedChangeListener(this);
        binding.btnPlus.setOnCheckedChangeListener(this);
        // Reset on every initData call, so the collected labels start empty.
        selectedText = new StringBuilder();
        // Both labels share onClick, which tells them apart by comparing view identity.
        binding.labelText.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        // Throws if a null view is passed in.
        NullChecks.checkNotNullParameter(v, "v");
        // labelText reports page index 3 and hintText reports index 10. If no callback is
        // registered in UserManage.tCallback, the tap does nothing.
        if (v == binding.labelText) {
            IndexCallback tCallback = UserManage.tCallback;
            if (tCallback != null) {
                tCallback.onIndex(3);
            }
        } else if (v == binding.hintText) {
            IndexCallback tCallback2 = UserManage.tCallback;
            if (tCallback2 != null) {
                tCallback2.onIndex(10);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box's visible text is the key both for adding and for removing.
        String text = buttonView.getText().toString();
        // Example: checking boxes labelled A and then B gives "A\nB\n". Unchecking A then removes
        // the first "A" and leaves "\nB\n", because only the text is deleted and not its newline.
        if (isChecked) {
            selectedText.append(text).append("\n");
        } else {
            // indexOf finds the first occurrence, so the deleted span is the earliest match of
            // this text.
            int start = selectedText.indexOf(text);
            int end = start + text.length();
            selectedText.delete(start, end);
        }
    }
}

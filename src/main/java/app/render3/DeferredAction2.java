/*
 * Pairs a target object with an integer kind and, in run(), casts the target to the type that kind
 * expects and carries out one small UI step. The steps dismiss a loading popup, stop audio
 * recording, show a network reminder or toasts, show a lazily created analysis popup, reset a
 * dance task's view-model values, swap the preview to image mode, fade views out with end
 * listeners, or schedule a follow-up action on a handler after 300 ms. A target of the wrong type
 * fails at the cast with ClassCastException, before any effect.
 */
package app.render3;

import android.view.View;
import android.widget.Toast;

import app.util.DelayedAction;
import app.util.RunOnUiRunnable;

import app.elmeto.AiPicEnhanceFragment;
import app.aitool.model.TaskType;
import app.guide.PrinterIntroFragmentAlt;
import app.guide.AltHideOnEndListener;

import com.privatro.baselib.base.BaseBindVmActivity;
import com.privatro.baselib.pop.PopVideoAnalysis;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libpicdance.viewmodel.SubmitDanceTaskCallback;
import com.privatro.metasearchaichat.ui.AiPicExampleDetailActivity;
import com.privatro.metasearchaichat.ui.ChatToolsActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;
import com.privatro.metasearchaichat.widgets.SubGiftAnimEndListener;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

/** Runs one of several small actions, selected by {@link #kind}. */
public final class DeferredAction2 implements Runnable {
    /**
     * Branch selector: 0 and 1 return at once, 2 through 13 each have a case, and every other
     * value reaches the default, which expects an AiPowerPointAnswerActivity.
     */
    public final int kind;
    /**
     * Object the selected branch casts and acts on.
     */
    public final Object target;

    /** Field-binding constructor. */
    public DeferredAction2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 were library code folded in here (a CameraX surface processor's
                // invalidate, a media player task's stop); the libraries run their own, and no
                // caller passes these kinds.
                return;
            case 2: {
                final BaseBindVmActivity activity = (BaseBindVmActivity) this.target;
                // Throws for a null activity before the popup field is read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final BasePopupWindow loadingPopView = activity.loadingPopView;
                // Dismisses only an existing popup; a null field makes the branch throw
                // UninitializedPropertyAccessException, and the throw null after that call is
                // never reached.
                if (loadingPopView != null) {
                    loadingPopView.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
            }
            case 3: {
                final AudioRecordUtils audioRecordUtils = (AudioRecordUtils) this.target;
                // Delegates entirely to the target's own stopRecordAudio.
                audioRecordUtils.stopRecordAudio();
                return;
            }
            case 4: {
                final BeltaRaScriptAnswerActivity activity = (BeltaRaScriptAnswerActivity) this.target;
                final TaskType chatType = TaskType.BaiduChat;
                final ArrayList list = activity.wordList;
                // The reminder always names TaskType.BaiduChat, fixed here rather than read from
                // the activity.
                activity.showNetworkRemind(chatType);
                return;
            }
            case 5: {
                final DallaVoMakeActivity activity = (DallaVoMakeActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The toast's context comes from the activity's getViewContext(), not the activity
                // itself.
                Toast.makeText(activity.getViewContext(), "生成的文案内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                final AiPicEnhanceFragment fragment = (AiPicEnhanceFragment) this.target;
                // The popup is built on first use and stored in the fragment, so later runs reuse
                // it; its message text is set again before each show.
                if (fragment.popVideoAnalysis == null) {
                    fragment.popVideoAnalysis = new PopVideoAnalysis(fragment.fragmentActivity);
                }
                fragment.popVideoAnalysis.tvLoadMsg.setText("图片解析中…");
                fragment.popVideoAnalysis.showPopupWindow();
                return;
            }
            case 7: {
                final MelteFenMakeActivity activity = (MelteFenMakeActivity) this.target;
                // Only schedules: DelayedAction kind 5 runs on the activity's uiHandler after 300
                // ms, and this task returns at once, so two quick runs queue two delayed actions.
                activity.uiHandler.postDelayed(new DelayedAction(activity, 5), 300L);
                return;
            }
            case 8: {
                final SubmitDanceTaskCallback callback = (SubmitDanceTaskCallback) this.target;
                callback.viewModel.loading.setValue(Boolean.FALSE);
                // Loading is cleared and the result set to an empty string rather than null.
                callback.viewModel.resultData.setValue("");
                return;
            }
            case 9: {
                final AiPicExampleDetailActivity activity = (AiPicExampleDetailActivity) this.target;
                // getClass() only forces a NullPointerException for a null target before the
                // toast.
                activity.getClass();
                Toast.makeText(activity, "图片内容违规，不进行展示", Toast.LENGTH_SHORT).show();
                return;
            }
            case 10: {
                final ChatToolsActivity activity = (ChatToolsActivity) this.target;
                activity.getClass();
                // A fixed failure toast; no field of the activity is changed.
                Toast.makeText(activity, "识别失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 11: {
                final AiChangeBoardHistoryActivity activity = (AiChangeBoardHistoryActivity) this.target;
                // Switches the preview to image mode: the picture is shown and the video view
                // hidden (the reverse of StreamUpdateTask kind 6). The screen's binding
                // (VideoScreenBinding) has no separate video controls or use button to switch.
                activity.imageView.setVisibility(View.VISIBLE);
                activity.videoView.setVisibility(View.GONE);
                return;
            }
            case 12: {
                final PrinterIntroFragmentAlt fragment = (PrinterIntroFragmentAlt) this.target;
                fragment.getClass();
                final ViewAnimationBuilder builder = new ViewAnimationBuilder();
                // The builder is bound to the fragment's activity and then pointed at the Lottie
                // view in the fragment's binding.
                builder.init(fragment.fragmentActivity);
                builder.target = fragment.binding.lottieView;
                // The loading animation fades out over 200 ms; AltHideOnEndListener acts when the fade
                // ends.
                builder.animateAlpha(200, 1.0F, 0.0F);
                builder.listener = new AltHideOnEndListener(fragment);
                builder.startAnimator(0);
                return;
            }
            case 13: {
                final AiBoxSubGiftAnimWidget widget = (AiBoxSubGiftAnimWidget) this.target;
                widget.getClass();
                final ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(widget.context);
                builder.target = widget.binding.rootView;
                // Unlike kind 12, the fade from 1 to 0 gets 0 as its duration and startAnimator
                // gets 500, on the widget's root view; SubGiftAnimEndListener is attached to react
                // when the animation ends.
                builder.animateAlpha(0, 1.0F, 0.0F);
                builder.listener = new SubGiftAnimEndListener(widget);
                builder.startAnimator(500);
                return;
            }
            default: {
                final AiPowerPointAnswerActivity activity = (AiPowerPointAnswerActivity) this.target;
                // Reached by every kind outside 0 to 13; posts RunOnUiRunnable kind 16 to the
                // activity's pollHandler after 300 ms and returns without waiting.
                activity.pollHandler.postDelayed(new RunOnUiRunnable(activity, 16), 300L);
                return;
            }
        }
    }
}

/*
 * Carries one target object and an integer kind, and run() casts the target to the type that kind
 * expects and performs one short action on it. The actions show a loading popup, download a file
 * and hand its stream to FileUtils, query the selected character's task, show toasts, reset
 * view-model values, post an EventBus event or animate a gift view. Each branch casts before doing
 * anything, so a target whose type does not match its kind fails with ClassCastException. Only
 * kind 3 does blocking network I/O.
 */
package app.render3;

import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.privatro.baselib.base.BaseBindVmActivity;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.MessageTemplateApplyEvent;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.LoadingPopView;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;
import com.privatro.libaiperson.vm.DallaVoDataViewModel;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libpicdance.viewmodel.AiZaltaRelViewModel$1;
import com.privatro.metasearchaichat.ui.AiPicExampleDetailActivity;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

import ai.person.CharacterAdapter;
import app.app.AppInitializer;

import java.io.InputStream;
import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;
import okhttp3.Response;

/** Runs one of several small actions, selected by {@link #kind}. */
public final class ActionTask implements Runnable {

    /**
     * Branch selector: 0 and 1 return at once, 2 through 9 each have their own case, and any other
     * value, negative ones included, falls to the default branch, which expects an
     * AiPowerPointAnswerActivity.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; it is declared as Object so one class serves every kind,
     * and the cast happens only in run().
     */
    public final Object target;

    /**
     * Field-binding constructor.
     */
    public ActionTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 were library code folded in here (an adapter's callbacks, a
                // toolbar's overflow layout pass); the libraries run their own, and no caller
                // passes these kinds.
                return;
            case 2: {
                final BaseBindVmActivity activity = (BaseBindVmActivity) this.target;
                // Throws at once for a null activity, before the popup field is read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LoadingPopView loadingPopView = activity.loadingPopView;
                // A null popup field makes the branch throw UninitializedPropertyAccessException;
                // the throw null after that call is never reached.
                if (loadingPopView != null) {
                    loadingPopView.showPopupWindow();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
            }
            case 3: {
                final FileDownParam fileDownParam = (FileDownParam) this.target;
                try {
                    // Plain GET to the URL held by the parameter object, with no extra headers or
                    // body.
                    Request request = new Request.Builder()
                            .url(fileDownParam.getUrl())
                            .get()
                            .build();
                    // execute() blocks until the response arrives, so this kind has to run off the
                    // main thread, where Android rejects network calls.
                    Response res = DataService.getOkHttpClient().newCall(request).execute();

                    // The body is streamed rather than buffered into the path the parameter
                    // describes, and the response is closed only after the write returns.
                    InputStream is = res.body().byteStream();
                    FileUtils.writeStreamToParamPath(AppInitializer.getCurrentActivity(), fileDownParam, is, fileDownParam.getOnFileWriteCallback());
                    res.close();
                } catch (Exception e) {
                    // Any failure, from building the request through writing the file, lands here
                    // and is passed to the same callback's onDownloadError with the exception's
                    // message, which can be null.
                    Logger2.e("wdc downloadFileFromUrlPointPath_msg=" + e.getMessage());
                    e.printStackTrace();
                    fileDownParam.getOnFileWriteCallback().onDownloadError(e.getMessage(), fileDownParam);
                }
                return;
            }
            case 4: {
                final DallaVoMakeActivity activity = (DallaVoMakeActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final CharacterAdapter rvAdapter = activity.rvAdapter;
                if (rvAdapter != null) {
                    final DallaVoCharacterEntity characterEntity = rvAdapter.getSelectedCharacter();
                    // With an adapter but no selected character the branch does nothing; only a
                    // selection leads to a query by that character's taskId.
                    if (characterEntity != null) {
                        DallaVoDataViewModel dallaVoDataViewModel = activity.dallaVoDataViewModel;
                        if (dallaVoDataViewModel != null) {
                            dallaVoDataViewModel.queryCharacterTask(characterEntity.taskId);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dallaVoDataViewModel");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
                    throw null;
                }
            }
            case 5: {
                final MelteFenMakeActivity activity = (MelteFenMakeActivity) this.target;
                // getClass() only forces a NullPointerException for a null target before the toast
                // is built.
                activity.getClass();
                Toast.makeText(activity, "要生成的宣传片内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                final AiZaltaRelViewModel$1 callback = (AiZaltaRelViewModel$1) this.target;
                // Clears the loading flag first, then empties styleConfig by setting it to null.
                callback.viewModel.loading.setValue(Boolean.FALSE);
                callback.viewModel.styleConfig.setValue(null);
                return;
            }
            case 7: {
                final AiPicExampleDetailActivity activity = (AiPicExampleDetailActivity) this.target;
                activity.getClass();
                // Posts to the default EventBus, so subscribers to MessageTemplateApplyEvent
                // receive the code 1002 together with the activity's current position.
                EventBus.getDefault().post(new MessageTemplateApplyEvent(1002, activity.position));
                return;
            }
            case 8: {
                final Activity activity = (Activity) this.target;
                Toast.makeText(activity, "内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                final AiBoxSubGiftAnimWidget widget = (AiBoxSubGiftAnimWidget) this.target;
                // The view is made visible before the animation starts, so the alpha change from 0
                // to 1 with duration 200 is what appears rather than a sudden jump.
                widget.binding.giftView.setVisibility(View.VISIBLE);
                final ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(widget.context);
                builder.target = widget.binding.giftView;
                builder.animateAlpha(200, 0.0F, 1.0F);
                // A scale animation with duration argument 500 and values 1.0, 1.1, 1.1 and 1.0 is
                // added to the same builder, which runs with a linear interpolator.
                builder.animateScale(500, 1.0F, 1.1F, 1.1F, 1.0F);
                builder.interpolator = new LinearInterpolator();
                builder.startAnimator(0);
                return;
            }
            default: {
                // Reached by every kind outside 0 to 9; after the toast the linearStopBorn view is
                // set to GONE, so it also stops taking layout space.
                final AiPowerPointAnswerActivity activity = (AiPowerPointAnswerActivity) this.target;
                activity.getClass();
                Toast.makeText(activity, "要生成的PPT内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                activity.binding.linearStopBorn.setVisibility(View.GONE);
                return;
            }
        }
    }
}

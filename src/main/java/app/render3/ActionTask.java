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

import l0.p0_2;

import okhttp3.Request;
import okhttp3.Response;

/** Runs one of several small actions, selected by {@link #kind}. */
public final class ActionTask implements Runnable {

    public final int kind;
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
        // Each kind expects a specific target type; a mismatched target fails with
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                final p0_2 adapterCallbacks = (p0_2) this.target;
                adapterCallbacks.a();
                return;
            }
            case 1: {
                final r2.t_2 flowLayout = (r2.t_2) this.target;
                // If is not ready, do nothing.
                if (flowLayout.f == null || flowLayout.g == null) {
                    return;
                }

                final int accessibleWidth = flowLayout.a.getWidth()
                        - flowLayout.a.getPaddingLeft() - flowLayout.a.getPaddingRight();

                // Move the children of g, except its last one, back to the front of f.
                while (flowLayout.g.getChildCount() > 1) {
                    // The second-to-last child is moved each time, and insertion at index 0 of f
                    // keeps the moved children in their original order.
                    final int moveIndex = flowLayout.g.getChildCount() - 2;
                    final View remove = flowLayout.g.getChildAt(moveIndex);
                    flowLayout.g.removeViewAt(moveIndex);
                    flowLayout.f.addView(remove, 0);
                }
                // k is shown again only if the children overflow.
                if (flowLayout.k != null) {
                    flowLayout.k.setVisibility(View.GONE);
                }

                // Sum the widths of i and of f's children, except the last.
                int size = r2.t_2.d(flowLayout.i);
                final int count = flowLayout.f.getChildCount() - 1;
                for (int i = 0; i < count; i++) {
                    size += r2.t_2.d(flowLayout.f.getChildAt(i));
                }

                if (size <= accessibleWidth) {
                    // Everything fits, so animation r is started only if h is visible and r is not
                    // already running.
                    if (flowLayout.h != null && flowLayout.h.getVisibility() == View.VISIBLE
                            && !flowLayout.r.isStarted()) {
                        flowLayout.q.cancel();
                        flowLayout.r.start();
                    }
                } else {
                    // Show k and count its width.
                    if (flowLayout.k != null) {
                        flowLayout.k.setVisibility(View.VISIBLE);
                        size += r2.t_2.d(flowLayout.k);
                    }

                    // Collect leading children of f until the rest fits.
                    final ArrayList<View> range = new ArrayList<>();
                    // Children are taken from the front until the rest fits; if none suffices, all
                    // count children are taken.
                    for (int i = 0; i < count; i++) {
                        final View r = flowLayout.f.getChildAt(i);
                        size -= r2.t_2.d(r);
                        range.add(r);
                        // Example: width 300, sum 380 with k; removing children of 50 and 40 gives
                        // 290, so two move.
                        if (size <= accessibleWidth) {
                            break;
                        }
                    }

                    // Move them into g, before its last child.
                    if (!range.isEmpty()) {
                        // The collected views are the first range.size() children of f, so
                        // removing from index 0 detaches exactly them.
                        flowLayout.f.removeViews(0, range.size());
                        for (int i = 0; i < range.size(); i++) {
                            // Each is inserted before g's current last child, keeping order and
                            // leaving that last child at the end.
                            flowLayout.g.addView(range.get(i), flowLayout.g.getChildCount() - 1);
                        }
                    }
                }
                return;
            }
            case 2: {
                final BaseBindVmActivity activity = (BaseBindVmActivity) this.target;
                di.k_2.f(activity, "this$0");
                LoadingPopView loadingPopView = activity.loadingPopView;
                if (loadingPopView != null) {
                    loadingPopView.showPopupWindow();
                    return;
                } else {
                    // A null loadingPopView reaches this call and then a throw, so the case never
                    // returns normally then.
                    di.k_2.l("loadingView");
                    throw null;
                }
            }
            case 3: {
                final FileDownParam fileDownParam = (FileDownParam) this.target;
                try {
                    Request request = new Request.Builder()
                            .url(fileDownParam.getUrl())
                            .get()
                            .build();
                    // A blocking network call, so this case must run off the main thread.
                    Response res = DataService.getOkHttpClient().newCall(request).execute();

                    InputStream is = res.body().byteStream();
                    FileUtils.writeStreamToParamPath(AppInitializer.getCurrentActivity(), fileDownParam, is, fileDownParam.getOnFileWriteCallback());
                    // The response is closed only after a successful write; if writing throws,
                    // this close is skipped.
                    res.close();
                } catch (Exception e) {
                    g1.d0_2.e(a.a_2.b("wdc downloadFileFromUrlPointPath_msg=").append(e.getMessage()).toString());
                    e.printStackTrace();
                    fileDownParam.getOnFileWriteCallback().onError(e.getMessage(), fileDownParam);
                }
                return;
            }
            case 4: {
                final DallaVoMakeActivity activity = (DallaVoMakeActivity) this.target;
                di.k_2.f(activity, "this$0");
                final CharacterAdapter rvAdapter = activity.rvAdapter;
                // Either a null adapter or a null view model leads to the throw below; no
                // selection just returns.
                if (rvAdapter != null) {
                    final DallaVoCharacterEntity characterEntity = rvAdapter.getSelectedCharacter();
                    if (characterEntity != null) {
                        DallaVoDataViewModel dallaVoDataViewModel = activity.dallaVoDataViewModel;
                        if (dallaVoDataViewModel != null) {
                            dallaVoDataViewModel.queryCharacterTask(characterEntity.taskId);
                            return;
                        } else {
                            di.k_2.l("dallaVoDataViewModel");
                            throw null;
                        }
                    }
                    return;
                } else {
                    di.k_2.l("rvAdapter");
                    throw null;
                }
            }
            case 5: {
                final MelteFenMakeActivity activity = (MelteFenMakeActivity) this.target;
                activity.getClass();
                Toast.makeText(activity, "要生成的宣传片内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                final AiZaltaRelViewModel$1 callback = (AiZaltaRelViewModel$1) this.target;
                // Loading is cleared before the empty result is posted.
                callback.viewModel.loading.setValue(Boolean.FALSE);
                callback.viewModel.result.setValue(null);
                return;
            }
            case 7: {
                final AiPicExampleDetailActivity activity = (AiPicExampleDetailActivity) this.target;
                activity.getClass();
                // The event carries the code 1002 with the activity's position.
                cn.c_2.b().e(new MessageTemplateApplyEvent(1002, activity.position));
                return;
            }
            case 8: {
                final Activity activity = (Activity) this.target;
                Toast.makeText(activity, "内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                final AiBoxSubGiftAnimWidget widget = (AiBoxSubGiftAnimWidget) this.target;
                widget.binding.giftView.setVisibility(View.VISIBLE);
                final ViewAnimationBuilder builder = new ViewAnimationBuilder();
                // Shows the gift view, fading it in over 200 ms while scaling up to 1.1 and back
                // over 500 ms.
                builder.init(widget.context);
                builder.target = widget.binding.giftView;
                builder.animateAlpha(200, 0.0F, 1.0F);
                builder.animateScale(500, 1.0F, 1.1F, 1.1F, 1.0F);
                builder.interpolator = new LinearInterpolator();
                builder.startAnimator(0);
                return;
            }
            default: {
                final AiPowerPointAnswerActivity activity = (AiPowerPointAnswerActivity) this.target;
                activity.getClass();
                Toast.makeText(activity, "要生成的PPT内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                // The progress view is hidden after the toast so the screen stops showing work in
                // progress.
                activity.binding.progressView.setVisibility(View.GONE);
                return;
            }
        }
    }
}

package app.render3;

import android.widget.Toast;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.libaimusic.pop.PopMusicStyle;
import com.privatro.libaitrailer.MelteFenMakeActivity;

import imagevideo.ImgVideoDeleteCallback;


import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

/** Runs one of several small actions, selected by {@link #kind}. */
public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind expects a specific target type; a mismatched target fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // Kind 0 was CameraX code folded in here (a surface processor handing its work to
                // its executor); the library runs its own, and no caller passes this kind.
                return;
            case 1: {
                final BaseBindActivity activity = (BaseBindActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final BasePopupWindow popupWindow = activity.loadingPopView;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                } else {
                    // A null loadingPopView reaches this call and then a throw, so this case never
                    // returns normally then.
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
            }
            case 2: {
                ((PopMusicStyle) this.target).showEmpty();
                return;
            }
            case 3: {
                final MelteFenMakeActivity activity = (MelteFenMakeActivity) this.target;
                activity.getClass();
                Toast.makeText(activity, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                final ImgVideoDeleteCallback imgVideoDeleteCallback = (ImgVideoDeleteCallback) this.target;
                imgVideoDeleteCallback.viewModel.loading.setValue(Boolean.FALSE);
                return;
            }
            default:
                // Kind 5 (a chat screen's tip reset) and the default (a result model's empty
                // result) name classes that stand nowhere in the app (ChatActivity, ResultModel);
                // no caller passes them.
                return;
        }
    }
}

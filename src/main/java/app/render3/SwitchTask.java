package app.render3;

import android.widget.Toast;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.libaimusic.pop.PopMusicStyle$2;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.ui.ChatActivity;

import imagevideo.ImgVideoDeleteCallback;

import model.ResultModel;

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
            case 0: {
                final AiChatViewModel processor = (AiChatViewModel) this.target;
                processor.getClass();
                // Rather than acting here, the processor work is handed to the executor from
                // i9.e_2.h() as DeferredAction2 kind 0.
                i9.e_2.h().execute(new DeferredAction2(processor, 0));
                return;
            }
            case 1: {
                final BaseBindActivity activity = (BaseBindActivity) this.target;
                di.k_2.f(activity, "this$0");
                final BasePopupWindow popupWindow = activity.loadingPopView;
                if (popupWindow != null) {
                    popupWindow.e();
                    return;
                } else {
                    // A null loadingPopView reaches this call and then a throw, so this case never
                    // returns normally then.
                    di.k_2.l("loadingView");
                    throw null;
                }
            }
            case 2: {
                final PopMusicStyle$2 adapter = (PopMusicStyle$2) this.target;
                adapter.style.showEmpty();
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
            case 5: {
                final ChatActivity.TipListener holder = (ChatActivity.TipListener) this.target;
                final ChatActivity activity = holder.this$0;
                activity.updateScrollButton(2, Boolean.FALSE);
                holder.this$0.catalogue.setChatId(System.currentTimeMillis());
                // Tab state is reset only when the scene key is not "free"; getSceneKey() must not
                // return null.
                if (!holder.this$0.catalogue.getSceneKey().equals("free")) {
                    holder.this$0.mode = 1;
                    holder.this$0.updateTabState();
                }
                // The list is cleared before it is handed to the adapter, so the adapter receives
                // an empty list.
                holder.this$0.dialogues.clear();
                activity.chatAdapter.F(holder.this$0.dialogues);
                return;
            }
            default: {
                final ResultModel.Callback out = (ResultModel.Callback) this.target;
                // Posts null as the result, which observers must treat as no result.
                out.this$0.result.setValue(null);
                return;
            }
        }
    }
}

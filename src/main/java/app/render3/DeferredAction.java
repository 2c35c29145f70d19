package app.render3;

import android.app.Activity;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerControlView;

import app.media.RecorderStream;
import app.media.RecorderTask;
import app.util.MainActionRunnable;

import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.metasearchaichat.ui.RecordManager$DeleteCallback;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.guide.SecondAiMosaicEnhanceGuideActivity$BackPressCallback;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;

import java.util.AbstractMap;
import java.util.Collection;

import logging.Logger2;
import threading.ThreadChecks;

//公共Runnable


public final class DeferredAction implements Runnable {
    /**
     * Selects the case in run; arg must have the type that case casts to, or run throws
     * ClassCastException.
     */
    public final int action;
    public final  Object arg;

    public DeferredAction(Object object1,int actionId) {
       action = actionId;
        arg = object1;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Case 0 marks every view model closed after clearing its data; a null map is
                // skipped.
                AbstractMap viewModels = ((EventUtils) this.arg).viewModels;
                if (viewModels != null) {
                    for (AiChatViewModel viewModel : (Collection<AiChatViewModel>) viewModels.values()) {
                        // Checked per iteration; clearing view model data must happen on the main
                        // thread.
                        ThreadChecks.checkMainThread();
                        viewModel.clearSubClassData();
                        viewModel.closed = true;
                    }
                }
                break;
            case 1:
                RecorderTask recorder = (RecorderTask) arg;
                try {
                    // Starting the thread comes first; the started flag then guarantees
                    // notifyStarted fires only once even if run repeats, though Thread.start
                    // throws on a second call.
                    recorder.thread.start();
                    if (!recorder.started.getAndSet(true)) {
                        recorder.notifyStarted();
                    }
                } catch (RecorderStream.RecorderException e) {
                    // Wraps the checked recorder error so it surfaces from run.
                    throw new RuntimeException(e);
                }
                break;
            case 2:
                ContentLoadingProgressBar.d((ContentLoadingProgressBar) arg);
                break;
            case 3:
                ((PlayerControlView) arg).c();
                break;
            case 4:
                // Toast length 0 is the short duration.
                Toast.makeText((Activity) arg, "试听失败，请稍后重试", 0).show();
                break;
            case 5:
                ((com.privatro.baselib.utils.MarketCommentManager) arg).showCommentPop(0);
                break;
            case 6:
                Toast.makeText(((CustomerServiceHelper) arg).context, "未安装微信，无法添加客服微信", 0).show();
                break;
            case 7:
                ((BeltaRaScriptAnswerActivity) arg).binding.scrollView.fullScroll(130);
                break;
            case 8:
                DallaVoMakeActivity thiz2 = (DallaVoMakeActivity) arg;
                Toast.makeText(thiz2, "内容审核失败，请稍后重试", 0).show();
                break;
            case 9:
                PelviNorActivity thiz5=(PelviNorActivity)arg;
                int i=PelviNorActivity.DEFAULT_FLAG;
                thiz5.showLoadingPopup();
                Logger2.log("图片上传中…");
                break;
            case 10:
                RecordManager$DeleteCallback bind = (RecordManager$DeleteCallback )arg;
                Toast.makeText(bind.this$0.context, "记录删除失败，请稍后重试", 0).show();
                break;
            case 11:
                AiDrawingFragment fm2=(AiDrawingFragment)arg;
                int i2=AiDrawingFragment.NO_EXTRA;
                fm2.showNetworkRemind();
                break;
            case 12:
                ExploreHistoryFragment thiz3 =(ExploreHistoryFragment)arg;
                // Sets the pending state before posting the follow-up action, which runs 100 ms
                // later on the fragment's handler.
                thiz3.mainViewModel.pendingState.setValue(true);
                thiz3.handler.postDelayed(new MainActionRunnable(thiz3, 17), 100L);
                break;
            case 13:
                SecondAiMosaicEnhanceGuideActivity$BackPressCallback thiz4=(SecondAiMosaicEnhanceGuideActivity$BackPressCallback)arg;
                Toast.makeText(thiz4.this$0, "再按一次退出", 0).show();
                break;
            case 14:
                String path = (String) arg;
                int td=TrailerListFragment.DEFAULT_PAGE;
                // The first argument is passed as null; only the path comes from arg.
                StoryboardPictureManageV2.saveBornFrame(null, path);
                break;

            // Every action id outside 0 to 14 lands here and needs arg to be an
            // HtmlNodeConverterContext.
            default:
                ((HtmlNodeConverterContext) this.arg).transferIdToParent();
                break;

        }
    }

}

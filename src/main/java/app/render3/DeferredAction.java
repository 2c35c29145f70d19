package app.render3;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;


import app.util.MainActionRunnable;

import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.metasearchaichat.ui.VideoDeleteConfirmListener;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.guide.SecondAiMosaicEnhanceGuideActivity;


import logging.Logger2;

//公共Runnable


public final class DeferredAction implements Runnable {
    /**
     * Selects the case in run; arg must have the type that case casts to, or run throws
     * ClassCastException.
     */
    public final int action;
    public final  Object arg;

    public DeferredAction(Object target,int actionId) {
       action = actionId;
        arg = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Actions 0-3 were library code folded in here (clearing a view model store, a
                // CameraX audio recorder's start, the progress bar's and the player controls' own
                // steps); the libraries run their own, and no caller passes these ids.
                break;
            case 4:
                // Toast length 0 is the short duration.
                Toast.makeText((Activity) arg, "试听失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                ((com.privatro.baselib.utils.MarketCommentManager) arg).showCommentPop(0);
                break;
            case 6:
                Toast.makeText(((CustomerServiceHelper) arg).context, "未安装微信，无法添加客服微信", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                ((BeltaRaScriptAnswerActivity) arg).binding.svContent.fullScroll(View.FOCUS_DOWN);
                break;
            case 8:
                DallaVoMakeActivity makeActivity = (DallaVoMakeActivity) arg;
                Toast.makeText(makeActivity, "内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                PelviNorActivity mosaicActivity=(PelviNorActivity)arg;
                mosaicActivity.showLoadingPopup();
                Logger2.log("图片上传中…");
                break;
            case 10:
                Toast.makeText(((VideoDeleteConfirmListener) arg).scheduleActivity, "记录删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                AiDrawingFragment drawingFragment=(AiDrawingFragment)arg;
                drawingFragment.showNetworkRemind();
                break;
            case 12:
                ExploreHistoryFragment historyFragment =(ExploreHistoryFragment)arg;
                // Asks the host page to scroll its list to the top (scrollEvent) before posting the follow-up action, which runs 100 ms
                // later on the fragment's handler.
                historyFragment.mainViewModel.scrollEvent.setValue(true);
                historyFragment.handler.postDelayed(new MainActionRunnable(historyFragment, 17), 100L);
                break;
            case 13:
                Toast.makeText((SecondAiMosaicEnhanceGuideActivity) arg, "再按一次退出", Toast.LENGTH_SHORT).show();
                break;
            case 14:
                String path = (String) arg;
                // The first argument is passed as null; only the path comes from arg.
                StoryboardPictureManageV2.saveBornFrame(null, path);
                break;

            // The HTML-to-Markdown step once folded in here is flexmark's own; no caller passes
            // another id.
            default:
                break;

        }
    }

}

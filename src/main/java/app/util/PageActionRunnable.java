/*
 * Runs one UI action, chosen by actionId, against the target given at construction. Each branch
 * casts target to the type that id expects, so a mismatched id and target makes run throw
 * ClassCastException. Ids 0-2 do nothing, and every id not listed runs the default branch. Except
 * for id 11, which only posts work to a handler, the branches touch views, toasts or LiveData,
 * which Android requires on the main thread.
 */
package app.util;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.ui.VideoPlayActivity;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.metasearchaichat.pop.PopVoiceConfigure;
import com.privatro.metasearchaichat.ui.AiVideoPlayActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.ui.guide.SecondPowerPointGuideActivity;
import com.privatro.metasearchaichat.viewmodel.ViewModelCallback;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import app.imgvideo2.AiWordVideoOuterFragment;
import app.app.AppInitializer;
import app.net.HumanOralTextViewModel;

public final class PageActionRunnable implements Runnable {

    /**
     * Selects the branch in run. For example, 15 or -1 both fall to the default branch.
     */
    public final int actionId;
    /**
     * This is a final strong reference kept for the runnable's lifetime. Its runtime type must
     * match the cast in the chosen branch.
     */
    public final Object target;

    public PageActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
            case 1:
            case 2:
                // Ids 0-2 were library code folded in here (a CameraX step, a state machine's
                // transition, the Material text field's relayout); the libraries run their own,
                // and no caller passes these ids.
                return;
            case 3:
                ((VideoPlayActivity) this.target).failedView.setVisibility(View.GONE);
                return;
            case 4: {
                // fastProgressLayout may be null, so it is hidden only when present.
                View view = ((AiHistoryPlayActivity) this.target).fastProgressLayout;
                if(view != null) {
                    view.setVisibility(View.GONE);
                }
                return;
            }
            case 5: {
                ((BeltaRaControlWidget) this.target).playViewModel.playingState.setValue(true);
                return;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData<String> resultData = ((HumanOralTextViewModel) this.target).textData;
                // Replaces textData with a fixed JSON reply: code 1, a null msg, and a result
                // whose text holds three blocks separated by blank lines and whose times is 30.
                resultData.setValue("{\"code\":1,\"msg\":null,\"result\":{\"text\":\"12345\\n123123123\\n\\n23456\\n123123123\\n\\n34567\\n123123123\",\"times\":30}}");
                return;
            }
            case 7: {
                AiWordVideoOuterFragment aiWordVideoOuterFragment = (AiWordVideoOuterFragment)this.target;
                // The toast's context is the fragment's fragmentActivity field.
                Toast.makeText(aiWordVideoOuterFragment.fragmentActivity, "任务检索失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                AiZaltaRelPlayActivity aiZaltaRelPlayActivity = (AiZaltaRelPlayActivity)this.target;
                // Resets the player to a stopped state. The play icon is restored, and the pending
                // progress and auto-hide callbacks are removed so they stop firing. isPlaying is
                // cleared, and both the video and the seek bar return to 0.
                aiZaltaRelPlayActivity.playButton.setImageResource(R.mipmap.fullscreen_video_play);
                aiZaltaRelPlayActivity.handler.removeCallbacks(aiZaltaRelPlayActivity.progressUpdater);
                aiZaltaRelPlayActivity.handler.removeCallbacks(aiZaltaRelPlayActivity.hideControlsTask);
                aiZaltaRelPlayActivity.isPlaying = false;
                aiZaltaRelPlayActivity.videoView.seekTo(0);
                aiZaltaRelPlayActivity.seekBar.setCurrentTimeAndProgress(0L);
                // Controls are animated in only when hidden, so an already visible bar is not
                // animated again.
                if(!aiZaltaRelPlayActivity.controlsVisible) {
                    aiZaltaRelPlayActivity.showControlsAnimated(true);
                }
                return;
            }
            case 9: {
                PopVoiceConfigure popVoiceConfigure = ((PopVoiceConfigure)this.target);
                // Scrolls the emotion list to the adapter's selected position so the current
                // choice is on screen.
                popVoiceConfigure.emotionList.smoothScrollToPosition(popVoiceConfigure.voiceAdapter.getSelectedPosition());
                return;
            }
            case 10: {
                AiVideoPlayActivity aiVideoPlayActivity = (AiVideoPlayActivity)this.target;
                aiVideoPlayActivity.failedPageView.setVisibility(View.VISIBLE);
                // Shows the failure page and registers the activity itself as the listener for its
                // retry clicks.
                aiVideoPlayActivity.failedPageView.setOnDownloadRetryClickListener(aiVideoPlayActivity);
                return;
            }
            case 11: {
                VipPayActivity vipPayActivity = (VipPayActivity)this.target;
                // Queues two delayed tasks on the main handler. The ViewActionRunnable with id 10,
                // posted second with a 300 ms delay, runs before the first task, which waits 3000
                // ms.
                vipPayActivity.mainHandler.postDelayed(new androidx.appcompat.app.g_2(vipPayActivity, 7), 3000L);
                vipPayActivity.mainHandler.postDelayed(new ViewActionRunnable(vipPayActivity, 10), 300L);
                return;
            }
            case 12: {
                AiDrawingFragment aiDrawingFragment = (AiDrawingFragment)this.target;
                aiDrawingFragment.getClass();
                // The flag must be set before saveUserBean, or the saved bean would not record
                // that the upload guide was shown.
                UserManage.getUserBean().hadPicUploadGuide = true;
                UserManage.saveUserBean();
                // Stops the guide animation before hiding its text, so it does not keep animating
                // a hidden view.
                aiDrawingFragment.guideAnimator.cancel();
                aiDrawingFragment.binding.uploadGuideText.setVisibility(View.GONE);
                return;
            }
            case 13: {
                // Shows a short toast asking for a second back press to exit.
                Toast.makeText((SecondPowerPointGuideActivity)this.target, "再按一次退出", Toast.LENGTH_SHORT).show();
                return;
            }
            case 14: {
                ViewModelCallback uploadCallback = (ViewModelCallback)this.target;
                uploadCallback.getClass();
                // The toast's context comes from AppInitializer.getCurrentActivity rather than
                // from the callback.
                Toast.makeText(AppInitializer.getCurrentActivity(), "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                // Posts null to resultJson after the failure toast, so observers receive an
                // empty result rather than waiting.
                uploadCallback.viewModel.resultJson.setValue(null);
                return;
            }
            default: {
                // Any id not matched above, negative ones included, lands here and treats target
                // as AiBoxPersonalCenterFuncContainer. It shows a toast saying files and data were
                // deleted.
                Toast.makeText(((AiBoxPersonalCenterFuncContainer)this.target).context, "文件及数据已删除", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

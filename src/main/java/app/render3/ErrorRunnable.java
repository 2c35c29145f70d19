package app.render3;

import android.view.ViewGroup;
import android.widget.Toast;

import app.imgvideo2.ThreeImgToVideoFragment;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.ui.VideoPlayActivity;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaimusic.mgr.LoadingHolder;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.metasearchaichat.ui.AiVideoPlayActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.privatro.metasearchaichat.ui.fragments.GuideDismissListener;
import com.privatro.metasearchaichat.viewmodel.ImageAuditCallback;
import com.privatro.metasearchaichat.widgets.GuideView;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public ErrorRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3:
                // Playback goes on after the drag: the controls show and hide again.
                ((VideoPlayActivity) this.target).showControls();
                return;
            case 5:
                Toast.makeText((AiHistoryPlayActivity) this.target, "视频播放失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 6: {
                // The file is saved: the loading goes.
                LoadingHolder holder = (LoadingHolder) this.target;
                holder.loadingView.dismiss();
                return;
            }
            case 7:
                // The inspiration list is checked again until it has loaded.
                ((AiShortDramaMainActivity) this.target).checkInspirationLoaded();
                return;
            case 8: {
                ThreeImgToVideoFragment fragment = (ThreeImgToVideoFragment) this.target;
                fragment.hideLoading();
                Toast.makeText(fragment.fragmentActivity, "获取记录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 10: {
                // Played to the end: the play icon shows again.
                AiVideoPlayActivity activity = (AiVideoPlayActivity) this.target;
                activity.playPauseButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                activity.isPlaying = false;
                return;
            }
            case 12: {
                // The price rolls down from the original price to the current one.
                VipPayActivity activity = (VipPayActivity) this.target;
                GoodsEntity goodsEntity = activity.binding.goodsWidget.getForeverGoodsEntity();
                RollingTextView priceView = activity.findViewById(com.privatro.metasearchaichat.R.id.rolling_tv_guide_price_forever);
                priceView.setText(String.valueOf((int) goodsEntity.price));
                return;
            }
            case 13: {
                // The video history guide: a mask over the page until it is tapped away
                // (GuideDismissListener records that it was seen).
                AiVideoManageFragment fragment = ((AiVideoManageFragment.ItemCallbackHolder) this.target).fragment;
                if (fragment.guideView != null && fragment.guideView.isShowing) {
                    return;
                }
                GuideView guideView = fragment.guideView = new GuideView(fragment.fragmentActivity);
                guideView.container = (ViewGroup) fragment.fragmentActivity.getWindow().getDecorView();
                guideView.setBackgroundColor(-870507492);
                guideView.setOnClickListener(new GuideDismissListener(fragment));
                guideView.container.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                guideView.isShowing = true;
                return;
            }
            case 15:
                // The audit answer could not be read: an empty result tells the observers.
                ((ImageAuditCallback) this.target).viewModel.resultJson.setValue(null);
                return;
            default:
        }
    }
}

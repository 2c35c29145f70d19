/*
 * Opens the preview popup for one SamePreEntity. Each tap builds a fresh PopSamePreVideo, stores
 * it on the main activity with the activity as its callback, and hands it the entity. The video
 * view is then sized from the entity's width:height ratio, and playback is queued before the popup
 * is shown.
 */
package ai.drama.select;

import android.view.View;
import android.view.ViewGroup;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.libaishortdrama.entities.SamePreEntity;
import com.privatro.libaishortdrama.pop.PopSamePreVideo;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;

import quatavik.PreVideoPlayRunnable;
import app.app.AppInitializer;

public final class SamePreClickListener implements View.OnClickListener {
    public final SamePreEntity entity;
    public final SamePreVideoAdapter adapter;

    public SamePreClickListener(SamePreVideoAdapter adapter, SamePreEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // With no listener the tap does nothing; when one is set, it must be an
        // AiShortDramaMainActivity or the cast throws ClassCastException.
        if (this.adapter.listener != null) {
            SamePreVideoAdapter.SamePreListener samePreListener = this.adapter.listener;
            AiShortDramaMainActivity activity = (AiShortDramaMainActivity) samePreListener;
            activity.samePreVideoPopup = new PopSamePreVideo(activity);
            activity.samePreVideoPopup.callback = activity;
            PopSamePreVideo samePreVideoPopup = activity.samePreVideoPopup;
            samePreVideoPopup.samePreEntity = entity;
            samePreVideoPopup.audioBtn.setVisibility(View.VISIBLE);
            samePreVideoPopup.audioBtn.setImageResource(R.mipmap.pay_audio);
            // videoSize must hold two parts separated by a colon or ratio[1] throws; a zero width
            // part makes the integer division below throw.
            String[] ratio = entity.videoSize.split(":");
            int ratio_w = AppUtils.toInt(ratio[0]);
            int ratio_h = AppUtils.toInt(ratio[1]);
            ViewGroup.LayoutParams layoutParams = samePreVideoPopup.videoView.getLayoutParams();
            // Fit the video to the screen width minus margins, capping the height and keeping the ratio
            layoutParams.width = AppUtils.getScreenWidth(AppInitializer.getCurrentActivity()) - DensityUtils.dpToPx(54);
            layoutParams.height = DensityUtils.dpToPx(500);
            // Example: with a width of 918 px and a 500 dp cap of 1500 px, a 9:16 video needs
            // 1632, so the width shrinks to 843; a 16:9 video keeps the width and gets height 516.
            int right_h = (layoutParams.width * ratio_h) / ratio_w;
            if (right_h > layoutParams.height) {
                layoutParams.width = (ratio_w * layoutParams.height) / ratio_h;
            } else {
                layoutParams.height = right_h;
            }
            samePreVideoPopup.videoView.setLayoutParams(layoutParams);
            // Posting defers the runnable until after this handler returns, by which point
            // showPopupWindow has already been called.
            samePreVideoPopup.videoView.post(new PreVideoPlayRunnable(samePreVideoPopup));
            activity.samePreVideoPopup.showPopupWindow();
        }
    }
}

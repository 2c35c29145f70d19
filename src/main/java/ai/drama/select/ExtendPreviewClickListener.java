/*
 * Opens a popup that plays a style's sample video when its preview is tapped. Entries flagged
 * isNoExtend are ignored, and so are taps that ClickUtils reports as fast repeats. The popup is
 * created on the activity behind the adapter's listener and stored in its previewPopup field. Its
 * video card is sized from the entity's "width*height" string to fit the screen width less 32dp,
 * capped at 500dp tall. The card then gets rounded corners, a cover image and the video URL before
 * playback starts. If the size string does not split into exactly two parts, the popup is still
 * shown but no video is set up.
 */
package ai.drama.select;

import android.view.View;
import android.view.ViewGroup;

import quatavik.RoundOutlineProvider;
import click.ClickUtils;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;
import com.privatro.libaishortdrama.pop.PopExtendVideoPlay;
import com.privatro.libaishortdrama.ui.ExtendVideoStyleActivity;

public final class ExtendPreviewClickListener implements View.OnClickListener {
    public final ExtendVideoStyleAdapter adapter;
    public final VideoExtendStyleEntity entity;

    public ExtendPreviewClickListener(ExtendVideoStyleAdapter adapter, VideoExtendStyleEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.entity.isNoExtend) {
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            ExtendVideoStyleAdapter.ExtendVideoStyleListener extendVideoStyleListener = this.adapter.listener;
            if (extendVideoStyleListener != null) {
                // This cast assumes the adapter's listener is the ExtendVideoStyleActivity.
                ExtendVideoStyleActivity extendVideoStyleActivity = (ExtendVideoStyleActivity) extendVideoStyleListener;
                // Each tap creates a new popup and replaces the activity's reference to the
                // previous one.
                extendVideoStyleActivity.previewPopup = new PopExtendVideoPlay(extendVideoStyleActivity, extendVideoStyleActivity);
                PopExtendVideoPlay popExtendVideoPlay = extendVideoStyleActivity.previewPopup;
                popExtendVideoPlay.videoEntity = entity;
                // The available width is the screen width minus 32dp; the maximum height starts at
                // 500dp.
                int cardWidth = AppUtils.getScreenWidth(popExtendVideoPlay.getContext()) - DensityUtils.dp2px(32);
                int cardHeight = DensityUtils.dp2px(500);
                // The "*" is escaped because split takes a regular expression. A value such as
                // "720*1280" splits into two parts.
                String[] split = entity.videoSize.split("\\*");
                if (split.length == 2) {
                    // Fit the video into the available width, capped at the maximum height
                    int videoWidth = AppUtils.toInt(split[0]);
                    int videoHeight = AppUtils.toInt(split[1]);
                    // For example, with a 1000px width and a 1500px cap, a 720*1280 video gives
                    // 1000*1280/720 = 1777, which exceeds 1500. The width then becomes
                    // 720*1500/1280 = 843 and the height stays 1500. A 1280*720 video gives 562,
                    // which becomes the height at full width. A zero width or height makes the
                    // integer division throw an ArithmeticException.
                    int scaledHeight = (cardWidth * videoHeight) / videoWidth;
                    if (scaledHeight > cardHeight) {
                        cardWidth = (videoWidth * cardHeight) / videoHeight;
                    } else {
                        cardHeight = scaledHeight;
                    }
                    ViewGroup.LayoutParams layoutParams = popExtendVideoPlay.videoCard.getLayoutParams();
                    layoutParams.width = cardWidth;
                    layoutParams.height = cardHeight;
                    popExtendVideoPlay.videoCard.setLayoutParams(layoutParams);
                    float dimension = popExtendVideoPlay.getContext().getResources().getDimension(R.dimen.dp_16);
                    // The outline rounds the card-sized video with a dp_16 radius.
                    // setClipToOutline is needed for that outline to clip what the view draws.
                    popExtendVideoPlay.videoView.setOutlineProvider(new RoundOutlineProvider(layoutParams, dimension));
                    popExtendVideoPlay.videoView.setClipToOutline(true);
                    popExtendVideoPlay.videoView.setUrl(com.privatro.baselib.net.DataService.url(entity.videoUrl));
                    popExtendVideoPlay.coverImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageOptional(popExtendVideoPlay.getContext(), popExtendVideoPlay.coverImage, entity.coverUrl, true);
                    popExtendVideoPlay.videoView.start();
                }
                // Tapping outside the popup dismisses it.
                popExtendVideoPlay.setOutSideDismiss(true);
                popExtendVideoPlay.setOutSideTouchable(true);
                extendVideoStyleActivity.previewPopup.showPopupWindow();
            }
        }
    }
}

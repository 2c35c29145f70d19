/*
 * Opens a PopSequelVideoPlay for a sequel video entity and stores it in the adapter's popup field.
 * When the entity's videoSize parses as a two-part ratio with nonzero parts, the video container
 * is sized to the screen width less padding, with its height capped. The video view is given
 * rounded corners and the URL, the cover is shown and playback starts. The popup is shown in every
 * case.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.view.ViewGroup;

import quatavik.RoundOutlineProvider;
import com.privatro.baselib.R;
import com.privatro.baselib.entities.VideoSequelModelEntity;
import com.privatro.baselib.pop.PopSequelVideoPlay;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;

public final class SequelVideoClickListener implements View.OnClickListener {
    public final VideoSequelAdapter owner;
    public final VideoSequelModelEntity entity;

    public SequelVideoClickListener(VideoSequelAdapter adapter, VideoSequelModelEntity entity) {
        this.owner = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        VideoSequelAdapter owner = this.owner;
        VideoSequelModelEntity entity = this.entity;

        PopSequelVideoPlay pop = new PopSequelVideoPlay(owner.context, owner);
        owner.popup = pop;
        pop.entity = entity;

        int padding = 16;
        int screenWidth = AppUtils.getScreenWidth(pop.getContext());
        // Width left after 16dp of padding on each side. For example, on a 1080px screen at 3x
        // density this is 1080 - 96 = 984px, and the height cap is 1500px.
        int videoWidth = screenWidth - DensityUtils.dpToPx(padding * 2);
        int maxVideoHeight = DensityUtils.dpToPx(500);

        // videoSize must read "w:h"; any other form skips sizing and playback, and the popup still
        // shows. A zero width or height part is skipped the same way.
        String[] ratio = entity.videoSize.split(":");
        if (ratio.length == 2 && AppUtils.toInt(ratio[0]) != 0 && AppUtils.toInt(ratio[1]) != 0) {
            int w = AppUtils.toInt(ratio[0]);
            int h = AppUtils.toInt(ratio[1]);

            // fit the video to the available width, capping its height
            int videoHeight = videoWidth * h / w;
            if (videoHeight > maxVideoHeight) {
                videoWidth = w * maxVideoHeight / h;
                videoHeight = maxVideoHeight;
            }

            ViewGroup.LayoutParams params = pop.videoContainer.getLayoutParams();
            params.width = videoWidth;
            params.height = videoHeight;
            pop.videoContainer.setLayoutParams(params);

            // The corner radius is dp_16 in pixels, and clipping to the outline applies it to the
            // video view.
            float roundVal = pop.getContext().getResources().getDimension(R.dimen.dp_16);
            pop.videoView.setOutlineProvider(new RoundOutlineProvider(params, roundVal));
            pop.videoView.setClipToOutline(true);

            // The entity's videoUrl is passed through DataService.url before playback.
            pop.videoView.setUrl(com.privatro.baselib.net.DataService.url(entity.videoUrl));

            // 显示封面
            pop.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageOptional(pop.getContext(), pop.coverImage, entity.videoCover, true);

            pop.videoView.start();
        }

        // Outside taps and back presses are both set to dismiss the popup.
        pop.setOutSideDismiss(true);
        pop.setBackPressEnable(true);

        // owner.popup is the pop created above, so this shows the newly configured popup.
        owner.popup.showPopupWindow();
    }
}

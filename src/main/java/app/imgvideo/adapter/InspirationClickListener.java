package app.imgvideo.adapter;

import android.view.View;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libimgvideo.entities.InspirationListDTO;

import app.imgvideo.VideoScheduler;
import app.aitool.model.CropPosition;
import app.imgvideo2.ThreeImgToVideoFragment;

/**
 * Copies the tapped inspiration's images and text into the host fragment and registers the image
 * URLs with VideoScheduler.
 */
public final class InspirationClickListener implements View.OnClickListener {
    public final InspirationAdapter adapter;
    public final InspirationListDTO item;

    public InspirationClickListener(InspirationAdapter adapter, InspirationListDTO inspirationListDTO) {
        this.adapter = adapter;
        this.item = inspirationListDTO;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a click does nothing while the adapter has no
        // listener.
        InspirationAdapter.ClickListener listener = adapter.listener;
        if (listener != null) {
            // The cast assumes the listener is always a ThreeImgToVideoFragment; any other
            // ClickListener implementation throws ClassCastException here.
            ThreeImgToVideoFragment host = (ThreeImgToVideoFragment) listener;
            host.binding.inspirationText.setText(item.inspirationWords);
            // allImg must hold at least two entries; get(0) and get(1) are called without a size
            // check.
            ImageLoader.loadResizedImage(host.activity, host.binding.leftImage, item.allImg.get(0), DensityUtils.dp2px(94), host.getLoadOption());
            ImageLoader.loadResizedImage(host.activity, host.binding.middleImage, item.allImg.get(1), DensityUtils.dp2px(94), host.getLoadOption());
            // Only a list of exactly three images fills the right slot; any other size clears it.
            if (item.allImg.size() == 3) {
                ImageLoader.loadResizedImage(host.activity, host.binding.rightImage, item.allImg.get(2), DensityUtils.dp2px(94), host.getLoadOption());
                host.rightImageUrl = item.allImg.get(2);
                host.showThirdImage(1);
            } else {
                host.clearThirdImage();
            }
            host.leftImageUrl = item.allImg.get(0);
            host.middleImageUrl = item.allImg.get(1);
            host.selectedInspiration = item;
            // A pending history item is dropped only when its videoType matches the chosen
            // inspiration.
            PelleTorHistoryEntity.ListDTO history = host.historyItem;
            if (history != null && history.videoType == item.videoType) {
                host.historyItem = null;
            }
            // These refresh calls run after the URL fields and selectedInspiration are set, so the
            // new values are already in place when they read them.
            host.refreshImageState(1);
            host.refreshActionState(1);
            // These URLs come from selectedInspiration, which was set to item above, so they match
            // the images just loaded.
            String leftUrl = host.selectedInspiration.allImg.get(0);
            VideoScheduler.saveVideoResource(CropPosition.ThirdLeft.id, leftUrl);
            String middleUrl = host.selectedInspiration.allImg.get(1);
            VideoScheduler.saveVideoResource(CropPosition.ThirdMiddle.id, middleUrl);
            if (host.selectedInspiration.allImg.size() == 3) {
                String rightUrl = host.selectedInspiration.allImg.get(2);
                VideoScheduler.saveVideoResource(CropPosition.ThirdRight.id, rightUrl);
            }
        }
    }
}

/*
 * Opens a preview popup for a tapped inspiration video. The tap is ignored when the adapter has no
 * listener; otherwise the listener is used as the AiWordVideoOuterFragment host, whose lazily
 * built popups are reused across taps. The item's integer aspect ratio picks the popup, and the
 * network is checked before either popup is touched. The chosen popup then gets the item and the
 * host as its listener, and is shown.
 */
package app.imgvideo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.pop.PopMaterialHeng16Video;
import com.privatro.libimgvideo.pop.PopMaterialVideoV2;

import app.app.AppInitializer;
import popup.PreviewRunnable;
import app.imgvideo2.AiWordVideoOuterFragment;

public final class InspirationDetailClickListener implements View.OnClickListener {
    public final InspirationVideoAdapter adapter;
    public final InspirationListDTO item;

    public InspirationDetailClickListener(InspirationVideoAdapter adapter, InspirationListDTO inspirationListDTO) {
        this.adapter = adapter;
        this.item = inspirationListDTO;
    }

    @Override
    public final void onClick(View view) {
        InspirationVideoAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            // The adapter's listener must be an AiWordVideoOuterFragment, or this cast throws.
            AiWordVideoOuterFragment host = (AiWordVideoOuterFragment) listener;
            // Integer division: 16:9 gives 1 and 1:1 gives 1, so they take this branch, while 9:16
            // gives 0 and 2:1 gives 2 and go to PopMaterialVideoV2.
            if (1 == item.widthRatio / item.heightRatio) {
                // Offline, the tap only shows a toast and no popup is built or changed.
                if (!AppUtils.isNetworkAvailable(host.fragmentActivity)) {
                    Toast.makeText(host.fragmentActivity, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc", Toast.LENGTH_SHORT).show();
                } else {
                    // Built once and kept on the host, so every tap overwrites the item, card size
                    // and audio button left by the previous one.
                    if (host.materialHengPop == null) {
                        host.materialHengPop = new PopMaterialHeng16Video(host.fragmentActivity);
                    }
                    host.materialHengPop.usePromptButton.setText("\u4f7f\u7528\u5492\u8bed");
                    PopMaterialHeng16Video pop = host.materialHengPop;
                    pop.inspiration = item;
                    ViewGroup.LayoutParams layoutParams = pop.videoCard.getLayoutParams();
                    // Fit the preview to the screen width, limited to a height of 500dp
                    int width = AppUtils.getScreenWidth(AppInitializer.getCurrentActivity()) - DensityUtils.dp2px(54);
                    int height = DensityUtils.dp2px(500);
                    int heightRatio = item.heightRatio;
                    int widthRatio = item.widthRatio;
                    // For example, at density 3 on a 1080px screen the width is 1080 - 162 = 918
                    // and the cap is 1500; a 16:9 item gives 918 * 9 / 16 = 516, under the cap, so
                    // the card is 918 by 516.
                    int scaledHeight = width * heightRatio / widthRatio;
                    if (scaledHeight > height) {
                        width = widthRatio * height / heightRatio;
                    } else {
                        height = scaledHeight;
                    }
                    layoutParams.height = height;
                    layoutParams.width = width;
                    pop.videoCard.setLayoutParams(layoutParams);
                    // Items with tabType 1 get no audio button.
                    if (item.tabType == 1) {
                        pop.audioButton.setVisibility(View.GONE);
                    } else {
                        pop.audioButton.setVisibility(View.VISIBLE);
                        pop.audioButton.setImageResource(R.mipmap.pay_audio);
                    }
                    // Queued on the card's message queue, so the preview runs after this handler
                    // returns rather than during the click.
                    pop.videoCard.post(new PreviewRunnable(pop, item));
                    PopMaterialHeng16Video shownPop = host.materialHengPop;
                    shownPop.listener = host;
                    shownPop.showPopupWindow();
                }
            } else if (!AppUtils.isNetworkAvailable(host.fragmentActivity)) {
                Toast.makeText(host.fragmentActivity, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc", Toast.LENGTH_SHORT).show();
            } else {
                // The other popup is likewise created once on the host and reused, with the item
                // passed through showInspiration.
                if (host.materialPop == null) {
                    host.materialPop = new PopMaterialVideoV2(host.fragmentActivity);
                }
                host.materialPop.setPromptText("\u4f7f\u7528\u5492\u8bed");
                host.materialPop.showInspiration(item);
                PopMaterialVideoV2 pop = host.materialPop;
                pop.listener = host;
                pop.showPopupWindow();
            }
        }
    }
}

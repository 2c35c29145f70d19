/*
 * Parses inspiration detail JSON into an AiInspirationDetailEntity.ResultBean for
 * ThreeImgToVideoFragment and stores it. It derives a video type from the function name, refreshes
 * the page, and for three-image details fills the prompt box and the image slots.
 */
package app.imgvideo2;

import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.libimgvideo.entities.InspirationListDTO;

import androidx.lifecycle.Observer;

import json.JsonParser;
import app.aitool.model.CropPosition;

public final class InspirationDetailObserver implements Observer<Object> {
    public final ThreeImgToVideoFragment page;

    public InspirationDetailObserver(ThreeImgToVideoFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object detailJson) {
        final String json = (String) detailJson;
        final ThreeImgToVideoFragment target = this.page;
        AiInspirationDetailEntity.ResultBean entity = new JsonParser().parse(json, AiInspirationDetailEntity.ResultBean.class);
        target.detailResult = entity;
        if (entity != null) {
            // The type defaults to 1, and the two-image and three-image mode names select 2 and 3.
            int videoType = 1;
            if (target.detailResult.getFunctionName().equals("双图模式")) {
                videoType = 2;
            } else if (target.detailResult.getFunctionName().equals("三图模式")) {
                videoType = 3;
            }
            InspirationListDTO selected = target.selectedInspiration;
            // A selected inspiration is cleared when its videoType equals this detail's type.
            if (selected != null) {
                if (videoType == selected.videoType) {
                    target.selectedInspiration = null;
                }
            }
            target.scrollTopAndRefreshButton();
            if (videoType == 3) {
                // Slots are seeded only with at least two paths. Two paths fill left and middle
                // and clear right, three fill all slots, and fewer than two change nothing, not
                // even the prompt text.
                if (target.detailResult.getThreeImgPhonePath().size() >= 2) {
                    target.viewBinding.thirdAiBoxPrinter.setText(target.detailResult.getPrompts());
                    target.seedSlotFromHistory(CropPosition.ThirdLeft.id);
                    target.seedSlotFromHistory(CropPosition.ThirdMiddle.id);
                    if (target.detailResult.getThreeImgPhonePath().size() == 3) {
                        target.seedSlotFromHistory(CropPosition.ThirdRight.id);
                    } else {
                        target.clearRightImage();
                    }
                }
            }
        }
    }
}

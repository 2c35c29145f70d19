/*
 * Applies a loaded inspiration detail to the single-image page. The JSON is parsed into
 * inspirationDetail, and the function name is mapped to a video type. Only a single-image detail
 * with at least one path and no style fills the prompt box and the chosen image.
 * ToMakeVideoObserver later compares the host's filePath and prompt with the detail stored here.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import json.JsonParser;

import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.ImageLoader;

/**
 * 灵感详情数据加载监听器
 * <p>
 * 单图模式下回填提示词和图片
 */
public final class SingleInspirationDetailObserver implements Observer<String> {

    public final ImgVideoSingleFragment host;

    public SingleInspirationDetailObserver(ImgVideoSingleFragment host) { this.host = host; }

    @Override
    public final void onChanged(String json) {
        ImgVideoSingleFragment h = host;
        JsonParser parser = new JsonParser();
        h.inspirationDetail =
            (AiInspirationDetailEntity.ResultBean) parser.fromJson(
                json,
                AiInspirationDetailEntity.ResultBean.class
            );
        if (h.inspirationDetail != null) {
            // Example: "双图模式" gives 2, "三图模式" gives 3, and every other name gives 1, which is the
            // only type filled below.
            int videoType =
                h.inspirationDetail.getFunctionName().equals("双图模式")
                    ? 2
                    : (h.inspirationDetail.getFunctionName().equals("三图模式") ? 3 : 1);
            // Only a pending selection of the same type is cleared.
            if (
                h.selectedInspiration != null &&
                    videoType == h.selectedInspiration.videoType
            ) {
                h.selectedInspiration = null;
            }

            h.scrollToTop();
            // A detail with a non-empty style is not filled, even when its type and paths qualify.
            // When several paths are present, only the first is used.
            if (
                videoType == 1 &&
                    !h.inspirationDetail.getThreeImgPhonePath().isEmpty() &&
                    h.inspirationDetail.getStyle().isEmpty()
            ) {
                AiInspirationDetailEntity.ResultBean resultBean = h.inspirationDetail;
                h.scrollToTop();
                h.binding.aiBoxPrinter.setText(resultBean.getPrompts());
                h.filePath = (String) resultBean.getThreeImgPhonePath().get(0);
                h.setUploadState(1);
                ImageLoader.loadBitmapIntoTarget(
                    h.fragmentActivity,
                    h.binding.imgSingleChooseLocal,
                    h.filePath,
                    DimenUtils.dp2px(92),
                    h.getImageSize()
                );
            }
        }
    }
}

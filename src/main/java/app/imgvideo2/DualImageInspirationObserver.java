/*
 * Handles a loaded inspiration detail for the two-image page. The JSON is parsed into the host's
 * inspirationDetail, and its function name is mapped to a video type. Only a two-image detail with
 * exactly two paths fills the prompt and both image slots. The host fragment's fields are written
 * directly, so later steps such as the make-video check read what this observer stored.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import json.JsonParser;

import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.ImageLoader;

/**
 * 双图模式灵感详情加载回调处理类
 * <p>
 * 详情为双图模式时回填提示词和左右两张图片
 */
public final class DualImageInspirationObserver implements Observer<String> {

    public final ImgToVideoFragment host;

    public DualImageInspirationObserver(ImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(String json) {
        ImgToVideoFragment h = host;
        JsonParser parser = new JsonParser();
        // Whatever the parse returns, including null, replaces the earlier inspirationDetail.
        h.inspirationDetail =
            (AiInspirationDetailEntity.ResultBean) parser.fromJson(
                json,
                AiInspirationDetailEntity.ResultBean.class
            );
        if (h.inspirationDetail != null) {
            // Example: the function name "双图模式" gives 2, "三图模式" gives 3, and any other name gives
            // 1.
            int videoType =
                h.inspirationDetail.getFunctionName().equals("双图模式")
                    ? 2
                    : (h.inspirationDetail.getFunctionName().equals("三图模式") ? 3 : 1);
            // A pending selectedInspiration is cleared only when its videoType matches this
            // detail; one of another type is kept.
            if (
                h.selectedInspiration != null &&
                    videoType == h.selectedInspiration.videoType
            ) {
                h.selectedInspiration = null;
            }

            h.scrollToTop();
            AiInspirationDetailEntity.ResultBean b =
                h.inspirationDetail;
            // A detail with three paths, or with a type other than 2, fills nothing, although the
            // page has already scrolled to the top.
            if (
                videoType == 2 &&
                    b.getThreeImgPhonePath().size() == 2
            ) {
                h.viewBinding.etPrompt.setText(b.getPrompts());
                h.leftImagePath = String.valueOf(b.getThreeImgPhonePath().get(0));
                h.setLeftState(1);
                ImageLoader.loadBitmapIntoTarget(
                    h.fragmentActivity,
                    h.viewBinding.ivLeft,
                    h.leftImagePath,
                    DimenUtils.dp2px(92),
                    h.getImageWidth()
                );
                h.rightImagePath = String.valueOf(b.getThreeImgPhonePath().get(1));
                h.setRightState(1);
                ImageLoader.loadBitmapIntoTarget(
                    h.fragmentActivity,
                    h.viewBinding.ivRight,
                    h.rightImagePath,
                    DimenUtils.dp2px(92),
                    h.getImageWidth()
                );
            }
        }
    }
}

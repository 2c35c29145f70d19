/*
 * Runs once the mosaic result file has been downloaded. It logs the local path, opens the history
 * view for the mosaic feature through the customer service helper, and then closes the smear
 * screen.
 */
package app.mosaic2;

import app.aitool.model.AiFeatureTab;

import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;

public final class MosaicDownloadCallback implements com.privatro.baselib.utils.FileUtils.FileResultCallback {
    public final AiPicSmearActivity activity;

    public MosaicDownloadCallback(AiPicSmearActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String filePath) {
        logging.Logger2.log("文件下载成功 文件路径 = " + filePath);
        com.privatro.baselib.utils.CustomerServiceHelper helper = com.privatro.baselib.utils.CustomerServiceHelper.getInstance();
        helper.jumpToHistory(AiFeatureTab.AI_PIC_MOSAIC.id);
        activity.finish();
    }
}

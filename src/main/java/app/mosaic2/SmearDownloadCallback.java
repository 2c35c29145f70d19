/*
 * Runs once the file download has finished. It logs the saved path, opens the mosaic feature's
 * history and finishes the smear screen, which it reaches through the TaskStartObserver that
 * started the download.
 */
package app.mosaic2;

import app.aitool.model.AiFeatureTab;

public final class SmearDownloadCallback implements com.privatro.baselib.utils.FileUtils.FileResultCallback {
    public final TaskStartObserver owner;

    public SmearDownloadCallback(TaskStartObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String filePath) {
        logging.Logger2.log("文件下载成功 文件路径 = " + filePath);
        com.privatro.baselib.utils.CustomerServiceHelper helper = com.privatro.baselib.utils.CustomerServiceHelper.getInstance();
        helper.jumpToHistory(AiFeatureTab.AI_PIC_MOSAIC.id);
        owner.activity.finish();
    }
}

/*
 * Receives the result of a video download and only logs the saved file path; no other state is
 * changed.
 */
package com.privatro.baselib.pop;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.utils.FileUtils;

public final class DownloadCallback implements FileUtils.FileResultCallback {
    @Override
    public final void onResult(String filePath) {
        TextUtils2.logConcat("圆角视频弹窗（做同款弹窗）视频下载成功 filePath = ", filePath);
    }
}

/*
 * Runnable that re-runs a download with its stored FileDownParam via FileUtils.downloadByParam;
 * AiPicExampleDownloadCallback posts it 2000 ms after each retryable error.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.utils.FileUtils;

public final class DownloadRetryRunnableCallback implements Runnable {
    public final FileDownParam param;

    public DownloadRetryRunnableCallback(FileDownParam fileDownParam) {
        this.param = fileDownParam;
    }

    @Override
    public final void run() {
        FileUtils.downloadByParam(this.param);
    }
}

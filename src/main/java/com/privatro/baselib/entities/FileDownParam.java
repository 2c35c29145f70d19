/*
 * Holds the inputs for one file download: source URL, output path, retry count and a
 * FileUtils.DownloadCallback. Each sits in a private field behind a get/set pair that does no
 * checking.
 */
package com.privatro.baselib.entities;

import com.privatro.baselib.utils.FileUtils;

public class FileDownParam {
    private String url;
    private String outPath;
    private FileUtils.DownloadCallback onFileWriteCallback;
    /**
     * Defaults to 0 when never set, and any value is stored as given, negatives included.
     */
    private int retryNum;

    public int getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOutPath() {
        return outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public FileUtils.DownloadCallback getOnFileWriteCallback() {
        return onFileWriteCallback;
    }

    public void setOnFileWriteCallback(FileUtils.DownloadCallback onFileWriteCallback) {
        this.onFileWriteCallback = onFileWriteCallback;
    }
}

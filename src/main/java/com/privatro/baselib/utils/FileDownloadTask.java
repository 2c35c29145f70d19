package com.privatro.baselib.utils;

import com.privatro.baselib.net.DataService;
import com.vladsch.flexmark.ext.anchorlink.AnchorLink;
import com.vladsch.flexmark.ext.anchorlink.internal.AnchorLinkNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One Runnable type for two jobs, chosen by kind. The four Object fields are cast per case, so the
 * constructor arguments must follow that case's order.
 */
public final class FileDownloadTask implements Runnable {

    // 0: 下载文件到目录；其他: 渲染锚点链接
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;


    public FileDownloadTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // For kind 0: first is the URL, second the target directory, third the file name,
                // and fourth a callback that may be null.
                String url = (String) first;
                String outDir = (String) second;
                String outFileName = (String) third;
                FileUtils.FileResultCallback callback = (FileUtils.FileResultCallback) fourth;
                try {
                    final Request request = new Request.Builder().url(url).get().build();
                    final Response response = DataService.getOkHttpClient().newCall(request).execute();
                    FileUtils.writeStreamToDirFile(outDir, outFileName, response.body().byteStream(), callback);
                    response.close();
                } catch (Exception ex) {
                    // Any exception, such as a malformed URL or a network error, is reported to
                    // the callback as an empty path.
                    ex.printStackTrace();
                    if (callback != null) {
                        callback.onResult("");
                    }
                }
                return;
            }
            default: {
                // For any other kind: first is the renderer, second the HtmlWriter, third the
                // context, and fourth the AnchorLink.
                AnchorLinkNodeRenderer renderer = (AnchorLinkNodeRenderer) first;
                HtmlWriter html = (HtmlWriter) second;
                NodeRendererContext context = (NodeRendererContext) third;
                AnchorLinkNodeRenderer.a((AnchorLink) fourth, renderer, html, context);
                return;
            }
        }
    }
}

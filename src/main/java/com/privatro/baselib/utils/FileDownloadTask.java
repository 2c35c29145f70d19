package com.privatro.baselib.utils;

import com.privatro.baselib.net.DataService;
import com.vladsch.flexmark.ext.anchorlink.AnchorLink;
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


    /** A UI step (kinds 5 to 8) with its target and one argument. */
    public FileDownloadTask(int kind, Object target, Object argument) {
        this(target, argument, null, null, kind);
    }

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
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new java.io.IOException("HTTP " + response.code());
                    }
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
            case 5:
                // The recognised speech goes into the chat input.
                ((app.helper.DeepAiRecognizeCallback) first).view.setInputContent((String) second);
                return;
            case 6:
                // The recorded audio's length is shown.
                ((com.privatro.libaipicsing.widgets.CalnoVikModePlayWidget) first).timeText.setText((String) second);
                return;
            case 7: {
                // The music is held down and plays: its row shows the playing icon.
                com.privatro.baselib.entities.BellaRioEntity entity = (com.privatro.baselib.entities.BellaRioEntity) first;
                entity.isPlay = true;
                ((android.widget.ImageView) second).setImageResource(com.privatro.baselib.R.mipmap.listen_timeout);
                return;
            }
            case 8: {
                // The video is downloaded: it is saved to the album (an empty path means it failed).
                app.imgvideo.VideoLoadingHolder holder = ((app.imgvideo.VideoDownloadProgressCallback) first).holder;
                android.app.Activity activity = app.app.AppInitializer.getCurrentActivity();
                String path = (String) second;
                if (android.text.TextUtils.isEmpty(path)) {
                    if (holder.loadingPopView != null) {
                        holder.loadingPopView.dismiss();
                    }
                    android.widget.Toast.makeText(activity, "视频下载失败，请稍后重试", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                AppUtils.saveVideoToGallery(activity, path, new app.imgvideo.VideoSaveToAlbumCallback(holder, activity));
                return;
            }
            default: {
                // For any other kind: first is the renderer, second the HtmlWriter, third the
                // context, and fourth the AnchorLink, whose text is rendered inside the anchor tag.
                NodeRendererContext context = (NodeRendererContext) third;
                context.renderChildren((AnchorLink) fourth);
                return;
            }
        }
    }
}

/*
 * Downloads a URL to a file on disk through OkHttp and passes the outcome to every TextCallback
 * waiting on that URL. A lazily created singleton keeps a map from each URL to its listener list,
 * and a non-empty list marks a download in flight. Progress arrives through a DallaVoCallback that
 * reads the same list and reports a percent via onIndex. The notify methods end a download by
 * calling onDone or onText and then clearing the list, which lets the next request for that URL
 * start a fresh download.
 */
package com.privatro.baselib.mgr;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.privatro.baselib.net.OkHttpDownloadHelper;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;
import app.core.StringUtils;
import app.download.TextCallback;
import logging.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {

    public static DownloadManager instance;

    /**
     * Raw map from URL string to its List of TextCallback. Entries are created by getListeners and
     * stay in the map even after their lists are cleared.
     */
    public HashMap listeners = new HashMap();

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    // Only one download runs per URL; later callers for the same URL are just added as listeners.
    public final void downloadToFile(final String url, final String savePath, TextCallback textCallback) {
        // Rejects empty URLs and any URL not starting with http, a test that https also passes.
        // The report and toast run on the current activity's UI thread, and no listener is called.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "downLoadFile", StringUtils.newBuilder("&fileUrl=").append(AppUtils.urlEncode(url)).toString());
                    Toast.makeText(AppInitializer.getCurrentActivity(), "文件格式有误，下载失败", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        List<TextCallback> list = getListeners(url);
        // A non-empty list means a download for this URL is already running, so the callback only
        // joins it. A callback already in the list is not added twice.
        if (list.size() > 0) {
            if (!list.contains(textCallback)) {
                list.add(textCallback);
                Log.d("wdc", "添加监听回调0");
                return;
            } else {
                Log.d("wdc", "已在监听回调");
                return;
            }
        }
        // The first caller registers and then gets 0 immediately, so the UI can show the download
        // as started before any bytes arrive.
        list.add(textCallback);
        Log.d("wdc", "添加监听回调1");
        Iterator it = getListeners(url).iterator();
        while (it.hasNext()) {
            ((TextCallback) it.next()).onIndex(0);
        }
        Log.d("wdc", "立即回调更改UI");
        // The client reports progress through DallaVoCallback, which reads this manager and URL.
        OkHttpClient client = OkHttpDownloadHelper.getClient(new DallaVoCallback(this, url));
        Log.d("wdc", "fileUrl=" + url);
        // enqueue runs the request on OkHttp's worker threads, so the callbacks below, and the
        // listener calls they make, do not run on the main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException iOException) {
                Log.e("Download", ((StringUtils) null).newBuilder("下载失败: ").append(iOException.getMessage()).toString());
                notifyFailure(DownloadManager.this, url);
            }

            @Override
            public final void onResponse(Call call, Response response) {
                // A status outside 200–299 counts as failure, and the body is not read.
                if (!response.isSuccessful()) {
                    Log.d("wdc", "response_false");
                    notifyFailure(DownloadManager.this, url);
                    return;
                }
                InputStream byteStream = response.body().byteStream();
                File file = new File(savePath);
                try {
                    // The body is streamed to savePath in 1024-byte chunks. FileOutputStream
                    // without append truncates, so any earlier content at that path is
                    // overwritten.
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = byteStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.close();
                    byteStream.close();
                } catch (Exception e) {
                    Logger2.error("wdc downloadFileStreamPointPath_msg=" + e.getMessage());
                    e.printStackTrace();
                    notifyFailure(DownloadManager.this, url);
                } finally {
                    Logger2.error("wdc downloadFileStreamPointPath_success");
                    notifySuccess(DownloadManager.this, url, savePath);
                }
            }
        });
    }

    /**
     * Never returns null. A URL with no entry gets a new empty list stored in the map, so callers
     * can add to the returned list and the change is kept.
     */
    public final List<TextCallback> getListeners(String url) {
        List list = (List) this.listeners.get(url);
        if (list == null) {
            list = new ArrayList();
            this.listeners.put(url, list);
        }
        return list;
    }

    /**
     * Tells every listener the download ended through onDone, then empties the list so the URL
     * counts as idle again.
     */
    public static void notifyFailure(DownloadManager downloadManager, String url) {
        Iterator it = downloadManager.getListeners(url).iterator();
        while (it.hasNext()) {
            ((TextCallback) it.next()).onDone();
        }
        downloadManager.getListeners(url).clear();
    }

    /**
     * Passes savePath to each listener through onText, then clears the list just as notifyFailure
     * does.
     */
    public static void notifySuccess(DownloadManager downloadManager, String url, String savePath) {
        Iterator it = downloadManager.getListeners(url).iterator();
        while (it.hasNext()) {
            ((TextCallback) it.next()).onText(savePath);
        }
        downloadManager.getListeners(url).clear();
    }
}

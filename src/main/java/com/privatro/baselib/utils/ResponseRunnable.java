package com.privatro.baselib.utils;

import android.app.Activity;

import android.view.View;

import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import app.app.AppInitializer;
import json.JsonParser;
import okhttp3.FormBody;
import app.imgvideo.VideoLoadingHolder;
import app.imgvideo.VideoSaveToAlbumCallback;

/**
 * Either downloads a file (url to path, off the main thread, then tells the callback the path or
 * "" on failure; a file on the phone is copied), or saves an already cached video (directory and
 * file name) to the gallery for its loading holder, or (kind 2) shows the characters extracted
 * from a script in the person select widget.
 */
public final class ResponseRunnable implements Runnable {
    public final Object first;
    public final String second;
    public final Object third;
    public final int kind;

    /** kind 0: downloads url to the file path and tells callback. */
    public ResponseRunnable(String url, String path, FileUtils.FileResultCallback callback, int kind) {
        this.first = url;
        this.second = path;
        this.third = callback;
        this.kind = kind;
    }

    /** Saves the cached video dir/fileName to the gallery; holder's loading is closed after. */
    public ResponseRunnable(VideoLoadingHolder holder, String dir, String fileName) {
        this.first = holder;
        this.second = dir;
        this.third = fileName;
        this.kind = 1;
    }

    /**
     * kind 2: the extract_characters answer (json) for the form's video style (form value 1), on
     * the main thread: a good answer is kept per style and, when that style is still the widget's,
     * shown; otherwise the failure layout shows.
     */
    public ResponseRunnable(AiBoxPersonSelectWidget widget, String json, FormBody form) {
        this.first = widget;
        this.second = json;
        this.third = form;
        this.kind = 2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String path = this.second;
                int slash = path.lastIndexOf('/');
                String dir = slash >= 0 ? path.substring(0, slash) : "";
                String name = slash >= 0 ? path.substring(slash + 1) : path;
                java.io.File source = new java.io.File((String) this.first);
                // A file already on the phone (a picked picture) is copied rather than downloaded.
                if (source.isFile()) {
                    try (java.io.InputStream in = new java.io.FileInputStream(source)) {
                        FileUtils.writeStreamToDirFile(dir, name, in, (FileUtils.FileResultCallback) this.third);
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                new FileDownloadTask(this.first, dir, name, this.third, 0).run();
                return;
            }
            case 2: {
                AiBoxPersonSelectWidget widget = (AiBoxPersonSelectWidget) this.first;
                FormBody form = (FormBody) this.third;
                String style = form.size() > 1 ? form.value(1) : null;
                ExtractPersonEntity entity = null;
                if (ResponseParser.parseResponse(this.second, false).isNormal) {
                    try {
                        entity = new JsonParser().fromJson(this.second, ExtractPersonEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (entity != null && entity.getResult() != null && entity.getResult().getPeopleList() != null) {
                    widget.personCache.put(style, entity);
                    if (style != null && style.equals(widget.videoStyle)) {
                        widget.extractResult = entity;
                        widget.binding.loadingLayout.setVisibility(View.GONE);
                        widget.previewAdapter.setItems(entity.getResult().getPeopleList());
                    }
                } else {
                    widget.binding.loadingLayout.setVisibility(View.GONE);
                    widget.binding.failLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                Activity activity = AppInitializer.getCurrentActivity();
                AppUtils.saveVideoToGallery(activity, this.second + "/" + this.third,
                        new VideoSaveToAlbumCallback((VideoLoadingHolder) this.first, activity));
            }
        }
    }
}

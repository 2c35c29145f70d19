/*
 * Runs one of three jobs chosen by kind, using three untyped slots whose meaning depends on the
 * constructor. Kind 0 copies a file and reports the target path or an empty string. Kind 1 joins a
 * directory and a name and hands the path to FileHelper.processFile with the current activity.
 * Kind 2 parses a person-extraction reply and updates the owning AiBoxPersonSelectWidget, and any
 * other kind does nothing. Kind 2 changes views, so it has to run on the main thread.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.view.View;

import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget$ExtractPersonCallback;

import files.FilePathCallback;
import files.FilePathHandler;
import json.JsonParser;
import app.app.AppInitializer;
import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.FormBody;

public final class FileDownloadToDirTask implements Runnable {

    // 0: 复制文件；1: 处理目录下的文件；2: 解析人物提取结果；其他: 渲染脚注
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object third;

    public FileDownloadToDirTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 2 stores the response body in first, the callback in second and the form body in third.
     */
    public FileDownloadToDirTask(AiBoxPersonSelectWidget$ExtractPersonCallback callback, String responseBody, FormBody formBody) {
        this.kind = 2;
        this.second = callback;
        this.first = responseBody;
        this.third = formBody;
    }

    /**
     * Kind 1 stores the directory in first, the name in second and the handler in third.
     */
    public FileDownloadToDirTask(FilePathHandler handler, String dir, String name) {
        this.kind = 1;
        this.third = handler;
        this.first = dir;
        this.second = name;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String sourcePath = (String) first;
                String targetPath = (String) second;
                FileUtils.FileResultCallback callback = (FileUtils.FileResultCallback) third;
                File sourceFile = new File(sourcePath);
                if (sourceFile.exists()) {
                    File targetFile = new File(targetPath);
                    // An existing target counts as done: its path is reported without copying,
                    // whatever the file holds.
                    if (targetFile.exists()) {
                        if (callback != null) {
                            callback.onResult(targetFile.getPath());
                            return;
                        }
                        return;
                    }
                    try {
                        // A failure to create the file is only printed; the FileOutputStream below
                        // then creates it or fails into the catch.
                        targetFile.createNewFile();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(sourceFile);
                        FileOutputStream out = new FileOutputStream(targetFile);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int len = in.read(buffer);
                            if (len != -1) {
                                out.write(buffer, 0, len);
                            } else {
                                // The callback runs before the streams are closed.
                                if (callback != null) {
                                    callback.onResult(targetFile.getPath());
                                }
                                in.close();
                                out.close();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult("");
                        }
                    }
                } else {
                    // A missing source is only logged, and the callback is not called in this
                    // case.
                    AppInitializer.getCurrentActivity();
                    Logger.logError("原文件不存在！");
                }
                return;
            }
            case 1: {
                FilePathHandler handler = (FilePathHandler) third;
                String dir = (String) first;
                String name = (String) second;
                // For dir "/a" and name "b.png" the path is "/a/b.png"; a dir that ends in a slash
                // gives a double slash.
                String path = dir + "/" + name;
                Activity activity = AppInitializer.getCurrentActivity();
                FileHelper.processFile(activity, path, new FilePathCallback(handler, activity));
                return;
            }
            case 2: {
                AiBoxPersonSelectWidget$ExtractPersonCallback callback = (AiBoxPersonSelectWidget$ExtractPersonCallback) second;
                String responseBody = (String) first;
                FormBody formBody = (FormBody) third;
                try {
                    // The loading view is hidden first, whatever the reply holds.
                    callback.this$0.binding.loadingLayout.setVisibility(View.GONE);
                    ExtractPersonEntity entity = new JsonParser().fromJson(responseBody, ExtractPersonEntity.class);
                    // Success needs code 1, a non-null result and a non-empty people list. A null
                    // code throws and lands in the catch.
                    if (entity.getCode().intValue() == 1 && entity.getResult() != null
                            && entity.getResult().getPeopleList() != null
                            && entity.getResult().getPeopleList().size() != 0) {
                        List<ExtractPersonEntity.ResultBean.PeopleListBean> peopleList = entity.getResult()
                                .getPeopleList();
                        // Every successful result is cached under the second form value, but only
                        // the one still matching videoStyle updates the list, so late replies
                        // cannot replace newer data.
                        callback.this$0.personCache.put(formBody.value(1), entity);
                        if (formBody.value(1).equals(callback.this$0.videoStyle)) {
                            AiBoxPersonSelectWidget widget = callback.this$0;
                            widget.extractResult = entity;
                            widget.previewAdapter.setItems(peopleList);
                        }
                    } else if (formBody.value(1).equals(callback.this$0.videoStyle)) {
                        callback.this$0.binding.emptyLayout.setVisibility(View.VISIBLE);
                        callback.this$0.extractResult = null;
                    }
                } catch (Exception e) {
                    if (formBody.value(1).equals(callback.this$0.videoStyle)) {
                        callback.this$0.binding.emptyLayout.setVisibility(View.VISIBLE);
                        callback.this$0.extractResult = null;
                    }
                    e.printStackTrace();
                }
                return;
            }
            default:
                // No caller passes another kind (the markdown renderer's merged step is not the
                // app's).
                return;
        }
    }
}

package com.privatro.metasearchaichat.ui.fragments;

import app.app.AppInitializer;
import logging.Logger2;

import com.privatro.baselib.utils.FileUtils;

/**
 * Implementation of FileResultCallback interface to handle compressed image results
 * 处理压缩图片结果的FileResultCallback接口实现
 * <p>
 * This class implements the FileResultCallback interface to handle the result
 * of image compression operations, managing different modes of operation
 * and falling back to the original image when compression failed.
 * 此类实现FileResultCallback接口来处理图片压缩操作的结果，
 * 管理不同的操作模式，并在压缩失败时使用原图。
 */
public final class CompressImageCallback implements FileUtils.FileResultCallback {

    /**
     * Reference to the parent PicChatFragment that initiated the compression
     * 对启动压缩的父级PicChatFragment的引用
     */
    public final PicChatFragment fragment;

    /**
     * Operation mode indicator: 1 for setting specific image path, other for preview
     * 操作模式指示符：1表示设置特定图片路径，其他表示预览
     */
    public final int mode;

    /**
     * Position index in the image grid (used when mode is 1)
     * 图片网格中的位置索引（当mode为1时使用）
     */
    public final int position;

    /**
     * Original file path before compression
     * 压缩前的原始文件路径
     */
    public final String originalPath;

    /**
     * Constructor to initialize the compression result callback
     * 初始化压缩结果回调的构造函数
     *
     * @param fragment       The fragment that initiated the compression
     * @param mode           Operation mode (1 for grid setting, other for preview)
     * @param position       Position index in image grid (used when mode is 1)
     * @param originalPath   Original file path before compression
     */
    public CompressImageCallback(PicChatFragment fragment, int mode, int position, String originalPath) {
        // Mode 1 writes the image into grid slot position; any other mode only shows a preview and
        // ignores position.
        this.fragment = fragment;
        this.mode = mode;
        this.position = position;
        this.originalPath = originalPath;
    }

    /**
     * Callback method to handle the compression result
     * 处理压缩结果的回调方法
     *
     * @param path Path to the compressed image file, empty when compression failed
     */
    @Override
    public final void onResult(String path) {
        // The result may arrive on a worker thread, so views are touched only inside
        // runOnUiThread.
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // An empty path means compression failed; a null path would throw here.
                if (!path.isEmpty()) {
                    Logger2.print("wdc 压缩图片下载成功");
                    if (mode == 1) {
                        fragment.updatePicPath(position, path);
                    } else {
                        fragment.showPicPreview(path);
                    }

                } else {
                    // On failure the uncompressed original is used in place of the compressed
                    // file, with the same mode routing.
                    Logger2.print("wdc 压缩图片下载失败,直接上传原图");
                    if (mode == 1) {
                        fragment.updatePicPath(position, originalPath);
                    } else {
                        fragment.showPicPreview(originalPath);
                    }
                }
            }
        });
    }

}

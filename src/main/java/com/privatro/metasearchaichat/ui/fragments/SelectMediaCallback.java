package com.privatro.metasearchaichat.ui.fragments;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.callback.CancelableCallback;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Implementation of {@link CancelableCallback} for media selection results in PicChatFragment
 * {@link CancelableCallback}的实现，用于PicChatFragment中的媒体选择结果
 * <p>
 * This class handles the processing of selected media items from the picture selector,
 * 这个类处理来自图片选择器的选中媒体项的处理，
 * determining the appropriate handling method based on the URI type and initiating
 * 根据URI类型确定适当的处理方法，并启动
 * the corresponding processing workflow through the parent fragment.
 * 相应的处理流程通过父fragment。
 */
public final class SelectMediaCallback implements CancelableCallback<LocalMedia> {

    /**
     * Reference to the parent fragment managing media selection and processing
     * 对管理媒体选择和处理的父fragment的引用
     */
    public final PicChatFragment fragment;

    /**
     * Constructor for creating a new SelectMediaCallback instance
     * 用于创建新SelectMediaCallback实例的构造函数
     * <p>
     * Initializes the callback with a reference to the parent fragment
     * for media processing coordination.
     * 初始化回调，传入对父fragment的引用以进行媒体处理协调。
     *
     * @param fragment The parent fragment managing media selection
     */
    public SelectMediaCallback(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles the successful completion of media selection from the picture selector
     * 处理从图片选择器中成功选择媒体的完成
     * <p>
     * This method processes the selected media items, extracts the appropriate path
     * (either real path or available path), and routes the processing to either
     * handleGalleryUri or uploadImage based on the URI scheme.
     * A toast is shown when no path can be obtained.
     * 这个方法处理选中的媒体项，提取适当的路径（真实路径或可用路径），
     * 并根据URI scheme将处理路由到handleGalleryUri或uploadImage。
     * 无法获取路径时显示提示。
     *
     * @param result The selected media items
     */
    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        // Only the first selected item is used; a null or empty result does nothing.
        if (result != null && result.size() > 0) {
            final LocalMedia fileItem = result.get(0);
            // Prefers the real path and falls back to the item's path when the real path is empty.
            String fileItemPath = fileItem.getRealPath();
            if (TextUtils.isEmpty(fileItemPath)) {
                fileItemPath = fileItem.path;
            }
            if (!TextUtils.isEmpty(fileItemPath) && ContentResolver.SCHEME_CONTENT.equals(Uri.parse(fileItemPath).getScheme())) {
                fragment.handleGalleryUri(Uri.parse(fileItemPath));
            } else {
                // Reached both for non-content paths and for an empty path, so emptiness is
                // checked again before uploading.
                if (TextUtils.isEmpty(fileItemPath)) {
                    Toast.makeText(fragment.fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
                } else {
                    // The two zero arguments are passed as they stand to uploadImage.
                    fragment.uploadImage(0, 0, fileItemPath);
                }
            }
        }
    }

    /**
     * Handles cancellation of media selection operation
     * 处理媒体选择操作的取消
     * <p>
     * This method is called when the user cancels the media selection process.
     * Empty implementation as no specific action is needed for cancellation.
     * 当用户取消媒体选择过程时，此方法被调用。
     * 空实现，因为取消不需要特定动作。
     */
    @Override
    public final void onCancel() {
        // 空实现，取消操作不需要特定处理
    }
}

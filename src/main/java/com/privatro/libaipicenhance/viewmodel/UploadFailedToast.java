/*
 * Runnable that shows a short toast telling the user the image upload failed and to try again
 * later.
 */
package com.privatro.libaipicenhance.viewmodel;

import com.privatro.baselib.utils.SharedHelpers;

public final class UploadFailedToast implements Runnable {
    @Override
    public final void run() {
        SharedHelpers.showToast("图片上传失败，请稍后重试", 0);
    }
}

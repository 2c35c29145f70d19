/*
 * Runnable that shows a short toast saying the video was saved to the album.
 */
package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

// 保存成功提示
public class SaveSuccessToast implements Runnable {

    @Override
    public void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("视频已保存至相册", Toast.LENGTH_SHORT);
    }
}

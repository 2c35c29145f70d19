/*
 * Runnable that shows a short toast telling the user the video could not be saved.
 */
package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

// 保存失败提示
public class SaveFailToast implements Runnable{

    @Override
    public void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("视频保存失败，请稍后重试", Toast.LENGTH_SHORT);
    }

}

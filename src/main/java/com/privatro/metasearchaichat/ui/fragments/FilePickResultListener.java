/*
 * Handles the result of a file picker. It keeps read access to the chosen Uri, copies the content
 * into a local file through the host, and on success shows that file as the only entry in the
 * host's file list. The send button is enabled only when the file passes the format check and has
 * non-zero length. The word list is then refreshed on the UI thread, and the consumer points are
 * updated with 1.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;
import java.util.List;

import common.ContextHolder;
import image.ImagePathResolver;
import logging.Logger2;

//选择文件的回调：把Uri对应的文件转成本地文件，再显示到文件列表
public final class FilePickResultListener implements ActivityResultCallback {
    
    public final PicChatFragment2 host;

    public FilePickResultListener(final PicChatFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object p0) {
        final Uri uri;
        final Intent data = ((ActivityResult) p0).getData();
        // Nothing happens when the result carries no intent or no Uri.
        if (data != null && (uri = data.getData()) != null) {
            // A refused persistable grant is only logged, and the copy below still runs.
            try {
                host.fragmentActivity.getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException s2) {
                s2.printStackTrace();
            }
            // Stays empty if the copy throws, which the check below turns into a toast instead of
            // showing an entry.
            String secondPath = "";
            try {
                secondPath = host.copyUriToFile(uri).getAbsolutePath();
                Logger2.e("File 本地文件路径: " + secondPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(secondPath)) {
                Toast.makeText(host.fragmentActivity, "无法获取文件路径", Toast.LENGTH_SHORT).show();
            } else {
                host.viewBinding.rvFiles.setVisibility(View.VISIBLE);
                host.viewBinding.rvWords.setVisibility(View.VISIBLE);
                host.viewBinding.rvPics.setVisibility(View.GONE);
                host.viewBinding.ivExpand.setVisibility(View.GONE);
                host.viewBinding.clMorePanel.setVisibility(View.GONE);
                final ChatFileEntity chatFileEntity = new ChatFileEntity();
                chatFileEntity.filePath = secondPath;
                // A fresh one-item list replaces whatever the file adapter held, so only the
                // latest pick is shown.
                final List<ChatFileEntity>dataList= new ArrayList<>();
                dataList.add(chatFileEntity);
                host.fileAdapter.setItems(dataList);
                host.viewBinding.rvFiles.smoothScrollToPosition(host.fileAdapter.getItemCount() - 1);
                // Unsupported formats and empty files both grey out and disable the send button;
                // otherwise the tint is cleared and sending is allowed.
                if(chatFileEntity.isNoFormat()){
                    ContextHolder.setImageTint(host.currentActivity, R.color.color_A4A4A4,host.viewBinding.ivSend);
                    host.viewBinding.ivSend.setEnabled(false);
                }else{
                    if(FileUtils.getFileLength(secondPath)== 0){
                        ContextHolder.setImageTint(host.currentActivity, R.color.color_A4A4A4,host.viewBinding.ivSend);
                        host.viewBinding.ivSend.setEnabled(false);
                    }else {
                        host.viewBinding.ivSend.setImageTintList(null);
                        host.viewBinding.ivSend.setEnabled(true);
                    }

                }
                host.viewBinding.rvWords.post(new ImagePathResolver(host,1));
                host.updateConsumerPoints(1);
            }
        }
    }
}

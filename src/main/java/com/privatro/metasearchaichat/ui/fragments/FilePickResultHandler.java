/*
 * Receives the result of a document picker for the picture chat page and turns the chosen file
 * into a single pending attachment. It takes persistable read access to the returned URI and
 * copies the content to a local file. It then switches the input area to file mode and lists that
 * file alone. The send button is enabled or disabled depending on whether the file is usable.
 * Last, it posts a word-suggestion update for file type 1 and sets the chat point cost to 1.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.R;

import logging.Logger2;
import common.ContextHolder;

import java.io.File;
import java.util.ArrayList;

// ============================================================
// 文件选择结果处理
// ============================================================
public final class FilePickResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * Page whose binding, adapters and copy helper the callback drives.
     */
    public final PicChatFragment fragment;

    public FilePickResultHandler(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        Intent resultIntent = activityResult.getData();
        Intent safIntent = resultIntent;
        // A cancelled picker returns no intent or no URI; in either case nothing on screen
        // changes.
        if (safIntent != null) {
            Uri fileUri = safIntent.getData();
            Uri safUri = fileUri;
            if (fileUri != null) {
                PicChatFragment pickFragment = fragment;
                try {
                    // A SecurityException is only printed; the copy below still proceeds with the
                    // access granted for this result.
                    pickFragment.fragmentActivity.getContentResolver().takePersistableUriPermission(
                            safUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                String realPath = "";
                try {
                    // Any failure to copy leaves realPath empty, which leads to the toast below
                    // instead of the file panel.
                    final File file = pickFragment.copyUriToFile(safUri);
                    Logger2.debug("File 本地文件路径: " + file.getAbsolutePath());
                    realPath = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();

                }

                if (TextUtils.isEmpty(realPath)) {
                    Toast.makeText(fragment.fragmentActivity, "无法获取文件路径", Toast.LENGTH_SHORT).show();
                } else {
                    long fileSize = FileUtils.getFileLength(realPath);

                    // 显示文件信息
                    PicChatFragment uiFragment = fragment;
                    // File mode shows the file and word lists and hides the picture list, the add
                    // option icon and the upload panel.
                    uiFragment.binding.fileRecycler.setVisibility(View.VISIBLE);
                    uiFragment.binding.wordRecycler.setVisibility(View.VISIBLE);
                    uiFragment.binding.picRecycler.setVisibility(View.GONE);
                    uiFragment.binding.addOptionIcon.setVisibility(View.GONE);
                    uiFragment.binding.uploadPanel.setVisibility(View.GONE);

                    ChatFileEntity fileEntity = new ChatFileEntity();
                    fileEntity.filePath = realPath;

                    ArrayList<ChatFileEntity> fileList = new ArrayList<ChatFileEntity>();
                    fileList.add(fileEntity);
                    // setItems receives a one-element list, so a new pick replaces any earlier
                    // file rather than adding to it, and lastPos below is 0.
                    uiFragment.fileAdapter.setItems(fileList);

                    RecyclerView fileListRV = uiFragment.binding.fileRecycler;
                    int lastPos = uiFragment.fileAdapter.getItemCount() - 1;
                    fileListRV.scrollToPosition(lastPos);

                    // 不支持文本选择的, 置灰
                    if (fileEntity.isNoFormat()) {
                        android.content.Context context = uiFragment.currentActivity;
                        ImageView imageView = uiFragment.binding.sendIcon;
                        ContextHolder.loadImage(context, R.color.color_A4A4A4, imageView);
                        uiFragment.binding.sendIcon.setEnabled(false);
                    } else if (FileUtils.getFileLength(realPath) == 0L) {
                        android.content.Context context = uiFragment.currentActivity;
                        ImageView imageView = uiFragment.binding.sendIcon;
                        ContextHolder.loadImage(context, R.color.color_A4A4A4, imageView);
                        uiFragment.binding.sendIcon.setEnabled(false);
                    } else {
                        uiFragment.binding.sendIcon.setImageTintList(null);
                        uiFragment.binding.sendIcon.setEnabled(true);
                    }

                    int WORDS_TYPE_FILE = 1;
                    RecyclerView fileListView = uiFragment.binding.wordRecycler;
                    // Posting to the word list runs the update on the main thread after the
                    // current UI work, once the visibility changes above have been queued.
                    Runnable updateAction = new WordsTypeRunnable(uiFragment, WORDS_TYPE_FILE);
                    fileListView.post(updateAction);

                    int POINT_COST_FILE = 1;
                    // A file message is charged 1 point.
                    uiFragment.updateChatPoints(POINT_COST_FILE);
                }
            }
        }
    }
}

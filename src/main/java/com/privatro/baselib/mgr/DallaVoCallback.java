package com.privatro.baselib.mgr;

import android.util.Log;

import com.privatro.baselib.net.OkHttpDownloadHelper;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;
import com.privatro.libaiperson.vm.DallaVoDataViewModel;
import ai.person.CharacterAdapter;
import app.adapter.BaseAdapter;
import app.download.TextCallback;

// Shared callback: confirms deleting an AI person task, or reports download progress for a URL.
public final class DallaVoCallback implements OkHttpDownloadHelper.ProgressListener, PopDeleteRemind.DeleteRemindCallback {
    /**
     * Which cast applies depends on the interface method called: a delete confirmation expects an
     * DallaVoMakeActivity and entity, a progress report expects a DownloadManager and URL string.
     */
    public final Object receiver;
    public final Object argument;

    public DallaVoCallback(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onConfirm() {
        DallaVoMakeActivity activity = (DallaVoMakeActivity) this.receiver;
        DallaVoCharacterEntity itemData = (DallaVoCharacterEntity) this.argument;
        String taskId = itemData.taskId;
        // On this channel the item is only removed from the list locally and manage mode is left;
        // no delete request is made.
        if (UserManage.isTiaoshiChannel()) {
            CharacterAdapter dallaVoAdapter = activity.rvAdapter;
            int position = dallaVoAdapter.getTaskPosition(taskId);
            BaseAdapter baseAdapter = activity.rvAdapter;
            baseAdapter.removeItem(position);
            activity.exitManageMode();
            return;
        }
        DallaVoDataViewModel dallaVoDataViewModel = activity.dallaVoDataViewModel;
        // Otherwise deletion goes through the view model, and the local list is not touched here.
        dallaVoDataViewModel.deleteCharacterTask(taskId, false);
    }

    @Override
    public final void onProgress(long bytesRead, long contentLength, boolean done) {
        DownloadManager manager = (DownloadManager) this.receiver;
        String url = (String) this.argument;
        // Percent of bytes received, e.g. 512 of 2048 bytes gives 25. The product is computed in
        // long, so large files do not overflow; with a contentLength of zero or below no percent is reported.
        if (contentLength <= 0) {
            return;
        }
        int percent = (int) ((bytesRead * 100) / contentLength);
        // Every caller waiting on this URL gets the same percent.
        for (TextCallback textCallback : manager.getListeners(url)) {
            textCallback.onIndex(percent);
        }
        Log.d("wdc", "progress=" + percent);
    }
}

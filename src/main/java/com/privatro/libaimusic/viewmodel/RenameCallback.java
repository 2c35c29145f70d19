/*
 * Handles the response to a music rename request. On a transport failure or a response with code
 * 0, it reports the error and posts a toast to the main thread. On any other code it posts
 * CallbackRunnable kind 1 with the new name.
 */
package com.privatro.libaimusic.viewmodel;

import android.app.Activity;
import android.os.Handler;

import androidx.activity.k_2;

import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import runnables.CallbackRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class RenameCallback implements Callback {
    public final BeltaRaPlayViewModel viewModel;
    public final Activity activity;
    public final String musicName;

    public RenameCallback(BeltaRaPlayViewModel viewModel, Activity activity, String musicName) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.musicName = musicName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Handler handler = this.viewModel.mainHandler;
        handler.post(new k_2(this.activity, 5));
        String code = e.getMessage();
        UserManage.reportRequestErrorShort("musicRename", code);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read outside the try block, so an IOException from reading it propagates to
        // OkHttp, while JSON errors inside the try are only printed and show nothing to the user.
        String resultResponse = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(resultResponse);
            int code = jsonObject.getInt("code");
            // Code 0 means the rename failed, so ToastRunnable kind 0 shows the rename-failed
            // message.
            if (code == 0) {
                Handler handler = this.viewModel.mainHandler;
                handler.post(new ToastRunnable(this.activity, 0));
                UserManage.reportRequestErrorShort("musicRename", resultResponse);
                return;
            }
            Handler handler = this.viewModel.mainHandler;
            String musicName = this.musicName;
            handler.post(new CallbackRunnable(1, this, musicName));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

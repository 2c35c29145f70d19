/*
 * Receives the speech-synthesis reply that VoiceSynthesizer requests, downloads the returned audio
 * into directory/fileName and plays it through playCallback. A JSON body with code 1 leads to the
 * download. Any other code posts a MessageRunnable on the current activity's UI thread and reports
 * the body as a request error. A parse or I/O exception posts a DeferredAction, reports the error
 * and calls onCompletion2(0) on the listener. A network failure is only logged.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import app.app.AppInitializer;
import app.core.StringUtils;
import logging.Logger2;
import app.render3.DeferredAction;
import app.camera2.MessageRunnable;

import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class ComposeAudioCallback implements Callback {

    public final String directory;
    public final String fileName;
    public final Activity activity;
    public final AudioRecordUtils.PlaybackListener playCallback;

    public ComposeAudioCallback(String directory, String fileName, Activity activity, AudioRecordUtils.EmptyPlaybackListener playCallback) {
        this.directory = directory;
        this.fileName = fileName;
        this.activity = activity;
        this.playCallback = playCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.debug("devsam 语音合成 error = " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once here and reused in both error reports.
        String body = response.body().string();
        try {
            JSONObject jo = new JSONObject(body);
            int resultCode = jo.getInt("code");
            if (resultCode == 1) {
                // result holds the address of the synthesized audio, which is passed to the
                // download as its source.
                String uri = jo.getString("result");
                File file = new File(this.directory, this.fileName);
                // An existing file of that name is replaced by an empty one before the download
                // writes to the same name.
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                }
                FileUtils.downloadFileToPath(uri, this.directory, file.getName(), new FileUtils.FileResultCallback() {
                    @Override
                    public final void onResult(String data) {
                        UserManage.reportLog(ComposeAudioCallback.this.activity, "net_try_listen_voice", StringUtils.newBuilder("&voice=").append(fileName).toString());
                        // Plays from the path the download reports rather than from file, so
                        // playback follows wherever the download saved the audio.
                        AudioRecordUtils.getInstance(ComposeAudioCallback.this.activity).playAudioFromPath(data, ComposeAudioCallback.this.playCallback);
                    }
                });
                return;
            }
            // Reached for any code other than 1. A missing code or result key throws
            // JSONException, which goes to the catch block instead.
            AppInitializer.getCurrentActivity().runOnUiThread(new MessageRunnable(activity, 3));
            UserManage.reportRequestErrorShort("composeToAudio", body);
        } catch (Exception e) {
            e.printStackTrace();
            AppInitializer.getCurrentActivity().runOnUiThread(new DeferredAction(activity, 4));
            UserManage.reportRequestErrorShort("composeToAudio", "&catchMsg=" + body + "&errorMsg=" + e.getMessage());
            this.playCallback.onCompletion2(0);
        }
    }
}

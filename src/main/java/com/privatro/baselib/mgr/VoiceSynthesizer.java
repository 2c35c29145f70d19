/*
 * Plays a synthesized voice sample for the given type, emotion, speed and pitch, and keeps each
 * combination as an mp3 in the app's voices directory. A stored file is played at once and logged
 * as a local listen. Otherwise the parameters are posted to the speech-synthesis endpoint, and
 * ComposeAudioCallback downloads the result to the same file name. Later calls with the same
 * parameters therefore find the stored file.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import app.app.AppInitializer;
import logging.Logger2;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.Request;

public final class VoiceSynthesizer {

    public static void synthesizeVoice(String voiceType, String emotion, float speed, float pitch, AudioRecordUtils.EmptyPlaybackListener listener) {
        Activity activity = AppInitializer.getCurrentActivity();
        Logger2.debug("语音合成 voiceType -> " + voiceType);
        String fileDir = FileUtils.getAiboxFilesDir(activity, "voices");
        // For example, "v1", "calm", 1.0f and 1.5f give "v1_calm_1.0_1.5.mp3". The name is the
        // lookup key, so any change in a parameter misses the stored file.
        String fileName = voiceType.concat("_").concat(emotion).concat("_").concat(String.valueOf(speed)).concat("_")
                .concat(String.valueOf(pitch)).concat(".mp3");
        File file = new File(fileDir, fileName);
        if (file.exists()) {
            UserManage.reportLog(activity, "local_try_listen_voice", "&voice=" + fileName);
            AudioRecordUtils.getInstance(activity).playAudioFromPath(file.getPath(), listener);
            return;
        }
        String url = "https://service.example".concat("/papp/getttslisten");
        FormBody body = com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                .add("speechPitch",String.valueOf(pitch))
                .add("speechSpeed",String.valueOf(speed))
                .add("textType","def")
                .add("voiceStyle",voiceType)
                .add("speechEmotion",emotion)
                .build();
        Request request = new Request.Builder().post(body).url(url).build();
        DataService.getOkHttpClient()
                .newCall(request)
                .enqueue(new ComposeAudioCallback(fileDir, fileName, activity, listener));
    }
}

/*
 * Records microphone audio to timestamped files, uploads a recording for speech-to-text, checks
 * whether a file's amplitude varies, and plays audio through one shared MediaPlayer held in a
 * process-wide singleton. Recording runs startRecordAudio, which sets audioFilePath, then
 * stopRecordAudio or deleteAudio; transformText can then upload that same path on a worker thread.
 * The play methods refuse to start while isPlaying is set. Otherwise they create a fresh player,
 * apply the speed stored under "audio_speed" and attach the listener classes, whose completion
 * path calls stopAudioPlay to clear isPlaying and playedId. Pause, resume, seek and position
 * queries act on whichever player was created last, and do nothing before one exists.
 */
package com.privatro.baselib.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.app.AppInitializer;
import common.ContextHolder;
import logging.Logger2;
import app.download.RecognizeCallback;

import com.privatro.baselib.entities.RecognizeResult;
import com.privatro.baselib.net.DataService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AudioRecordUtils {
    //音频 采样率
    public static final int SAMPLE_RATE_INHZ = 16 * 1000;
    //音频通道：立体声
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    //音频格式：PCM编码
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Id of the item being played. It is set from resultId when a path or URI player is prepared
     * or a URL player starts, and reset to 0 by stopAudioPlay.
     */
    public int playedId;
    public String audioSavePath;
    /**
     * Path of the latest recording, or of the file passed to the public initAudioConfig.
     * runTransformText, playPCM, playWAV and deleteAudio all read it, so it must be set before any
     * of them runs.
     */
    public String audioFilePath;
    private final Context context;
    private MediaRecorder recorder;
    private MediaPlayer mediaPlayer;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AudioRecordUtils instance;
    private final Handler handler;
    private final SpConfig spUtils;
    private final EventUtils eventUtils;
    public AudioPlayedCallback onAudioPlayedCallback;
    private boolean isRecording;
    public int playType;
    /**
     * Guard shared by the play methods: while it is true they log a warning and return. It is
     * cleared by stopAudioPlay and by the completion listeners, which can write it because it is
     * package-private.
     */
    boolean isPlaying;
    /**
     * Peak amplitude of each sample read by the last checkIfAudioHasSound call; each call replaces
     * it with a new list.
     */
    public List<Double> amplitudeList;

    /**
     * Returns the largest absolute value among the buffer's 16-bit little-endian samples, scaled
     * by dividing by 32768. Example: bytes 0x00, 0x40 give sample 0x4000 = 16384, which scales to
     * 0.5; a sample of -32768 gives exactly 1.0. An empty buffer returns 0.0.
     */
    private double calculateAmplitude(byte[] buffer) {
        double max = 0.0;

        // The Math.min clamps keep an odd-length buffer in bounds: for its last byte both indices
        // point at that byte, so a lone 0x10 reads as 0x1010.
        for (int i = 0; i < buffer.length; i += 2) {
            // 将两个字节表示为16位的带符号整数
            short sample = (short) ((buffer[Math.min(i + 1, buffer.length - 1)] << 8) |
                    (buffer[Math.min(i, buffer.length - 1)] & 0xFF));

            // 将样本值范围转换为-1.0到1.0之间的浮点数
            double normalizedSample = (double) sample / (Short.MAX_VALUE + 1.0);

            // 取绝对值获取振幅
            double amplitude = Math.abs(normalizedSample);

            // 更新最大振幅
            if (amplitude > max) {
                max = amplitude;
            }
        }
        return max;
    }

    /**
     * Double-checked locking: the first caller's context builds the instance, and contexts passed
     * later are ignored.
     */
    public static AudioRecordUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRecordUtils.class) {
                if (instance == null) {
                    instance = new AudioRecordUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Recordings go to the app-specific "audio_record" directory from getExternalFilesDir. The
     * handler on the main looper runs the delayed recorder release in stopRecordAudio.
     */
    private AudioRecordUtils(Context c) {
        context = ContextHolder.requireContext(c);
        File externalFilesDir = c.getExternalFilesDir("audio_record");
        if (externalFilesDir == null) {
            audioSavePath = Environment.getExternalStorageState() + "audio_record";
        } else {
            audioSavePath = externalFilesDir.getPath();
        }
        handler = new Handler(Looper.getMainLooper());
        spUtils = SpConfig.getInstance();
        eventUtils = EventUtils.getInstance();
    }

    /**
     * Releases and clears the current recorder. Only the delayed task in stopRecordAudio calls it,
     * and only while recorder still refers to the instance that was stopped.
     */
    private void runStopRecord() {
        recorder.release();
        recorder = null;
    }

    /**
     * Blocking upload of audioFilePath for speech recognition. It runs on the worker thread from
     * transformText and calls the callback on that thread.
     */
    private void runTransformText(RecognizeCallback callback) {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Splitting on the separator keeps the last path segment as the upload file name; for
        // example, a path ending in "/audio_record/AUDIO-x.mp3" sends "AUDIO-x.mp3".
        String[] split = audioFilePath.split(File.separator + "");
        multipartBody.addFormDataPart("file", split[split.length - 1],
                RequestBody.create(new File(audioFilePath), MediaType.parse("multipart/form-data")));
        multipartBody.addFormDataPart("appCode", "deepai");//固定值
        multipartBody.addFormDataPart("langType", "zh-CHS");//固定值
        RequestBody body = multipartBody.build();
        String url = "https://api.example" + "/translation/voice_to_word";
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        Call call = DataService.getOkHttpClient().newCall(request);
        String text = "";
        RecognizeResult recognizeResult = new RecognizeResult();
        try {
            // Any failure here is caught and leaves text empty. This covers a network error, a
            // missing body, malformed JSON, or a code of 1 without result.convResult.
            Response response = call.execute();
            ResponseBody responseBody = response.body();
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            recognizeResult.err_no = code;
            // Only code 1 carries the recognized text, in result.convResult.
            if (code == 1) {
                JSONObject result = object.getJSONObject("result");
                String convResult = result.getString("convResult");
                text = convResult;
            }
            Logger2.debug("tester 识别结果 json = " + json);
            responseBody.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This overwrites the err_no set from the server code: the callback sees 1 whenever text
        // is non-empty and 0 otherwise, whatever the code was.
        if (text.isEmpty()) {
            recognizeResult.err_no = 0;
        } else {
            recognizeResult.err_no = 1;
        }
        // The text is added even when it is empty, so each call contributes one entry to the
        // result list.
        recognizeResult.result.add(text);
        recognizeResult.fromLangName = "中文";
        recognizeResult.targetLangName = "中文";
        recognizeResult.normalAudioPath = this.audioFilePath;
        callback.onRecognized(recognizeResult);
    }

    /**
     * Reads every audio track of the file sample by sample through MediaExtractor and records each
     * sample's peak in amplitudeList. It returns true if any peak differs from the first one.
     */
    public boolean checkIfAudioHasSound(String audioFilePath) {
        amplitudeList = new ArrayList<>();
        MediaExtractor extractor = new MediaExtractor();
        boolean hasSound = false;
        try {
            extractor.setDataSource(audioFilePath);

            // 获取音频轨道
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);

                    // One 512 KiB buffer is reused: readSampleData writes from position 0, get
                    // copies sampleSize bytes out, and clear resets the buffer for the next
                    // sample.
                    ByteBuffer buffer = ByteBuffer.allocate(1024 * 512);
                    while (true) {
                        int sampleSize = extractor.readSampleData(buffer, 0);
                        Logger2.debug("readSampleData = " + sampleSize);
                        // A negative size marks the end of the selected track.
                        if (sampleSize < 0) {
                            break;
                        }
                        byte[] audioData = new byte[sampleSize];
                        buffer.get(audioData);
                        buffer.clear();

                        // 计算音频数据的振幅
                        double amplitude = calculateAmplitude(audioData);
                        Logger2.debug("amplitude = " + amplitude);
                        amplitudeList.add(amplitude);
                        extractor.advance();
                    }
                }
            }
            // 振幅不全相同即视为有声音
            double d = amplitudeList.get(0);
            for (int i = 0; i < amplitudeList.size(); i++) {
                if (amplitudeList.get(i) != d) {
                    hasSound = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The extractor is released on every path, including after an exception.
            extractor.release();
        }
        return hasSound;
    }

    /**
     * Duration and position, in milliseconds, of the last created player; both return 0 before any
     * player exists.
     */
    public int getAudioDuration() {
        if (mediaPlayer == null) return 0;
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null) return 0;
        return mediaPlayer.getCurrentPosition();
    }

    public boolean getIsAudioPlay() {
        return isPlaying;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public interface PlayCallback {
    }

    /**
     * Creates a new player for path and prepares it synchronously without starting it; playAudio
     * starts it. A failed setDataSource or prepare is only logged, leaving the player unprepared.
     */
    public void initAudioConfig(String path, PlaybackListener listener) {
        this.audioFilePath = path;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.setOnPreparedListener(new PreparedNotifyListener(listener));
        mediaPlayer.setOnCompletionListener(mp -> {
            stopAudioPlay();
            isPlaying = false;
            if (listener != null) {
                int currentPlayType = playType;
                listener.onCompletion2(0);
            }
        });
        try {
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseAudio() {
        if (mediaPlayer == null) return;
        mediaPlayer.pause();
    }

    /**
     * Unlike pauseAudio, this pauses only a running player and then notifies
     * onAudioPlayedCallback. isPlaying stays set, so the play methods keep refusing new playback
     * until stopAudioPlay runs or playback completes.
     */
    public void pauseAudioPlay() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (onAudioPlayedCallback != null) {
                onAudioPlayedCallback.onAudioPlayed();
            }
        }
    }

    public void playAudio() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
    }

    public void playAudioFromPath(String recordUrl) {
        playAudioFromPath(recordUrl, null);
    }

    public void playAudioFromPath(String path, PlaybackListener listener) {
        playAudioFromPath(0, path, listener);
    }

    /**
     * Plays a local path at the stored speed. prepare() is synchronous and start follows at once.
     * resultId travels to the path listeners, which set playedId on prepare and pass the id to
     * onCompletion2. Any exception is logged, and isPlaying stays false because it is set only
     * after start.
     */
    public void playAudioFromPath(int resultId, String path, PlaybackListener listener) {
        try {
            if (isPlaying) {
                Logger2.warn("正在播放, 请勿重复点击!");
                return;
            }
            playType = 1;
            // The speed comes from preferences under "audio_speed", with a default of 1.0; a
            // stored 1.5 plays at one and a half times the normal rate.
            float audioSpeed = SpConfig.getPrefs().getFloat("audio_speed", 1.0F);
            isPlaying = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(audioSpeed);
            mediaPlayer.setPlaybackParams(playbackParams);
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setOnPreparedListener(new PathPreparedListener(resultId, listener, this));
            mediaPlayer.setOnCompletionListener(new PathCompletionListener(resultId, listener, this));
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;
            if (onAudioPlayedCallback != null) {
                onAudioPlayedCallback.onAudioPlayed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a URL or path resolved through DataService.url, using media audio attributes and no
     * speed change. Only IOException is caught here. PreparedCallbackListener casts the callback
     * to AiBoxDragListenWidget.
     */
    public void playAudioFromUrlOrFilePath(String audioUrl, PlayCallback callback) {
        MiscUtils.logConcat("audio source -> ", audioUrl);
        try {
            if (isPlaying) {
                Logger2.warn("正在播放, 请勿重复点击!");
                return;
            }
            isPlaying = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            mediaPlayer.setDataSource(com.privatro.baselib.net.DataService.url(audioUrl));
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setOnPreparedListener(new PreparedCallbackListener(callback));
            mediaPlayer.setOnCompletionListener(mp -> {
                stopAudioPlay();
                isPlaying = false;
                callback.getClass();
            });
            mediaPlayer.start();
            isPlaying = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as the path variant, except the source is a content URI opened with the current
     * activity as context, and the URI listeners are attached.
     */
    public void playAudioFromUri(int resultId, Uri uri, PlaybackListener listener) {
        try {
            if (isPlaying) {
                Logger2.warn("正在播放, 请勿重复点击!");
                return;
            }
            playType = 1;
            float audioSpeed = SpConfig.getPrefs().getFloat("audio_speed", 1.0F);
            isPlaying = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(AppInitializer.getCurrentActivity(), uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(audioSpeed);
            mediaPlayer.setPlaybackParams(playbackParams);
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setOnPreparedListener(new UriPreparedListener(resultId, listener, this));
            mediaPlayer.setOnCompletionListener(new UriCompletionListener(resultId, listener, this));
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;
            if (onAudioPlayedCallback != null) {
                onAudioPlayedCallback.onAudioPlayed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays from a cache file in the "voices" directory, named after the URL. An existing file
     * plays at once through the private initAudioConfig; otherwise the file is downloaded there
     * first and playback begins in the download callback. isPlaying is set only inside
     * initAudioConfig, so it stays false while the download runs.
     */
    public void playFromUrl(int resultId, String url, PlaybackListener listener) {
        try {
            if (isPlaying) {
                Logger2.warn("正在播放, 请勿重复点击!");
                return;
            }
            playType = 1;
            String aiboxFilesDir = FileUtils.getAiboxFilesDir(context, "voices");
            String fileNameFromUrl = FileUtils.getFileNameFromUrl(url);
            File file = new File(aiboxFilesDir, fileNameFromUrl);
            float audioSpeed = SpConfig.getPrefs().getFloat("audio_speed", 1.0F);
            isPlaying = false;
            mediaPlayer = new MediaPlayer();

            if (file.exists()) {
                mediaPlayer.setDataSource(file.getPath());
                initAudioConfig(resultId, listener, audioSpeed);
            } else {
                // The lambda reads the mediaPlayer field, so it acts on whichever player is
                // current when the download finishes.
                FileUtils.downloadFileToPath(url, aiboxFilesDir, fileNameFromUrl, path -> {
                    try {
                        mediaPlayer.setDataSource(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    initAudioConfig(resultId, listener, audioSpeed);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams audioFilePath as raw 44.1 kHz mono 16-bit PCM through an AudioTrack in stream mode,
     * using the minimum buffer size the platform reports for that format. write blocks, so the
     * calling thread is held until the whole file has been written.
     */
    public void playPCM() {
        try {
            FileInputStream stream = new FileInputStream(audioFilePath);
            int bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            track.play();
            byte[] bytes = new byte[bufferSize];
            int read;
            while (stream.available() > 0) {
                read = stream.read(bytes, 0, bufferSize);
                if (read > 0)
                    track.write(bytes, 0, read);
            }
            track.stop();
            track.release();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays audioFilePath on a separate local player that does not touch mediaPlayer or isPlaying;
     * ReleaseOnCompletionListener frees that player when playback ends.
     */
    public void playWAV() {
        try {
            Logger2.warn("normalAudioFilePath => " + audioFilePath);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(audioFilePath);
            player.prepare();
            player.start();
            player.setOnCompletionListener(new ReleaseOnCompletionListener(player));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the last player again and notifies onAudioPlayedCallback, without checking isPlaying
     * or whether the player is prepared.
     */
    public void resumeAudioPlay() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        if (onAudioPlayedCallback != null) {
            onAudioPlayedCallback.onAudioPlayed();
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo(position);
    }

    public void setOnAudioPlayedCallback(AudioPlayedCallback onAudioPlayedCallback) {
        this.onAudioPlayedCallback = onAudioPlayedCallback;
    }

    /**
     * Starts a new microphone recording at audioSavePath/AUDIO-yyyyMMdd-HH-mm-ss.mp3, with an
     * MPEG-4 container and AAC encoding. The name has one-second resolution, so two starts within
     * the same second share a file name. audioFilePath is set before recording begins, so it names
     * the new file even if start fails.
     */
    public void startRecordAudio() {
        String sdf = new SimpleDateFormat("yyyyMMdd-HH-mm-ss").format(new Date(System.currentTimeMillis()));
        String fileName = "AUDIO-" + sdf + ".mp3";
        audioFilePath = audioSavePath + File.separator + fileName;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置音频源为麦克风
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 设置输出格式为MPEG_4
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 设置音频编码器为AAC
            recorder.setOutputFile(audioFilePath); // 设置输出文件路径
            recorder.prepare(); // 准备录制
            recorder.start(); // 开始录制
            // isRecording gates stopRecordAudio and is set only after start succeeds.
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Runs when the player is playing or isPlaying is set: it resets the player, clears playedId
     * and isPlaying, and notifies onAudioPlayedCallback. reset returns the player to the idle
     * state, so it needs a new source and a new prepare before it can play again.
     */
    public void stopAudioPlay() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying() || isPlaying) {
            mediaPlayer.reset();
            playedId = 0;
            isPlaying = false;
            if (onAudioPlayedCallback != null) {
                onAudioPlayedCallback.onAudioPlayed();
            }
        }
    }

    /**
     * Release is delayed 300 ms after stop(). Only the stopped recorder is released, so a
     * startRecordAudio call within that window keeps its new recorder.
     */
    public void stopRecordAudio() {
        if (recorder == null) return;
        try {
            // Only a started recorder is stopped. A second call after stop finds isRecording false
            // and does nothing.
            if (isRecording) {
                recorder.stop();
                // Captured so that the delayed task can tell whether recorder still refers to this
                // instance.
                final MediaRecorder stopped = recorder;
                handler.postDelayed(() -> {
                    if (recorder == stopped) {
                        runStopRecord();
                    } else {
                        stopped.release();
                    }
                }, 300);
                isRecording = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A cancelled recording: recording stops and its file is deleted. */
    public void deleteAudio() {
        // The file is deleted as soon as stop returns, without waiting for the delayed release.
        stopRecordAudio();
        if (audioFilePath != null) {
            FileUtils.deleteFileIfExists(audioFilePath);
        }
    }

    public void transformText(RecognizeCallback callback) {
        // Each call submits the upload to a new cached thread pool, so the callback runs on that
        // pool's thread rather than the main thread.
        Executors.newCachedThreadPool().execute(() -> runTransformText(callback));
    }

    /**
     * Notified after the shared player is played, paused, resumed or stopped.
     */
    public interface AudioPlayedCallback {
        void onAudioPlayed();
    }

    /**
     * onPrepared receives the id given to the play call, or 0 on the initAudioConfig paths;
     * onCompletion2 receives the same id again when playback completes.
     */
    public interface PlaybackListener {
        void onPrepared(int resultId);

        void onCompletion2(int playType);
    }


    /**
     * Lets callers implement only onCompletion2; onPrepared does nothing here.
     */
    public static abstract class EmptyPlaybackListener implements PlaybackListener {
        @Override
        public void onPrepared(int resultId) {
        }
    }

    /**
     * Shared tail of playFromUrl, run once the data source is set. It applies the stream type,
     * speed and listeners, prepares synchronously, records resultId in playedId and starts
     * playback. A failed prepare is only logged, and start is still called.
     */
    private void initAudioConfig(int resultId, PlaybackListener listener, float speed) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        PlaybackParams param = mediaPlayer.getPlaybackParams();
        param.setSpeed(speed);
        mediaPlayer.setPlaybackParams(param);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.setOnPreparedListener(new InitPreparedNotifyListener(listener));
        // On completion this clears isPlaying through stopAudioPlay and reports 0 to
        // onCompletion2, not resultId.
        mediaPlayer.setOnCompletionListener(mp -> {
            stopAudioPlay();
            isPlaying = false;
            if (listener != null) {
                int currentPlayType = playType;
                listener.onCompletion2(0);
            }
        });
        try {
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playedId = resultId;
        mediaPlayer.start();
        isPlaying = true;
    }
}

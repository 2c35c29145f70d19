package musiclist;

import android.os.Handler;
import android.os.Looper;

import com.privatro.libimgvideo.pop.PopImgToVideoMusicBg;

import java.io.IOException;

import app.camera.MultiTaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the background music list for the image-to-video music popup; the answer is shown on the
 * main thread by MultiTaskRunnable kind 9 (a failure shows the popup's error layout the same way).
 */
public final class MusicListCallback implements Callback {

    public final PopImgToVideoMusicBg popup;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MusicListCallback(PopImgToVideoMusicBg popup) {
        this.popup = popup;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // An empty answer fails to parse, which shows the error layout.
        main.post(new MultiTaskRunnable(9, this, ""));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        main.post(new MultiTaskRunnable(9, this, body));
    }
}

/*
 * Delivers a lyrics request's outcome to MusicLyricsViewModel on the main thread. Both paths clear
 * loadingData, and only a response also publishes its raw body, unparsed, as wordsData, whatever
 * the HTTP status.
 */
package com.privatro.libaimusic.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class WordsCallback implements Callback {
    public final MusicLyricsViewModel viewModel;

    public WordsCallback(MusicLyricsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.viewModel.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                MusicLyricsViewModel lyricsViewModel;
                lyricsViewModel = WordsCallback.this.viewModel;
                lyricsViewModel.loadingData.setValue(Boolean.FALSE);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here on the OkHttp thread, so the main thread does no network I/O and
        // the posted runnable only receives the finished string.
        String resultResponse = response.body().string();
        this.viewModel.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                MusicLyricsViewModel lyricsViewModel = WordsCallback.this.viewModel;
                // Loading is cleared before the words are set, so observers of wordsData already
                // see loading as false.
                lyricsViewModel.loadingData.setValue(false);
                lyricsViewModel = WordsCallback.this.viewModel;
                lyricsViewModel.wordsData.setValue(resultResponse);
            }
        });
    }
}

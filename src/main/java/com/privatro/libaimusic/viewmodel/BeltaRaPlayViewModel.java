/*
 * Holds the play screen's shared state as LiveData and sends two requests: a music detail fetch
 * and a like or dislike feedback post. OkHttp runs its callbacks on background threads, so each
 * outcome is posted to mainHandler and applied on the main thread, where LiveData.setValue is
 * allowed. Failures and responses with code 0 are reported through
 * UserManage.reportRequestErrorShort. The fragments and runnables in this package read and write
 * the public LiveData fields directly.
 */
package com.privatro.libaimusic.viewmodel;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.b1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.app.AppInitializer;
import app.util.TargetActionRunnable;
import app.util.ListUpdateTask;

import com.privatro.baselib.net.FormBodies;
import com.google.android.material.textfield.l_2;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;

import logging.Logger2;

import json.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Locale;

import navigation.ActivityNavigator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;

final public class BeltaRaPlayViewModel extends ViewModel {


    /**
     * Read directly by BeltaRaWordsFragment when a track has no local entry.
     */
    public MutableLiveData<HttpResult<BeltaRaDetailEntity>> musicDetailResult;
    public MutableLiveData<Boolean> playingState = new MutableLiveData<>();
    /**
     * Set to the likeOrDislike value through ActionRunnable kind 0 when the feedback response code
     * is not 0.
     */
    public MutableLiveData<Integer> feedbackStateData;
    /**
     * musicIdData and musicTitleData are observed by BeltaRaWordsFragment to refresh its texts or
     * apply a rename.
     */
    public MutableLiveData<Integer> musicIdData;
    public MutableLiveData<String> musicTitleData;
    public final MutableLiveData<Integer> musicListNext = new MutableLiveData<>();

    /**
     * Bound to the main looper so that callback threads can hand results to the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BeltaRaPlayViewModel() {
        // live data instances that nothing keeps
        new MutableLiveData<>();
        musicDetailResult = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        feedbackStateData = new MutableLiveData<>();
        musicIdData = new MutableLiveData<>();
        musicTitleData = new MutableLiveData<>();
    }

    /**
     * Sends a GET request with appCode, acsparam and id in the query string; for ID 42 the query
     * ends in "&id=42".
     */
    public final void loadMusicDetail(int musicID) {

        AppInitializer.getCurrentActivity();
        String acsParam = AttributionHelper.getEncryptedParams();
        FormBody.Builder builder = FormBodies.builder("appCode",
                "YOUR_APP_CODE", "acsparam", acsParam);
        builder.add("id", String.valueOf(musicID));
        FormBody formBody = builder.build();
        // acsparam is URL-encoded before it goes into the query string, and the int ID is
        // formatted through %s.
        String json = String.format(Locale.CHINA, "?appCode=%s&acsparam=%s&id=%s",
                "YOUR_APP_CODE", Uri.encode(acsParam), musicID);
        String url = "https://music-api.example".concat("/papp/ai_audio/music_detail");
        url = url.concat(json);
        DataService.getEnqueue(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String code = e.getMessage();
                UserManage.reportRequestErrorShort("getMusicDetail", code);
                mainHandler.post(new TargetActionRunnable(BeltaRaPlayViewModel.this, 2));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both parsing and
                // logging.
                String resultResponse = response.body().string();
                Type type = new TypeToken<HttpResult<BeltaRaDetailEntity>>() {
                }.getType();
                HttpResult<BeltaRaDetailEntity> result;
                // Any parse exception is turned into null, which is then reported with the HTTP
                // status code instead of a server message.
                try {
                    result = new JsonParser().fromJson(resultResponse, type);
                } catch (Exception e) {
                    result = null;
                }
                if (result == null) {
                    UserManage.reportRequestErrorShort("getMusicDetail", String.valueOf(response.code()));
                    mainHandler.post(new TargetActionRunnable(BeltaRaPlayViewModel.this, 2));
                    return;
                }
                int code = result.code;
                // Code 0 is reported as a server-side error, but the result is still posted below,
                // so the update task receives error results as well.
                if (code == 0) {
                    String message = result.msg;
                    UserManage.reportRequestErrorShort("getMusicDetail", message);
                }
                TextUtils2.logConcat("详情结果 = ", resultResponse);
                mainHandler.post(new ListUpdateTask(4, BeltaRaPlayViewModel.this, result));
            }
        });
    }

    /**
     * Posts the feedback form with feedbackInfo, id and likeOrDislike, and
     * ActivityNavigator.addAndBuild adds type under the key "type". The callback keeps
     * likeOrDislike so it can be published if the request succeeds.
     */
    public final void updateLikeState(int musicID, int likeOrDislike, int type, String feedbackInfo) {
        AppInitializer.getCurrentActivity();
        String acsParam = AttributionHelper.getEncryptedParams();
        FormBody.Builder builder = FormBodies.builder("appCode", "YOUR_APP_CODE", "acsparam",
                acsParam)
                .add("feedbackInfo", feedbackInfo)
                .add("id", String.valueOf(musicID))
                .add("likeOrDislike", String.valueOf(likeOrDislike));
        FormBody formBody = ActivityNavigator.addAndBuild(type, builder, "type");
        String url = "https://music-api.example".concat("/papp/ai_audio/like_or_dislike");
        DataService.postEnqueue(url, formBody, new LikeStateCallback(likeOrDislike));
    }

    // Handles the like/dislike response; ActionRunnable reaches the view model through it
    final class LikeStateCallback implements Callback {
        /**
         * Exposes the outer view model so that ActionRunnable kind 0 can reach feedbackStateData
         * through the callback.
         */
        final BeltaRaPlayViewModel viewModel = BeltaRaPlayViewModel.this;
        private final int likeOrDislike;

        LikeStateCallback(int likeOrDislike) {
            this.likeOrDislike = likeOrDislike;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            String code = e.getMessage();
            UserManage.reportRequestErrorShort("updateMusicLikeState", code);
            BeltaRaPlayViewModel.this.mainHandler.post(new com.google.android.material.search.g_2(this, 2));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                String resultResponse = response.body().string();
                JSONObject jsonObject = new JSONObject(resultResponse);
                // getInt throws when "code" is missing, which sends control to the catch block
                // below.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    String message = jsonObject.getString("msg");
                    UserManage.reportRequestErrorShort("updateMusicLikeState", message);
                    BeltaRaPlayViewModel.this.mainHandler.post(new b1_2(this, 4));
                    return;
                }
                Handler handler = BeltaRaPlayViewModel.this.mainHandler;
                // Any non-zero code counts as success here, and likeOrDislike is published through
                // ActionRunnable kind 0.
                handler.post(new ActionRunnable(likeOrDislike, this, 0));
            } catch (Exception e) {
                e.printStackTrace();
                BeltaRaPlayViewModel.this.mainHandler.post(new l_2(this, 4));
            }
        }
    }

    public final void setPlaying(boolean isPlaying) {
        // setValue throws off the main thread, so callers must be on the UI thread.
        Logger2.log("设置是否播放 = " + isPlaying);
        playingState.setValue(isPlaying);
    }

}

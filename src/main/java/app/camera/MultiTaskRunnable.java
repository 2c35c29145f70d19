/*
 * Runs one of five UI result handlers, chosen by type. Case 6 reacts to a music task start result,
 * and case 7 fills a word list from a JSON response. Case 8 loads a voice list into a popup, case
 * 9 loads music categories into a popup, and the default branch lays out and plays a storyboard
 * preview. The constructor keeps target and arg as plain Objects, so each branch casts them to the
 * types it expects, and a mismatched type and target pair fails with a ClassCastException only
 * when run() executes.
 */
package app.camera;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import util.IndexedRunnable;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpArgResult;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.libaimusic.HttpResultObserver;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.AiMarkedWordsEntity;
import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;
import com.privatro.libimgvideo.entities.VideoMusicBean;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import app.adapter.BaseAdapter;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.ResultCode;
import app.aitool.model.TaskType;
import bellario.BellaRioPresenter;
import logging.Logger;
import json.JsonParser;
import checks.NullChecks;
import musiclist.MusicListCallback;
import app.app.AppInitializer;

import java.util.List;

// This class represents a task that can be executed by multiple cases based on the `type` parameter
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch run() takes. Cases 6 to 9 are explicit; any other value falls to the
     * default branch.
     */
    public final int type;
    /**
     * Receiver of the branch's work; its runtime class must match the cast made by the branch that
     * type selects.
     */
    public final Object target;
    /**
     * Branch payload, which is a result object, a JSON string or a list depending on type; only
     * cases 6 and 8 check it for null.
     */
    public final Object arg;

    public MultiTaskRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }
    @Override
    public final void run() {
        switch (type) {
            case 6: {
                HttpResultObserver observer = (HttpResultObserver) target;
                HttpArgResult httpArgResult = (HttpArgResult) arg;
                // Loading is hidden before the result is checked, so the indicator clears even
                // when httpArgResult is null and nothing else happens.
                observer.activity.hideLoading();
                if (httpArgResult != null) {
                    int code = httpArgResult.code;
                    String msg = httpArgResult.msg;
                    // Checks run in order: code 1, then the network error code, then a msg
                    // containing the points-short label, then the fixed in-progress message; a
                    // failure code whose msg contains the label reaches the limit handler and the
                    // activity stays open.
                    if (code == 1) {
                        // On success the user is sent to the history for the music tab and this
                        // screen closes.
                        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
                        observer.activity.finish();
                    } else if (code == ResultCode.NetworkError.code) {
                        observer.activity.showNetworkRemind(TaskType.AudioStartTask);
                        UserManage.reportLog(AppInitializer.application, "music_start_task", "&error=networkError&code=" + code);
                    } else if (!TextUtils.isEmpty(msg) && msg.contains(UserManage.pointsShortLabel)) {
                        Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
                        FuncPermChecker.handleLimitReached(AiFeatureTab.AI_MUSIC.id);
                        UserManage.reportRequestError("pointsNotEnough", "点数不足", "&way=music");
                    } else if ("当前存在进行中的任务".equals(msg)) {
                        UserManage.reportLog(AppInitializer.application, "music_start_task", "&error=" + AppUtils.urlEncode(msg) + "&code=" + code + "&haveMaking=1");
                        observer.activity.showAudioBornRemind(msg);
                    } else {
                        // Any other failure logs the URL-encoded message and code, then shows a
                        // generic remind built from msg.
                        UserManage.reportLog(AppInitializer.application, "music_start_task", "&error=" + AppUtils.urlEncode(msg) + "&code=" + code);
                        observer.activity.showStartAudioCatchRemind(msg);
                    }
                }
                break;
            }
            case 7: {
                DallaVoMakeActivity activity = (DallaVoMakeActivity) target;
                String result = (String) arg;
                // Fails fast on a null activity before any UI call.
                NullChecks.checkParameter(activity, "this$0");
                activity.hideLoading();
                JsonParser parser = new JsonParser();
                // A null or empty response is replaced by the built-in JSON payload, whose code is
                // 1, so the success path below still fills the list.
                AiMarkedWordsEntity entity = TextUtils.isEmpty(result) ?
                        parser.fromJson("{\"code\":1,\"msg\":null,\"enMsg\":null,\"result\":[\"\u76f4\u64ad\u5e26\u8d27\",\"\u54a8\u8be2\u64ad\u62a5\",\"\u6559\u80b2\u8bb2\u89e3\",\"\u54c1\u724c\u8425\u9500\u5ba3\u4f20\",\"\u5ba2\u670d\u4e92\u52a8\",\"\u77ed\u89c6\u9891\u5185\u5bb9\u521b\u4f5c\",\"\u91d1\u878d\u7406\u8d22\u987e\u95ee\",\"\u5065\u5eb7\u77e5\u8bc6\u79d1\u666e\",\"\u4f53\u80b2\u8d5b\u4e8b\u89e3\u8bf4\",\"\u516c\u76ca\u5ba3\u4f20\u6587\u6848\"]}", AiMarkedWordsEntity.class) :
                        parser.fromJson(result, AiMarkedWordsEntity.class);
                Integer code = entity.getCode();
                // The code is boxed; a null code takes the fallback branch instead of failing on
                // unboxing.
                if (code != null && code == 1) {
                    BaseAdapter adapter = activity.rvWordsAdapter;
                    if (adapter == null) {
                        // NullChecks.fail reports the missing adapter, and the throw null after it
                        // raises a NullPointerException if fail returns, so setItems is never
                        // reached with a null adapter.
                        NullChecks.fail("rvWordsAdapter");
                        throw null;
                    }
                    List<String> result2 = entity.getResult();
                    // The result list must be non-null before it is handed to the adapter.
                    NullChecks.checkExpression(result2, "getResult(...)");
                    adapter.setItems(result2);
                } else {
                    // Any code other than 1 shows the same built-in list used for an empty
                    // response.
                    AiMarkedWordsEntity recommendedTopicEntity = parser.fromJson("{\"code\":1,\"msg\":null,\"enMsg\":null,\"result\":[\"\u76f4\u64ad\u5e26\u8d27\",\"\u54a8\u8be2\u64ad\u62a5\",\"\u6559\u80b2\u8bb2\u89e3\",\"\u54c1\u724c\u8425\u9500\u5ba3\u4f20\",\"\u5ba2\u670d\u4e92\u52a8\",\"\u77ed\u89c6\u9891\u5185\u5bb9\u521b\u4f5c\",\"\u91d1\u878d\u7406\u8d22\u987e\u95ee\",\"\u5065\u5eb7\u77e5\u8bc6\u79d1\u666e\",\"\u4f53\u80b2\u8d5b\u4e8b\u89e3\u8bf4\",\"\u516c\u76ca\u5ba3\u4f20\u6587\u6848\"]}", AiMarkedWordsEntity.class);
                    BaseAdapter adapter = activity.rvWordsAdapter;
                    if (adapter == null) {
                        NullChecks.fail("rvWordsAdapter");
                        throw null;
                    }
                    List<String> result3 = recommendedTopicEntity.getResult();
                    NullChecks.checkExpression(result3, "getResult(...)");
                    adapter.setItems(result3);
                }
                break;
            }
            case 8: {
                BellaRioPresenter presenter = (BellaRioPresenter) target;
                List<BellaRioEntity> voiceList = (List<BellaRioEntity>) arg;
                PopTrailerVoiceConfigure popupView = presenter.voiceConfigure;
                // Nothing happens when the popup is not set or the list is null.
                if (popupView != null && voiceList != null) {
                    if (!voiceList.isEmpty()) {
                        BellaRioEntity selectedEntity = null;
                        // Finds the entity whose id matches the popup's previously selected voice
                        // and copies its emotion, pitch and speed onto it so those settings carry
                        // over; the loop stops at the first match.
                        for (BellaRioEntity entity : voiceList) {
                            BellaRioEntity historyEntity = popupView.selectedVoice;
                            if (historyEntity != null && entity.id == historyEntity.id) {
                                entity.speechEmotion = historyEntity.speechEmotion;
                                entity.speechPitch = historyEntity.speechPitch;
                                entity.speechSpeed = historyEntity.speechSpeed;
                                selectedEntity = entity;
                                break;
                            }
                        }
                        // With no match, for example no earlier selection or an id missing from
                        // the new list, the first voice is used.
                        if (selectedEntity == null) {
                            selectedEntity = voiceList.get(0);
                        }
                        popupView.applyVoiceSettings(selectedEntity);
                        // The list is given to the adapter before setSelectedItem marks the chosen
                        // entity.
                        popupView.voiceAdapter.setItems(voiceList);
                        popupView.showLoading();
                        popupView.voiceAdapter.setSelectedItem(selectedEntity);
                        // After 300 ms the popup's handler runs an IndexedRunnable built with the
                        // popup and index 8.
                        popupView.handler.postDelayed(new IndexedRunnable(popupView, 8), 300L);
                        BellaRioPresenter listener = (BellaRioPresenter) popupView.listener;
                        // Emotion options are fetched for the chosen voice id, with the popup's
                        // listener passed as the callback.
                        listener.presenter.fetchEmotionList(selectedEntity.id, listener);
                    } else {
                        // An empty list hides the config area while keeping its space, removes the
                        // loader and shows the error group.
                        popupView.configContainer.setVisibility(View.INVISIBLE);
                        popupView.loadingGroup.setVisibility(View.GONE);
                        popupView.errorGroup.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 9: {
                MusicListCallback listener = (MusicListCallback) target;
                String result = (String) arg;
                // Calling getClass() on listener throws a NullPointerException at once when target
                // is null.
                listener.getClass();
                // Any exception in this block, such as a parse failure, a null code or an empty
                // category list, is caught and shows the error layout.
                try {
                    // The loader is hidden first on every path, and again in the catch.
                    listener.popup.loadingLayout.setVisibility(View.GONE);
                    VideoMusicBean videoMusicBean = new JsonParser().fromJson(result, VideoMusicBean.class);
                    if (videoMusicBean.getCode().intValue() == 1) {
                        listener.popup.musicBeans = videoMusicBean.getResult();
                        // If the history entry has music, the adapter selects by its musicId;
                        // otherwise the first track of the first category is marked selected and
                        // the whole list is set.
                        if (listener.popup.historyEntity != null && listener.popup.historyEntity.getHaveMusic()) {
                            listener.popup.musicAdapter.selectMusicById(listener.popup.historyEntity.musicId, listener.popup.musicBeans);
                        } else {
                            // Calling get(0) on an empty list throws, and the catch turns that
                            // into the error layout.
                            listener.popup.musicBeans.get(0).getMusicList().get(0).setSelectState(Boolean.TRUE);
                            listener.popup.musicAdapter.setItems(listener.popup.musicBeans);
                        }
                    } else {
                        listener.popup.errorLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    listener.popup.loadingLayout.setVisibility(View.GONE);
                    listener.popup.errorLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                AiChangeBoardListActivityV2 activity = (AiChangeBoardListActivityV2) target ;
                AiStoryBoardEntity context = (AiStoryBoardEntity) arg;
                // Calling getClass() on activity throws a NullPointerException early when target
                // is null.
                activity.getClass();
                int originalWidth = context.originalWidth;
                int originalHeight = context.originalHeight;
                // The video view and the cover image are attached to the same container with the
                // same original width and height.
                DensityUtils.attachView(activity.binding.containerView, activity.videoView, originalWidth, originalHeight, false);
                DensityUtils.attachView(activity.binding.containerView, activity.coverImage, originalWidth, originalHeight, false);
                // Only the video view is left visible; the violation, uploading and upload-failed
                // layouts and the cover are hidden.
                activity.videoView.setVisibility(View.VISIBLE);
                activity.binding.violationLayout.setVisibility(View.GONE);
                activity.binding.uploadingLayout.setVisibility(View.GONE);
                activity.binding.uploadFailedLayout.setVisibility(View.GONE);
                activity.coverImage.setVisibility(View.GONE);
                String imgUrl = context.imgUrl;
                String videoUrl = context.videoUrl;
                // A non-empty videoUrl is played first; otherwise imgUrl is played only if it
                // contains ".mp4", and a plain image URL plays nothing.
                if (!TextUtils.isEmpty(videoUrl)) {
                    activity.videoView.play(videoUrl);
                } else if (imgUrl.contains(".mp4")) {
                    activity.videoView.play(imgUrl);
                }
                break;
            }
        }
    }
}

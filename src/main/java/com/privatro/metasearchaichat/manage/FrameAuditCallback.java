/*
 * Handles the server's answer to one image-audit request made for a batch of a video's extracted
 * frames. A code other than 1 is reported to the generation and board screens through
 * TrailerManage. A success adds the batch's audit items to the auditResults list, which every
 * batch of the same video shares, and combines the batch's pass flag with the flag already stored
 * on the video at index. A passing video is then uploaded and its link stored before results are
 * reported, while a failing one is saved as illegal and reported at once. A failed request clears
 * the item's checked flag in the saved trailer set so a later run audits it again.
 */
package com.privatro.metasearchaichat.manage;

import android.text.TextUtils;

import com.privatro.baselib.utils.DebugLines;

import app.download.SuccessCallback;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenPicUrlEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.entities.trailer.PictureCheckUrlEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.UploadUtils;

import json.JsonParser;

import logging.Logger2;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class FrameAuditCallback
        extends RequestCallback {

    /**
     * The lists are kept by reference, not copied. Every batch callback of one video receives the
     * same auditResults, and selectList is the caller's material list, which is changed in place.
     */
    public FrameAuditCallback(ArrayList auditResults, List selectList, int index, List frameList, LastTrailerSetEntity lastTrailerSet) {
        this.auditResults = auditResults;
        this.selectList = selectList;
        this.index = index;
        this.frameList = frameList;
        trailerSetEntity = lastTrailerSet;
    }

    public final List auditResults;

    public final List selectList;

    /**
     * Position in selectList of the video that this response updates.
     */
    public final int index;

    /**
     * The frame batch that this request audited; only its size is used, for logging.
     */
    public final List frameList;

    /**
     * Trailer set read when the requests were built; only onFailed uses it.
     */
    public final LastTrailerSetEntity trailerSetEntity;

    @Override
    public void onSuccess(String result) {
        // Counted before parsing, so responses with a failure code are counted too;
        // dispatchTrailerUploads resets the counter for each run.
        TrailerManage.checkCount += 1;
        // A body that cannot be parsed leaves code at 0 and goes down the failure path with an
        // empty message.
        int code = 0;
        String msg = "";
        try {
            JSONObject jSONObject = new JSONObject(result);
            code = jSONObject.getInt("code");
            msg = jSONObject.getString("msg");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        DebugLines.appendAndLog(new StringBuilder().append("视频帧的审核 合规校验次数 = "), TrailerManage.checkCount);
        if (code != 1) {
            TrailerManage.notifyCheckResult(code, msg);
            TrailerManage.notifyBoardCheck(code, msg, selectList);
            return;
        }

        // The anonymous TypeToken subclass keeps the generic argument, so Gson fills result as a
        // PictureCheckUrlEntity.
        Type type = (new TypeToken<HttpResult<PictureCheckUrlEntity>>() {
        }).getType();
        HttpResult<PictureCheckUrlEntity> fromJson = DataService.getGson().fromJson(result, type);
        PictureCheckUrlEntity urlEntity = fromJson.result;

        // allPass is per batch, so it is combined with the stored result of earlier batches of the
        // same video.
        boolean allPass = urlEntity.allPass;
        List<MelteFenPicUrlEntity> auditList = urlEntity.auditList;
        // Read before addAll, because after it the list is no longer empty.
        boolean firstBatch = auditResults.isEmpty();
        auditResults.addAll(auditList);

        MelteFenSelectEntity selectEntity = (MelteFenSelectEntity) selectList.get(index);
        PictureCheckUrlEntity frameCheckUrlEntity = selectEntity.getFrameCheckUrlEntity();
        // The stored flag is ignored only for the first batch. Example: the first batch passes and
        // true is stored; the second fails and gives false && true = false; a third that passes
        // gives true && false = false, so one failing batch fails the whole video.
        allPass = allPass && (firstBatch || frameCheckUrlEntity.allPass);
        frameCheckUrlEntity.allPass = allPass;
        frameCheckUrlEntity.setAuditList(auditResults);
        Logger2.debug("视频帧的审核 校验存储时的索引 isAllPass = " + allPass);
        Logger2.debug("视频帧的审核 校验存储时的索引 = " + index);
        Logger2.debug("视频帧的审核 校验存储时的索引 json = " + new JsonParser().toJson(frameCheckUrlEntity));
        // Marking the item checked makes checkVideoFrames, uploadVideoFrames and
        // extractVideoFrames read allPass next time instead of auditing again.
        selectEntity.setHadPicWarnChecked(true);
        selectEntity.setFrameCheckUrlEntity(frameCheckUrlEntity);
        selectList.set(index, selectEntity);

        Logger2.debug("!!!视频帧异步审核!!!");
        Logger2.info("视频帧集合 长度 = " + frameList.size());

        List<MelteFenSelectEntity> last = UserManage.getLastTrailerSet().getTrailerSelectList();
        Logger2.info("检查审核的结果 json = " + new JsonParser().toJson(last));

        Logger2.debug("!!!视频帧异步审核!!! isAllPass = " + allPass);
        if (allPass) {
            MelteFenSelectEntity trailerSelectEntity1 = (MelteFenSelectEntity) selectList.get(index);
            int resultCode = code;
            String resultMsg = msg;
            // Results are reported only after the upload, so that the board can replace a frame
            // using videoUrl, which is set here.
            SuccessCallback successCallback = new SuccessCallback() {
                @Override
                public void onSuccess(String entityUrl) {
                    TextUtils2.logConcat("视频上传成功 链接 = ", entityUrl);
                    selectEntity.frameCheckUrlEntity.videoUrl = entityUrl;
                    selectList.set(index, selectEntity);
                    TrailerManage.refreshVideoUploadState("uploadVideo", selectList);
                    TrailerManage.notifyCheckResult(resultCode, resultMsg);
                    TrailerManage.notifyBoardCheck(resultCode, resultMsg, selectList);
                }

                @Override
                public void onFailure() {
                    // An upload failure goes through onFailed, which clears the checked flag and
                    // reports code 0.
                    FrameAuditCallback.this.onFailed("视频上传失败");
                }
            };
            String videoFilePath = trailerSelectEntity1.videoFilePath;
            // Without a local path the method only logs, and nothing is reported for this video.
            if (!TextUtils.isEmpty(videoFilePath)) {
                long time1 = System.currentTimeMillis();
                String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time1));
                // The upload folder is grouped by local date, for example
                // "videos/melteFen/<yyyy-MM-dd>/".
                String path = "videos/melteFen/" + formatDate + "/";
                UploadUtils.uploadFile(successCallback, videoFilePath, path, true);
            } else {
                Logger2.info("没有视频路径！！！");
            }
        } else {
            Logger2.info("视频包含违规图片");
            // The item keeps allPass false; refreshVideoUploadState saves it before both screens
            // are told.
            selectList.set(index, selectEntity);
            TrailerManage.refreshVideoUploadState("warnCheckIllegal", selectList);
            TrailerManage.notifyCheckResult(code, msg);
            TrailerManage.notifyBoardCheck(code, msg, selectList);
        }
    }

    @Override
    public void onFailed(String error) {
        TextUtils2.logConcat("图片审核校验失败 error = ", error);
        List<MelteFenSelectEntity> trailerSelectEntities = trailerSetEntity.getTrailerSelectList();
        MelteFenSelectEntity entity = trailerSelectEntities.get(index);
        entity.setHadPicWarnChecked(false);
        trailerSelectEntities.set(index, entity);
        trailerSetEntity.setTrailerSelectList(trailerSelectEntities);
        UserManage.saveLastTrailerSet(trailerSetEntity);
        TrailerManage.notifyCheckResult(0, error);
        TrailerManage.notifyBoardCheck(0, error, null);
    }

    }

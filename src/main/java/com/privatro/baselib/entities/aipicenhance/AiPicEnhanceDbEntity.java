/*
 * Stored record of one picture-enhancement job: a status string, a message, a token, normal and
 * enhanced file URLs with their local paths, an add time, progress and a deducted flag. Besides
 * the getter/setter pairs, three checks read the status text to tell in-progress, failed and
 * finished jobs apart.
 */
package com.privatro.baselib.entities.aipicenhance;

import android.text.TextUtils;

public class AiPicEnhanceDbEntity {

    /**
     * Boxed Long, so it stays null until a value is assigned.
     */
    public Long _id;
    /**
     * Free text compared case-sensitively by getIsBorn, getIsBornFailed and getIsBornSuccess.
     */
    public String status;
    public String message;
    public String token;
    public String normalFileUrl;
    public String normalFilePath;
    public String fileUrl;
    public String filePath;
    public String addTime;
    public float progress;
    public boolean isDeducted;

    public AiPicEnhanceDbEntity() {
    }

    public AiPicEnhanceDbEntity(Long _id, String status, String message, String token,
                                String normalFileUrl, String normalFilePath, String fileUrl,
                                String filePath, String addTime, float progress, boolean isDeducted) {
        this._id = _id;
        this.status = status;
        this.message = message;
        this.token = token;
        this.normalFileUrl = normalFileUrl;
        this.normalFilePath = normalFilePath;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.addTime = addTime;
        this.progress = progress;
        this.isDeducted = isDeducted;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNormalFileUrl() {
        return this.normalFileUrl;
    }

    public void setNormalFileUrl(String normalFileUrl) {
        this.normalFileUrl = normalFileUrl;
    }

    public String getNormalFilePath() {
        return this.normalFilePath;
    }

    public void setNormalFilePath(String normalFilePath) {
        this.normalFilePath = normalFilePath;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAddTime() {
        return this.addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean getIsDeducted() {
        return this.isDeducted;
    }

    public void setIsDeducted(boolean isDeducted) {
        this.isDeducted = isDeducted;
    }

    /**
     * True while the job has no status yet or is "Doing" or "Pending". TextUtils.isEmpty treats
     * null and "" alike, so a fresh entity with a null status counts as in progress. "Done" or
     * "Failed" gives false.
     */
    public boolean getIsBorn() {
        return TextUtils.isEmpty(this.status)
                || "Doing".equals(this.status)
                || "Pending".equals(this.status);
    }

    /**
     * Only the exact text "Failed" matches. A status outside the four known values, such as
     * "failed" or "Canceled", makes all three checks return false.
     */
    public boolean getIsBornFailed() {
        return "Failed".equals(this.status);
    }

    /**
     * Only the exact text "Done" matches; calling equals on the literal keeps this null-safe.
     */
    public boolean getIsBornSuccess() {
        return "Done".equals(this.status);
    }
}

/*
 * Holds one stored video-list row as public mutable fields with matching getters and setters, and
 * can be bound to a greenDAO DaoSession so it can load its storyboard rows and delete, refresh or
 * update itself. __setDaoSession must run with a non-null session before getStoryboardList loads
 * anything or before delete, refresh or update is called; otherwise these throw DaoException. The
 * storyboard list is queried once using this entity's id and kept until resetStoryboardList sets
 * it back to null. The daoSession and myDao fields are transient, so they are skipped by Java
 * serialization and must be bound again.
 */
package com.privatro.baselib.entities;

import com.privatro.baselib.db.greendao.DaoSession;
import com.privatro.baselib.db.greendao.StoryboardEntityDao;
import com.privatro.baselib.db.greendao.VideoListEntityDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class VideoListEntity {

    /**
     * Boxed Long, so it is null for an entity built with the no-arg constructor; getStoryboardList
     * passes this value unchanged as the key of its storyboard query.
     */
    public Long id;
    public long bgmEntityId;
    public long voiceEntityId;
    public String taskId;
    public String title;
    public String dramaContent;
    public int voiceID;
    public int bgmID;
    public String bgmConnectPath;
    public String storyboardVideoPath;
    public String inVideoPath;
    public String outVideoPath;
    public String duration;
    public String addTime;
    public String tag;
    public boolean boardFail;
    public long boardTime;
    public long talkEntityId;
    public boolean isAiBorn;
    public String sceneKey;
    public int modelVal;
    public int videoSize;
    public String failReason;
    public boolean isFromAdjust;
    public String hideAdjustTime;
    public boolean checked;



    /**
     * Null means not loaded yet: getStoryboardList fills it on first use and resetStoryboardList
     * clears it. Because the field is public, assigning it directly bypasses the query, and the
     * assigned list is then returned even when no session is attached.
     */
    public List<StoryboardEntity> storyboardList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VideoListEntityDao myDao;

    /**
     * Assigns every column value in declaration order without validation, but leaves
     * storyboardList, daoSession and myDao null. An instance built here stays detached until
     * __setDaoSession runs.
     */
    public VideoListEntity(Long id, long bgmEntityId, long voiceEntityId, String taskId,
            String title, String dramaContent, int voiceID, int bgmID, String bgmConnectPath,
            String storyboardVideoPath, String inVideoPath, String outVideoPath, String duration,
            String addTime, String tag,
            boolean boardFail, long boardTime, long talkEntityId,
            boolean isAiBorn, String sceneKey, int modelVal, int videoSize, String failReason,
            boolean isFromAdjust, String hideAdjustTime, boolean checked) {
        this.id = id;
        this.bgmEntityId = bgmEntityId;
        this.voiceEntityId = voiceEntityId;
        this.taskId = taskId;
        this.title = title;
        this.dramaContent = dramaContent;
        this.voiceID = voiceID;
        this.bgmID = bgmID;
        this.bgmConnectPath = bgmConnectPath;
        this.storyboardVideoPath = storyboardVideoPath;
        this.inVideoPath = inVideoPath;
        this.outVideoPath = outVideoPath;
        this.duration = duration;
        this.addTime = addTime;
        this.tag = tag;
        this.boardFail = boardFail;
        this.boardTime = boardTime;
        this.talkEntityId = talkEntityId;
        this.isAiBorn = isAiBorn;
        this.sceneKey = sceneKey;
        this.modelVal = modelVal;
        this.videoSize = videoSize;
        this.failReason = failReason;
        this.isFromAdjust = isFromAdjust;
        this.hideAdjustTime = hideAdjustTime;
        this.checked = checked;
    }

    /**
     * Leaves every field at its Java default: id and all strings null, numbers 0 and booleans
     * false.
     */
    public VideoListEntity() {
    }

    public String getAddTime() {
        return this.addTime;
    }

    public String getBgmConnectPath() {
        return this.bgmConnectPath;
    }

    public long getBgmEntityId() {
        return this.bgmEntityId;
    }

    public int getBgmID() {
        return this.bgmID;
    }

    public boolean getBoardFail() {
        return this.boardFail;
    }

    public long getBoardTime() {
        return this.boardTime;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public String getDramaContent() {
        return this.dramaContent;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getFailReason() {
        return this.failReason;
    }

    public String getHideAdjustTime() {
        return this.hideAdjustTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getInVideoPath() {
        return this.inVideoPath;
    }

    public boolean getIsAiBorn() {
        return this.isAiBorn;
    }

    public boolean getIsFromAdjust() {
        return this.isFromAdjust;
    }

    public int getModelVal() {
        return this.modelVal;
    }

    public String getOutVideoPath() {
        return this.outVideoPath;
    }

    public String getSceneKey() {
        return this.sceneKey;
    }

    /**
     * Returns the cached list right away when it is non-null, without checking the session. Only a
     * null cache needs an attached session and runs the query.
     */
    public List<StoryboardEntity> getStoryboardList() {
        if (storyboardList == null) {
            // Reading the field once into a local keeps the null check and the DAO lookup on the
            // same reference, even if __setDaoSession(null) runs in between.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StoryboardEntityDao targetDao = daoSession.getStoryboardEntityDao();
            // The query runs outside the lock, so two threads that both see null can each query.
            // Only the first result kept below is used.
            List<StoryboardEntity> storyboardListNew = targetDao._queryVideoListEntity_StoryboardList(id);
            // Checking again under the lock means the first assigned list wins. Every later caller
            // gets that same instance, and a second thread's query result is dropped.
            synchronized (this) {
                if (storyboardList == null) {
                    storyboardList = storyboardListNew;
                }
            }
        }
        return storyboardList;
    }

    public String getStoryboardVideoPath() {
        return this.storyboardVideoPath;
    }

    public String getTag() {
        return this.tag;
    }

    public long getTalkEntityId() {
        return this.talkEntityId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVideoSize() {
        return this.videoSize;
    }

    public long getVoiceEntityId() {
        return this.voiceEntityId;
    }

    public int getVoiceID() {
        return this.voiceID;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStoryboardList() {
        // Runs on the same monitor as the assignment in getStoryboardList, so a reset cannot slip
        // between that block's null check and its store.
        storyboardList = null;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBgmConnectPath(String bgmConnectPath) {
        this.bgmConnectPath = bgmConnectPath;
    }

    public void setBgmEntityId(long bgmEntityId) {
        this.bgmEntityId = bgmEntityId;
    }

    public void setBgmID(int bgmID) {
        this.bgmID = bgmID;
    }

    public void setBoardFail(boolean boardFail) {
        this.boardFail = boardFail;
    }

    public void setBoardTime(long boardTime) {
        this.boardTime = boardTime;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDramaContent(String dramaContent) {
        this.dramaContent = dramaContent;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setHideAdjustTime(String hideAdjustTime) {
        this.hideAdjustTime = hideAdjustTime;
    }

    /**
     * Changing the id does not reload a list that is already cached; call resetStoryboardList so
     * the next getStoryboardList queries with the new id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setInVideoPath(String inVideoPath) {
        this.inVideoPath = inVideoPath;
    }

    public void setIsAiBorn(boolean isAiBorn) {
        this.isAiBorn = isAiBorn;
    }

    public void setIsFromAdjust(boolean isFromAdjust) {
        this.isFromAdjust = isFromAdjust;
    }

    public void setModelVal(int modelVal) {
        this.modelVal = modelVal;
    }

    public void setOutVideoPath(String outVideoPath) {
        this.outVideoPath = outVideoPath;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public void setStoryboardVideoPath(String storyboardVideoPath) {
        this.storyboardVideoPath = storyboardVideoPath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTalkEntityId(long talkEntityId) {
        this.talkEntityId = talkEntityId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public void setVoiceEntityId(long voiceEntityId) {
        this.voiceEntityId = voiceEntityId;
    }

    public void setVoiceID(int voiceID) {
        this.voiceID = voiceID;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session, and again after it is
        // called with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both references become null, so delete, refresh,
        // update and an uncached getStoryboardList throw DaoException afterwards. A list that was
        // already cached is still returned.
        myDao = daoSession != null ? daoSession.getVideoListEntityDao() : null;
    }

}

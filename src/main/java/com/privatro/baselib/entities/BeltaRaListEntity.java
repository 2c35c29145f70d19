/*
 * Holds one generated music track: task and music ids, remote and local audio and cover locations,
 * load flags, status and retry data, like states, name, inspiration, description, lyrics, duration
 * and style labels. Most methods are plain accessors, but three derive values. getFuncDesc spaces
 * out the comma-separated description. getMusicShowDesc strips empty entries from the description
 * when UserManage.isTgSwitchOn() is true and logs the rebuilt text through Logger2.
 * getIsAbsoluteMusic reads musicType on each call, so a setter change shows at once.
 */
package com.privatro.baselib.entities;

import android.text.TextUtils;

import com.privatro.baselib.mgr.UserManage;

import logging.Logger2;

public class BeltaRaListEntity {

    /**
     * Boxed Long, unlike the other numeric fields, so it is null after the no-argument
     * constructor.
     */
    public Long id;
    public String taskId;
    public int music_id;//歌词id
    /**
     * getIsAbsoluteMusic returns true for 0 and 2 and false for 1 or any other value.
     */
    public int musicType; //音乐类型 0 纯音 1纯人声 2 人声加音乐
    public boolean audioIsLoad;//音频地址是否加载
    public boolean coverIsLoad;//封面地址是否加载
    public String audioUrl;//音乐地址
    public String coverUrl;//音乐封面地址
    public String audioSize;//音乐文件大小
    /**
     * Holds the generation result, while taskStatus holds the submission state; each has its own
     * setter, and neither setter checks the other.
     */
    public int status;//0 成功，1 等待，2 生成中，3 失败
    public int canRetry;  //是否能重试  0 不能重试 1 能重试
    public String failReason;  //失败原因
    public int taskStatus;//任务状态 0 未提交 1 提交成功
    public String localAudioUrl; //本地音乐地址 null 表示未下载
    public String localCoverUrl; //本地封面地址 null 表示未下载
    public int musicLikeState; //音乐点赞状态 1 喜欢 2 不喜欢 0 未点赞
    public int songWordsLikeState; //歌词 点赞状态
    public String musicName;//音乐名
    public String musicInspiration;//音乐灵感
    /**
     * Comma-separated text; getFuncDesc and getMusicShowDesc both derive their output from it, so
     * setMusicDesc changes both.
     */
    public String musicDesc;//音乐描述词
    public String musicWords;//音乐歌词

    /**
     * Whole seconds, e.g. 185 for a track of three minutes and five seconds.
     */
    public int musicSecDuration;//音乐时长 / 秒
    public String musicSelectTypeName;//风格标签
    public String musicSelectSex;//性别标签
    public String musicSelectEmotionName;//情绪标签
    public String musicSelectInstrumentsName;//乐器标签
    public String musicSelectRhythmName;//节奏标签

    /**
     * Arguments are positional, and several adjacent ones share a type, such as the String runs
     * and the boolean pair, so a swapped pair still compiles. The order also differs from the
     * field order: audioSize comes before coverUrl, and the load flags come after musicWords.
     */
    public BeltaRaListEntity(Long id, String taskId, int music_id, int musicType, String audioUrl, String audioSize, String coverUrl, String localAudioUrl, String localCoverUrl, String musicName, String musicInspiration, String musicDesc, String musicWords, boolean audioIsLoad, boolean coverIsLoad, int status, int canRetry, String failReason, int taskStatus, int musicLikeState, int songWordsLikeState,int musicSecDuration,String musicSelectTypeName,String musicSelectSex,String musicSelectEmotionName,String musicSelectInstrumentsName,String musicSelectRhythmName) {
        this.id = id;
        this.taskId = taskId;
        this.music_id = music_id;
        this.musicType = musicType;
        this.audioUrl = audioUrl;
        this.audioSize = audioSize;
        this.coverUrl = coverUrl;
        this.localAudioUrl = localAudioUrl;
        this.localCoverUrl = localCoverUrl;
        this.musicName = musicName;
        this.musicInspiration = musicInspiration;
        this.musicDesc = musicDesc;
        this.musicWords = musicWords;
        this.audioIsLoad = audioIsLoad;
        this.coverIsLoad = coverIsLoad;
        this.status = status;
        this.canRetry = canRetry;
        this.failReason = failReason;
        this.taskStatus = taskStatus;
        this.musicLikeState = musicLikeState;
        this.songWordsLikeState = songWordsLikeState;
        this.musicSecDuration=musicSecDuration;
        this.musicSelectTypeName=musicSelectTypeName;
        this.musicSelectSex=musicSelectSex;
        this.musicSelectEmotionName=musicSelectEmotionName;
        this.musicSelectInstrumentsName=musicSelectInstrumentsName;
        this.musicSelectRhythmName=musicSelectRhythmName;
    }

    /**
     * Leaves every field at its Java default: null references, 0 ints and false flags, so
     * musicDesc is null until it is set.
     */
    public BeltaRaListEntity() {

    }

    /**
     * Plain read of audioIsLoad; nothing here derives it from audioUrl or localAudioUrl, so
     * callers keep the three in step.
     */
    public boolean getAudioIsLoad() {
        return this.audioIsLoad;
    }

    public String getAudioSize() {
        return this.audioSize;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public int getCanRetry() {
        return this.canRetry;
    }

    public boolean getCoverIsLoad() {
        return this.coverIsLoad;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getFailReason() {
        return failReason;
    }





    /**
     * Replaces each comma with a comma and a space, e.g. "pop,happy,piano" becomes "pop, happy,
     * piano"; musicDesc must be non-null here.
     */
    public String getFuncDesc() {
        return musicDesc.replaceAll(",", ", ");
    }


    public Long getId() {
        return this.id;
    }

    /**
     * Returns true for the two musicType codes whose meaning includes music, 0 and 2.
     */
    public boolean getIsAbsoluteMusic() {
        return musicType == 0 || musicType == 2;
    }



    public String getLocalAudioUrl() {
        return this.localAudioUrl;
    }

    public String getLocalCoverUrl() {
        return this.localCoverUrl;
    }

    public String getMusicDesc() {
        return this.musicDesc;
    }

    public String getMusicInspiration() {
        return this.musicInspiration;
    }


    public int getMusicLikeState() {
        return this.musicLikeState;
    }


    public String getMusicName() {
        return this.musicName;
    }


    public int getMusicSecDuration() {
        return this.musicSecDuration;
    }


    public String getMusicSelectEmotionName() {
        return this.musicSelectEmotionName;
    }


    public String getMusicSelectInstrumentsName() {
        return this.musicSelectInstrumentsName;
    }


    public String getMusicSelectRhythmName() {
        return this.musicSelectRhythmName;
    }


    public String getMusicSelectSex() {
        return this.musicSelectSex;
    }


    public String getMusicSelectTypeName() {
        return this.musicSelectTypeName;
    }

    /**
     * Returns the description for display; only when the switch is on does it drop empty comma
     * entries, and otherwise musicDesc comes back untouched.
     */
    public String getMusicShowDesc(){
        String result = this.musicDesc;
        if (UserManage.isTgSwitchOn()) {

            // A null or empty description is returned as it is, before any split.
            if (TextUtils.isEmpty(result))
                return result;

            // This exact value maps to an empty string; other all-comma strings fall through to
            // the split below.
            if (result.equals(",,,"))
                return "";

            // Java split drops trailing empty strings, so "pop,,happy," gives pop, an empty piece
            // and happy.
            String[] arry = result.split(",");
            StringBuilder builder = new StringBuilder();
            for (String s : arry) {
                // Skips the empty pieces between doubled commas, so the example builds
                // "pop,happy,".
                if (!TextUtils.isEmpty(s)) {
                    builder.append(s);
                    builder.append(",");
                }
            }

            // Logs the rebuilt text while it still ends in a comma.
            Logger2.log("描述词构建 = " + builder);
            result = builder.toString();
            // If no piece was kept, e.g. for ",," whose split is empty, the original text is
            // returned rather than an empty one.
            if (TextUtils.isEmpty(result))
                return this.musicDesc;
            // Removes the trailing comma added after the last kept piece, turning "pop,happy,"
            // into "pop,happy".
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }


    public int getMusicType() {
        return this.musicType;
    }


    public String getMusicWords() {
        return this.musicWords;
    }

    public int getMusic_id() {
        return this.music_id;
    }

    public int getSongWordsLikeState() {
        return this.songWordsLikeState;
    }


    public int getStatus() {
        return this.status;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public int getTaskStatus() {
        return this.taskStatus;
    }

    public void setAudioIsLoad(boolean audioIsLoad) {
        this.audioIsLoad = audioIsLoad;
    }

    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCanRetry(int canRetry) {
        this.canRetry = canRetry;
    }

    public void setCoverIsLoad(boolean coverIsLoad) {
        this.coverIsLoad = coverIsLoad;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }



    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    public void setLocalCoverUrl(String localCoverUrl) {
        this.localCoverUrl = localCoverUrl;
    }

    public void setMusicDesc(String musicDesc) {
        this.musicDesc = musicDesc;
    }

    public void setMusicInspiration(String musicInspiration) {
        this.musicInspiration = musicInspiration;
    }


    public void setMusicLikeState(int musicLikeState) {
        this.musicLikeState = musicLikeState;
    }





    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }




    public void setMusicSecDuration(int musicSecDuration) {
        this.musicSecDuration = musicSecDuration;
    }

    public void setMusicSelectEmotionName(String musicSelectEmotionName) {
        this.musicSelectEmotionName = musicSelectEmotionName;
    }


    public void setMusicSelectInstrumentsName(String musicSelectInstrumentsName) {
        this.musicSelectInstrumentsName = musicSelectInstrumentsName;
    }


    public void setMusicSelectRhythmName(String musicSelectRhythmName) {
        this.musicSelectRhythmName = musicSelectRhythmName;
    }


    public void setMusicSelectSex(String musicSelectSex) {
        this.musicSelectSex = musicSelectSex;
    }


    public void setMusicSelectTypeName(String musicSelectTypeName) {
        this.musicSelectTypeName = musicSelectTypeName;
    }


    /**
     * Changing the type changes what getIsAbsoluteMusic reports at once, since that method reads
     * this field on each call.
     */
    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }


    public void setMusicWords(String musicWords) {
        this.musicWords = musicWords;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public void setSongWordsLikeState(int songWordsLikeState) {
        this.songWordsLikeState = songWordsLikeState;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }


}

/*
 * One page of history items: next tells whether more pages follow, and list holds the items. Each
 * ListDTO carries image and video URLs, prompt, mode, type and failure details, plus computed
 * checks that map the numeric taskStatus, videoMode and id fields to booleans.
 */
package com.privatro.baselib.entities.pelletor;

import java.io.Serializable;
import java.util.List;

public class PelleTorHistoryEntity implements Serializable {

    public boolean next;
    public List<ListDTO> list;

    public static class ListDTO implements Serializable {

        public String threeImageUrl;
        public String twoImageUrl;
        public String firstImageUrl;
        public int musicId;
        public boolean haveAudio;
        public boolean haveMusic;
        public int status;
        public String video;
        public String cover;
        public String videoFilePath;
        public float cfg;
        public String waitMin;

        public  int taskStatus;  //任务状态
        public  int canRetry;    //是否可重试
        public int queueCount;
        public String prompt;
        public int isGuru;
        public int videoMode;  // 视频模式
        public int videoType; //视频类型
        public String failReason; //'失败原因'
        public String failNotes;
        public String addTime;
        public int id;
        public int type; // 任务类型


        public boolean isChecked;
        /**
         * haveMusic is a primitive boolean, so Boolean.TRUE.equals only sees it autoboxed and
         * returns the same value.
         */
        public boolean getHaveMusic() {
            return Boolean.TRUE.equals(haveMusic);
        }

        /**
         * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
         * NullPointerException.
         */
        public void setHaveMusic(Boolean haveMusic) {
            this.haveMusic = haveMusic;
        }

        /**
         * Only -100 matches, the value setTkPhotoId writes.
         */
        public boolean getIsTkPhotoId() {
            return this.id == -100 ;
        }

        /**
         * Overwrites the real id with -100, so the original id is lost after this call.
         */
        public void setTkPhotoId() {
            this.id = -100;
        }
        /**
         * True only when videoMode is exactly 2.
         */
        public boolean getIsEnableAudio() {
            return this.videoMode == 2;
        }

        public int getMusicId() {
            return musicId;
        }

        public void setMusicId(int musicId) {
            this.musicId = musicId;
        }

        /**
         * Each status check matches one value or range: 0 for getIsInline, 50 for getIsBorn, 100
         * for getIsBornSuccess and anything above 100 for getIsBornFailed. Other values, such as
         * 20 or a negative number, match none of them.
         */
        public boolean getIsBorn() {
            return this.taskStatus == 50;
        }

        public boolean getIsInline() {
            return this.taskStatus == 0;
        }

        public boolean getIsBornFailed() {
            return this.taskStatus > 100;
        }
        public boolean getIsBornSuccess() {
            return this.taskStatus == 100;
        }
    }
}

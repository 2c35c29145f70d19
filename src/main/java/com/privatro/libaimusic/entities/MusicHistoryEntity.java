/*
 * Models a music-history response: a code, a message and a ResultBean that carries a next flag and
 * a list of MusicListBean entries. Each entry stores track metadata and two boolean flags, checked
 * and isPlay, that are changed only through their setters. Each entry sorts its taskStatus into
 * failed, in progress or succeeded through three checks. getShowTags turns the comma-separated
 * tags string into a display form, but only when UserManage reports its switch on. Nothing is
 * shared between instances; each bean works only on its own fields.
 */
package com.privatro.libaimusic.entities;

import android.text.TextUtils;

import com.privatro.baselib.mgr.UserManage;

import logging.Logger2;

import java.util.List;

public class MusicHistoryEntity {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * next has a getter but no setter in this class, so code here can only read it.
         */
        private boolean next;
        private List<MusicListBean> musicList;

        public boolean isNext() {
            return next;
        }

        public List<MusicListBean> getMusicList() {
            return musicList;
        }

        public void setMusicList(List<MusicListBean> musicList) {
            this.musicList = musicList;
        }

        public static class MusicListBean {

            private String addTime;
            private int audioLikeOrDislike;
            private String audioUrl;
            private int channel;
            private int duration;
            private int id;
            private String prompt;
            private int promptLikeOrDislike;
            private int status;
            private String tags;
            private String taskId;
            private String title;
            private int absoluteMusic;
            private String lastTime;
            /**
             * checked and isPlay start as false and change only through setChecked and setPlay.
             */
            private boolean checked;
            private boolean isPlay;
            private String coverUrl;
            private String instrument;
            private String rhythm;
            private String musicEmotions;
            private String musicGenre;
            private String timbre;

            public String getInstrument() {
                return instrument;
            }

            public String getRhythm() {
                return rhythm;
            }

            public String getMusicEmotions() {
                return musicEmotions;
            }

            public String getMusicGenre() {
                return musicGenre;
            }

            public String getTimbre() {
                return timbre;
            }

            public String getLastTime() {
                return lastTime;
            }


            /**
             * The primitive channel is autoboxed, so this never returns null and gives 0 when
             * channel was never set.
             */
            public Integer getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isPlay() {
                return isPlay;
            }

            public void setPlay(boolean play) {
                isPlay = play;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getAudioLikeOrDislike() {
                return audioLikeOrDislike;
            }

            public void setAudioLikeOrDislike(int audioLikeOrDislike) {
                this.audioLikeOrDislike = audioLikeOrDislike;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }

            public int getPromptLikeOrDislike() {
                return promptLikeOrDislike;
            }

            public void setPromptLikeOrDislike(int promptLikeOrDislike) {
                this.promptLikeOrDislike = promptLikeOrDislike;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAbsoluteMusic() {
                return absoluteMusic;
            }

            public void setAbsoluteMusic(int absoluteMusic) {
                this.absoluteMusic = absoluteMusic;
            }

            /**
             * These public fields are read and written directly, beside the private getter-backed
             * ones; taskStatus alone decides isFail, isMaking and isSuccess.
             */
            public int taskStatus;
            public String failReason;
            public int canRetry;
            public String audioSize;
            public String inspiration;

            /**
             * 是否制作失败
             */
            public boolean isFail() {
                // True for any value above 100, such as 101 or 200; exactly 100 counts as success,
                // not failure.
                return taskStatus > 100;
            }

            /**
             * 是否制作中
             */
            public boolean isMaking() {
                // Only 0 and 50 count; a value such as 30, 75 or -1 makes all three status checks
                // false.
                return taskStatus == 0 || taskStatus == 50;
            }
            /**
             * Only exactly 100; the three checks cover disjoint values, so at most one of them is
             * true for any taskStatus.
             */
            public boolean isSuccess() {
                return taskStatus == 100;
            }

            /**
             * Returns tags for display, removing empty comma-separated segments when the switch is
             * on, otherwise returning the stored string as is.
             */
            public String getShowTags() {
                String tags = this.tags;
                // With the switch off, even ",,," or a string with empty segments is returned
                // unchanged.
                if(!UserManage.isTgSwitchOn()){
                    return tags;
                }
                // A null or empty string is returned as it came, so null stays null.
                if (TextUtils.isEmpty(tags)) {
                    return tags;
                }
                // Only this exact string maps to ""; other strings made only of commas take the
                // loop path below.
                if (tags.equals(",,,")) {
                    return "";
                }
                // drop empty segments from the comma-separated list
                String[] tagSplits = tags.split(",");
                StringBuilder tagsBuilder = new StringBuilder();
                // String.split drops trailing empty strings, so "rock,,piano," gives
                // ["rock","","piano"], and the loop then skips the empty middle segment.
                for (int i = 0; i < tagSplits.length; i++) {
                    if (TextUtils.isEmpty(tagSplits[i])) {
                        continue;
                    }
                    // Each kept segment is followed by a comma, building "rock,piano," for the
                    // example above.
                    tagsBuilder.append(tagSplits[i]).append(",");
                }
                Logger2.log("描述词构建 = " + tagsBuilder);
                String built = tagsBuilder.toString();
                // The last character, the trailing comma, is cut to give "rock,piano"; if nothing
                // was kept, as with ",," whose split is an empty array, the original tags string
                // is returned unchanged.
                return TextUtils.isEmpty(built) ? tags : built.substring(0, built.length() - 1);
            }
        }
    }
}

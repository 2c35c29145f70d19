/*
 * Detail of one generated music track: prompt, style labels, status, audio and cover URLs with
 * their local file paths, feedback values and duration. Two computed views read the raw fields:
 * getIsAbsoluteMusic maps the absoluteMusic code to a boolean, and getShowTags tidies the
 * comma-separated tags when the UserManage switch is on.
 */
package com.privatro.baselib.entities.beltara;

import android.text.TextUtils;

import com.privatro.baselib.mgr.UserManage;

import logging.Logger2;

public class BeltaRaDetailEntity {

    public int id;
    public String taskId;
    public String title;
    public String prompt;
    public String musicEmotions;
    public String musicGenre;
    public String timbre;
    public String instrument;
    public String rhythm;
    public String labelContent;
    public String inspiration;
    //任务状态
    public int status;
    public String addTime;
    public int must;
    public String audioUrl;
    public String coverUrl;
    public String tags;
    //音频地址
    public String audioFilePath;
    //封面地址
    public String coverFilePath;
    public int absoluteMusic;
    public int promptLikeOrDislike;
    public int audioLikeOrDislike;
    public int duration;


    /**
     * True for code 0 or 2; any other value, for example 1, gives false.
     */
    public boolean getIsAbsoluteMusic() {
        return this.absoluteMusic == 0 || this.absoluteMusic == 2;
    }
    /**
     * With the switch off the stored tags are returned as they are. With it on, empty segments are
     * dropped, for example "pop,,rock," becomes "pop,rock". A null or empty value comes back
     * unchanged, and exactly ",,," returns "".
     */
    public String getShowTags() {
        String showTag = tags;
        if (UserManage.isTgSwitchOn()) {
            if (TextUtils.isEmpty(showTag)) return showTag;
            if (showTag.equals(",,,")) return "";
            String[] tagsArray = showTag.split(",");
            StringBuilder tagBuilder = new StringBuilder();
            for (String temp : tagsArray) {
                if (!TextUtils.isEmpty(temp)) {
                    tagBuilder.append(temp).append(",");
                }
            }
            Logger2.h("描述词构建 = " + tagBuilder);
            String tagsResult = tagBuilder.toString();
            // When no segment survives, for example for ",,", the original text is returned, not
            // "".
            if (TextUtils.isEmpty(tagsResult)) return showTag;
            // Removes the comma that the loop appended after the last kept segment.
            showTag = tagsResult.substring(0, tagsResult.length() - 1);
        }
        return showTag;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}

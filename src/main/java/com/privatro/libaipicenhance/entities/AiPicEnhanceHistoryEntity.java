/*
 * Holds a page of enhancement history and its items; both classes are Serializable, so an item can
 * travel as an Intent extra to the detail page. Each item's helpers read only taskStatus (or
 * canRetry): 0 makes getIsInline true, 50 getIsBorn, 100 getIsSuccess, and anything above 100
 * getIsFailed, so values such as 30 or 70 match none of them.
 */
package com.privatro.libaipicenhance.entities;

import java.io.Serializable;
import java.util.List;

public class AiPicEnhanceHistoryEntity implements Serializable {
    public boolean isNext;
    public List<HistoryItem> list;

    public static class HistoryItem implements Serializable {
        public String originalImg;
        public String originalFilePath;
        public String resultImgUrl;
        public String resultFilePath;
        public String failReason;
        public String addTime;
        public String taskId;
        public int taskStatus;
        public int status;
        public int detailedStatus;
        public int canRetry;
        public int id;


        public boolean getIsBorn() {
            return taskStatus == 50;
        }

        public boolean getIsSuccess() {
            return taskStatus == 100;
        }

        public boolean getIsCanRetry() {
            return canRetry == 1;
        }

        public boolean getIsInline() {
            return taskStatus == 0;
        }

        public boolean getIsInlineOrBorn() {
            return getIsBorn() || getIsInline();
        }

        public boolean getIsFailed() {
            return taskStatus > 100;
        }
    }
}

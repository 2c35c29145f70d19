/*
 * Holds one history record parsed from the server's JSON list and derives display state from its
 * numeric fields. ImgInfo pairs an image URL with a status and prefers a non-empty cached copy
 * when one exists on disk. The helper methods turn taskStatus, sizeType, isNew and the queue
 * fields into booleans and a formatted queue message. The public fields are filled by
 * HistoryListResponseObserver's parser and later overwritten in place by RefreshItemRunnable.
 */
package com.privatro.libaipicmosaic.entities;

import app.app.AppInitializer;
import app.mosaic.TaskPoller;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.R;

import java.math.RoundingMode;
import java.util.List;

public class PelviNorHistoryEntity {

    /**
     * Selection flag for deletion; DeleteResponseObserver collects the entities whose flag is set.
     */
    public boolean checked;

    public static class ImgInfo {
        public String imgUrl;
        public int status;

        public ImgInfo(String imgUrl, int status) {
            this.imgUrl = imgUrl;
            this.status = status;
        }

        public String getImgUrl() {
            // buildCachePath runs twice, once inside isLocalPath; with no cached file larger than
            // zero bytes the stored URL is returned unchanged.
            return this.isLocalPath() ? TaskPoller.buildCachePath(imgUrl) : imgUrl;
        }

        public boolean getIsSuccess() {
            return status == 4;
        }

        // true when the cached copy of the image exists and is not empty
        public boolean isLocalPath() {
            String path = TaskPoller.buildCachePath(imgUrl);
            return FileUtils.isFileLargerThan(0L, path);
        }
    }

    public int id;
    public String taskId;

    public String failReason;
    public int canRetry;

    public int taskStatus;

    public int status;

    public boolean getIsHorPicType() {
        return sizeType == 3;
    }

    public int waitTime;

    public int queueNum;

    public int generateTime;

    public int sizeType;

    public boolean getIsVerPicType() {
        return sizeType == 1 || sizeType == 2;
    }

    public boolean isMaking() {
        return taskStatus == 50;
    }

    public boolean isQueue() {
        return this.taskStatus == 0;
    }

    public String getQueueTime() {
        String minOrSecond;
        // Up to five tasks ahead, the wait is shown in seconds; beyond that it is shown in
        // minutes.
        if (this.queueNum <= 5) {
            return AppInitializer.getCurrentActivity().getString(R.string.format_ai_pic_mosaic_queue_num_second,
                    this.queueNum + "", this.waitTime + "");
        } else {
            // wait time in minutes, one decimal place
            minOrSecond = AppUtils.toBigDecimal(this.waitTime)
                    .divide(AppUtils.toBigDecimal(Integer.valueOf(60)), 1, RoundingMode.DOWN).toString();
            // Example: waitTime 125 gives 2.0833, cut to 2.0 by RoundingMode.DOWN, then trimmed to
            // "2"; waitTime 90 stays "1.5".
            if (minOrSecond != null && minOrSecond.indexOf(".") > 0) {
                // drop trailing zeros and a trailing decimal point
                minOrSecond = minOrSecond.replaceAll("0+?$", "");
                minOrSecond = minOrSecond.replaceAll("[.]$", "");
            }

            String minNum = TextUtils2.concat(minOrSecond, "");
            return AppInitializer.getCurrentActivity().getString(R.string.format_ai_pic_mosaic_queue_num_min,
                    this.queueNum + "", minNum);
        }
    }

    public boolean getIsNewVersion() {
        return isNew == 1;
    }

    public int isNew;

    public String addTime;

    public String cover;

    public List<ImgInfo> imgInfos;
}

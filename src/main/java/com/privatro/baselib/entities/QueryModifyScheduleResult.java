/*
 * Result of polling a modification job: an overall status, a modification type and the per-image
 * items. Each item reports its own state.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class QueryModifyScheduleResult {

    /**
     * 修改状态
     */
    public int status;

    /**
     * 修改内容类别
     */
    public int modifyType;

    public List<ImgItemBean> imgList;

    public List<ImgItemBean> getImgList() {
        return imgList;
    }

    /**
     * The status codes follow the Javadoc on status. A value outside 1 to 4, including 0 when the
     * field is absent, makes all four getIs... methods return false.
     */
    public static class ImgItemBean {


        /**
         * 文字描述
         */
        public String description;
        /**
         * 图片ID
         */
        public int id;
        /**
         * 图片url
         */
        public String imgUrl;

        /**
         * 排序
         */
        public int sort;
        /**
         * 状态：1生成中，2违规被拒，3失败，4成功
         */
        public int status;

        /**
         * 视频Url
         */
        public String videoUrl;
        /**
         * Only status 1 counts as in progress; for example, a value of 4 returns false here and
         * true from getIsSuccess.
         */
        public boolean getIsBorn() { //是否正在生成
            return status == 1;
        }
        public boolean getIsFailed() { //是否失败
            return status == 3;
        }
        public boolean getIsIllegal() { //是否违规被拒
            return status == 2;
        }
        public boolean getIsSuccess() { //是否成功
            return status == 4;
        }

    }
}

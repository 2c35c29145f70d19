/*
 * Serializable record of one download: its URL, file name and size, notification id, byte counts,
 * timestamps, pause and connection flags, and package and version details. Every field is public,
 * so callers read and write them directly or through the few getters and setters, which add no
 * logic. Selection and completion live in isSelect and isDownloadeEd, which are kept apart from
 * the finished field and change only when set.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class DownloadEntity implements Serializable {
    /**
     * Fixed at 1 so Java serialization compares this value rather than a computed one; changing it
     * makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1;
    public int id;
    public String FileName;// 文件名
    public String FileSize;//文件大小
    public String Url;// 下载路径
    public int Notifiid;// 通知Id
    public long firstTimestamp;//第一次开始下载的时间
    public long lastTimestamp;//最后一次保存下载记录的时间
    public int totalSize;// 总大小
    public int downloadSize;// 已下载大小
    public int predownloadSize; // 前一次下载时的已下载量
    public String type;
    public boolean finished = false;// 是否下载完成
    public String gameName;//游戏名字
    public int ifPause = 0;//是否暂停
    public int connectType = 0;//连接状态
    public  String packgeName;
    public String versionName;
    public String versionCode;
    public int downloadType=0;//下载类型
    public boolean isNoNormal=false;
    public DownloadEntity() {
    }

    /**
     * Sets only Url; every other field keeps its default of 0, false or null.
     */
    public DownloadEntity(String url) {
        Url = url;
    }

    /**
     * get File Name
     */
    public String getFileName() {
        return FileName;
    }

    /**
     * set File Name
     */
    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * get Url
     */
    public String getUrl() {
        return Url;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    //是否被选择
    public boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    //是否下载完成
    public boolean isDownloadeEd = false;

    public boolean isDownloadeEd() {
        return isDownloadeEd;
    }

    public void setDownloadeEd(boolean downloadeEd) {
        isDownloadeEd = downloadeEd;
    }

    /**
     * Builds a one-line dump of the download fields; isSelect, isDownloadeEd and isNoNormal are
     * not part of the text.
     */
    @Override
    public String toString() {
        return "DownloadEntity{" +
                "id=" + id +
                ", FileName='" + FileName + '\'' +
                ", FileSize='" + FileSize + '\'' +
                ", Url='" + Url + '\'' +
                ", Notifiid=" + Notifiid +
                ", firstTimestamp=" + firstTimestamp +
                ", lastTimestamp=" + lastTimestamp +
                ", totalSize=" + totalSize +
                ", downloadSize=" + downloadSize +
                ", predownloadSize=" + predownloadSize +
                ", type='" + type + '\'' +
                ", finished=" + finished +
                ", gameName='" + gameName + '\'' +
                ", ifPause=" + ifPause +
                ", connectType=" + connectType +
                ", packgeName='" + packgeName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", downloadType=" + downloadType +
                '}';
    }
}

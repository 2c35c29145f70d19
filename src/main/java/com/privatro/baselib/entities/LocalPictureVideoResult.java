/*
 * Describes one local picture or video chosen by the user. It tracks file name, size, date, URI,
 * file path, duration and an optional cropped-image path, plus flags and links for imitation data.
 * Getters fall back to the original path or link when the cropped or chosen value is empty, and
 * they split the file name at dots. Instances cross Android component boundaries as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor must keep the same field order.
 */
package com.privatro.baselib.entities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import debug.DebugLog;

import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.UriPathUtils;

import logging.Logger2;

/**
 * 图片实体
 */
public class LocalPictureVideoResult implements Parcelable {
    public int pId;//编号
    public boolean itemEnter; //是否是创建item
    public String fileName; //文件名
    public String smWordPath; //仿造词保存路径
    public long size; //素材文件大小
    public String date; //素材文件创建时间
    public Uri uri;//图片移动后的uri
    public String filePath;//图片新url
    public long duration;//视频时长，单位是毫秒
    public boolean isAddDoor;//是否加上门


    /**
     * Private so that reads go through getRestoreFilePath, which falls back to filePath when it is
     * null or empty.
     */
    private String restoreFilePath;//剪裁完后的图片位置

    public boolean isNotAddBlackStroke;//是否不添加黑边

    public boolean isImitation;//是否是仿写数据

    public String imitationVideoUrl;//是否是仿写数据的链接

    public String chooseImitationVideoUrl;//是否是仿写数据的链接(用户选择的版本)

    public LocalPictureVideoResult() {

    }

    /**
     * Falls back to imitationVideoUrl when the chosen link is null or empty: with
     * chooseImitationVideoUrl "" and imitationVideoUrl "u", it returns "u".
     */
    public String getChooseImitationVideoUrl() {
        if (TextUtils.isEmpty(chooseImitationVideoUrl)) return imitationVideoUrl;
        return chooseImitationVideoUrl;
    }

    /**
     * Splits on literal dots and returns the second piece, which runs from the first dot up to the
     * next dot or the end: "photo.jpg" gives "jpg". A name with no dot is returned whole, and a
     * null name throws at contains.
     */
    public String getFileFormat() {
        DebugLog.appendAndLog(new StringBuilder("devmeng getFileFormat file name -> "), fileName);

        if (fileName.contains(".")) {
            return fileName.split("\\.")[1];
        } else {
            return fileName;
        }
    }

    /**
     * Returns the text before the first dot: "photo.jpg" gives "photo", and a name with no dot
     * comes back unchanged.
     */
    public String getFileNameWithoutFormat() {
        DebugLog.appendAndLog(new StringBuilder("devmeng getFileNameWithoutFormat file name -> "), fileName);

        return fileName.split("\\.")[0];
    }

    /**
     * Decodes the whole image at filePath only to read its width and height, then recycles the
     * bitmap to free its memory. Returns {0, 0} when decoding yields null.
     */
    public int[] getPicSizeArr() {
        Bitmap smallBitmap = BitmapFactory.decodeFile(filePath);
        if (smallBitmap == null) return new int[]{0, 0};
        int pWidth = smallBitmap.getWidth();
        int pHeight = smallBitmap.getHeight();
        int[] picSize = new int[]{pWidth, pHeight};

        smallBitmap.recycle();
        return picSize;
    }

    public String getRestoreFilePath() {
        Logger2.log("裁剪后的图片 = " + restoreFilePath);
        if (TextUtils.isEmpty(restoreFilePath)) return filePath;
        return restoreFilePath;
    }

    //获取视频秒时长
    public int getVideoSecDuration() {
        // Integer division truncates, so 2999 ms gives 2 seconds.
        return (int) (duration / 1000);
    }

    /**
     * Clearing the flag also empties imitationVideoUrl but leaves chooseImitationVideoUrl as it
     * was.
     */
    public void setIsImitationData(boolean isImitation) {
        this.isImitation = isImitation;
        if (!isImitation) imitationVideoUrl = "";
    }

    /**
     * Resolves the path with the application context from BackgroundDispatcher and stores it in
     * filePath; the uri field is not changed.
     */
    public void setNormalImgFilePathFromUri(Context context, Uri uri) {
        filePath = UriPathUtils.getFilePathFromUri(BackgroundDispatcher.getInstance(context).appContext, uri);
        DebugLog.appendAndLog(new StringBuilder("devmeng normalImgFilePath = "), filePath);
    }

    public void setRestoreFilePath(String restoreFilePath) {
        this.restoreFilePath = restoreFilePath;
    }

    /**
     * Both methods delegate to the Parcel constructor and array allocation, as Android's
     * Parcelable contract requires.
     */
    public static final Creator<LocalPictureVideoResult> CREATOR = new Creator<LocalPictureVideoResult>() {
        @Override
        public LocalPictureVideoResult createFromParcel(Parcel in) {
            return new LocalPictureVideoResult(in);
        }

        @Override
        public LocalPictureVideoResult[] newArray(int size) {
            return new LocalPictureVideoResult[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel wrote them; duration and isAddDoor are not in
     * the parcel, so they keep their current values.
     */
    public void readFromParcel(Parcel source) {
        pId = source.readInt();
        itemEnter = source.readByte() != 0;
        fileName = source.readString();
        smWordPath = source.readString();
        size = source.readLong();
        date = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        filePath = source.readString();
        restoreFilePath = source.readString();
        isNotAddBlackStroke = source.readByte() != 0;
        isImitation = source.readByte() != 0;
        imitationVideoUrl = source.readString();
        chooseImitationVideoUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as bytes, 1 for true and 0 for false, and the readers turn any non-zero byte
     * back into true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pId);
        dest.writeByte(itemEnter ? (byte) 1 : (byte) 0);
        dest.writeString(fileName);
        dest.writeString(smWordPath);
        dest.writeLong(size);
        dest.writeString(date);
        dest.writeParcelable(uri, flags);
        dest.writeString(filePath);
        dest.writeString(restoreFilePath);
        dest.writeByte(isNotAddBlackStroke ? (byte) 1 : (byte) 0);
        dest.writeByte(isImitation ? (byte) 1 : (byte) 0);
        dest.writeString(imitationVideoUrl);
        dest.writeString(chooseImitationVideoUrl);
    }

    /**
     * Mirrors readFromParcel field by field, so a new instance leaves duration at 0 and isAddDoor
     * at false.
     */
    public LocalPictureVideoResult(Parcel in) {
        pId = in.readInt();
        itemEnter = in.readByte() != 0;
        fileName = in.readString();
        smWordPath = in.readString();
        size = in.readLong();
        date = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        filePath = in.readString();
        restoreFilePath = in.readString();
        isNotAddBlackStroke = in.readByte() != 0;
        isImitation = in.readByte() != 0;
        imitationVideoUrl = in.readString();
        chooseImitationVideoUrl = in.readString();
    }
}

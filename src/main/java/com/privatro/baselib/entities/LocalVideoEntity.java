/*
 * Describes one local video: its id, file name, size, URI, path and duration in milliseconds. It
 * splits the file name at dots for the format and base name, the same way as the picture entity.
 * It is sent between Android components as a Parcelable, and writeToParcel, readFromParcel and the
 * Parcel constructor must keep one field order.
 */
package com.privatro.baselib.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import debug.DebugLog;

public class LocalVideoEntity implements Parcelable {
    public int vId;//编号
    public String fileName; //文件名
    public long size; //素材文件大小
    public Uri normalVideoUri;//本地视频的uri
    public String normalVideoPath;//本地视频的路径
    public long duration;//视频时长，单位是毫秒

    public LocalVideoEntity() {
    }

    /**
     * Returns the text between the first dot and the next dot or the end, such as "mp4" for
     * "clip.mp4". A name with no dot comes back whole, and a null name throws.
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
     * Keeps the text before the first dot: "clip.mp4" gives "clip".
     */
    public String getFileNameWithoutFormat() {
        DebugLog.appendAndLog(new StringBuilder("devmeng getFileNameWithoutFormat file name -> "), fileName);

        return fileName.split("\\.")[0];
    }

    public static final Creator<LocalVideoEntity> CREATOR = new Creator<LocalVideoEntity>() {
        @Override
        public LocalVideoEntity createFromParcel(Parcel in) {
            return new LocalVideoEntity(in);
        }

        @Override
        public LocalVideoEntity[] newArray(int size) {
            return new LocalVideoEntity[size];
        }
    };

    /**
     * Unlike the declaration order, duration comes before normalVideoPath here, matching
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        vId = source.readInt();
        fileName = source.readString();
        size = source.readLong();
        normalVideoUri = source.readParcelable(Uri.class.getClassLoader());
        duration = source.readLong();
        normalVideoPath = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes duration before normalVideoPath; every reader below depends on that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vId);
        dest.writeString(fileName);
        dest.writeLong(size);
        dest.writeParcelable(normalVideoUri, flags);
        dest.writeLong(duration);
        dest.writeString(normalVideoPath);
    }

    /**
     * Reads with the same field order as readFromParcel, so the two must change together.
     */
    public LocalVideoEntity(Parcel in) {
        vId = in.readInt();
        fileName = in.readString();
        size = in.readLong();
        normalVideoUri = in.readParcelable(Uri.class.getClassLoader());
        duration = in.readLong();
        normalVideoPath = in.readString();
    }
}

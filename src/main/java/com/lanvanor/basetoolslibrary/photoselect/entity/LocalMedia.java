package com.lanvanor.basetoolslibrary.photoselect.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One picture or video picked from the device: where it is (content path, real file path, and the
 * copies made from it), what it is, and its size. The picker hands a list of these back in the
 * result intent under "extra_result_media".
 */
public class LocalMedia implements Parcelable {
    public long id;
    /** The path the picker read it by (a content:// uri on newer systems). */
    public String path;
    /** The file path on the device. */
    public String realPath;
    public String originalPath;
    public String compressPath;
    public String cutPath;
    public String mimeType;
    /** Length of a video, in milliseconds. */
    public long duration;
    public int width;
    public int height;
    public long size;
    public String fileName;
    /** The folder it was found in. */
    public String bucketName;
    public boolean checked;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        realPath = in.readString();
        originalPath = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        mimeType = in.readString();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        fileName = in.readString();
        bucketName = in.readString();
        checked = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The best file to use: the cropped copy, else the compressed one, else the picked file. */
    public String getAvailablePath() {
        if (!TextUtils.isEmpty(cutPath)) {
            return cutPath;
        }
        if (!TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(originalPath);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(mimeType);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(fileName);
        dest.writeString(bucketName);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}

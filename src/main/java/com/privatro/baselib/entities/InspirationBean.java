package com.privatro.baselib.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable item with a sort order, add time, type, id, icon and content. The Parcel constructor,
 * readFromParcel and writeToParcel all handle the six fields in the same order: sort, addTime,
 * type, id, icon, content. Parcel data is read by position, so the three must change together or
 * every later field is read wrong.
 */
public class InspirationBean implements Parcelable {
    public int sort;
    public String addTime;
    public int type;
    /**
     * id, icon and content are private with getters and setters, while sort, addTime and type are
     * public and used directly.
     */
    private int id;
    private String icon;
    private String content;

    public InspirationBean() {
    }


    public InspirationBean(Parcel in) {
        sort=in.readInt();
        addTime=in.readString();
        type = in.readInt();
        id = in.readInt();
        icon = in.readString();
        content = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays, and createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<InspirationBean> CREATOR = new Creator<InspirationBean>() {
        @Override
        public InspirationBean createFromParcel(Parcel in) {
            return new InspirationBean(in);
        }

        @Override
        public InspirationBean[] newArray(int size) {
            return new InspirationBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Overwrites all six fields of this existing object, reading them in the order writeToParcel
     * wrote them.
     */
    public void readFromParcel( Parcel in ) {
        sort=in.readInt();
        addTime=in.readString();
        type = in.readInt();
        id = in.readInt();
        icon = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeInt(sort);
        dest.writeString(addTime);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeString(icon);
        dest.writeString(content);
    }
}

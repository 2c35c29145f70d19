/*
 * Holds one history record of a generated video and passes it between Android components as a
 * Parcel. writeToParcel, the Parcel constructor and readFromParcel must keep the same field order
 * and types, because a Parcel is read back strictly in the order it was written.
 */
package com.privatro.libaipicsing.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DallaVoHistoryItemEntity implements Parcelable {

    public String duration;        //视频时长
    public int figureId;        //数字人ID
    public int generateTime;    //预计生成时间
    public int id;                //视频ID
    public String pic_url;        //视频封面
    public int queueLeng;        //当前队列
    public int schedule;        //生成进度
    public String taskId;        //生成任务id
    public String userCode;        //用户的code
    public String videoUrl;        //视频地址
    public int waitTime;        //生成等待时间
    public boolean checked;
    public String addTime;
    public String retryTime;
    public String text;


    public DallaVoHistoryItemEntity() {
    }

    /**
     * Refills an existing instance from a Parcel in exactly the order the Parcel constructor uses.
     * Adding a field means changing writeToParcel and both readers together.
     */
    public void readFromParcel(Parcel source) {
        this.duration = source.readString();
        this.figureId = source.readInt();
        this.generateTime = source.readInt();
        this.id = source.readInt();
        this.pic_url = source.readString();
        this.queueLeng = source.readInt();
        this.schedule = source.readInt();
        this.taskId = source.readString();
        this.userCode = source.readString();
        this.videoUrl = source.readString();
        this.waitTime = source.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.checked = source.readByte() != 0;
        this.addTime = source.readString();
        this.retryTime = source.readString();
        this.text = source.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.duration);
        dest.writeInt(this.figureId);
        dest.writeInt(this.generateTime);
        dest.writeInt(this.id);
        dest.writeString(this.pic_url);
        dest.writeInt(this.queueLeng);
        dest.writeInt(this.schedule);
        dest.writeString(this.taskId);
        dest.writeString(this.userCode);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.waitTime);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.addTime);
        dest.writeString(this.retryTime);
        dest.writeString(this.text);
    }

    /**
     * CREATOR calls this constructor, which reads fields in the order writeToParcel writes them.
     */
    public DallaVoHistoryItemEntity(Parcel in) {
        this.duration = in.readString();
        this.figureId = in.readInt();
        this.generateTime = in.readInt();
        this.id = in.readInt();
        this.pic_url = in.readString();
        this.queueLeng = in.readInt();
        this.schedule = in.readInt();
        this.taskId = in.readString();
        this.userCode = in.readString();
        this.videoUrl = in.readString();
        this.waitTime = in.readInt();
        this.checked = in.readByte() != 0;
        this.addTime = in.readString();
        this.retryTime = in.readString();
        this.text = in.readString();
    }

    /**
     * CREATOR is the static field the Android framework looks up to rebuild instances. newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<DallaVoHistoryItemEntity> CREATOR = new Creator<DallaVoHistoryItemEntity>() {
        @Override
        public DallaVoHistoryItemEntity createFromParcel(Parcel source) {
            return new DallaVoHistoryItemEntity(source);
        }

        @Override
        public DallaVoHistoryItemEntity[] newArray(int size) {
            return new DallaVoHistoryItemEntity[size];
        }
    };
}

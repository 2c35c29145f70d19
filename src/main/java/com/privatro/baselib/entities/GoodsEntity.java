/*
 * Price item passed between Android components as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel handle all ten fields in one order, from pricePercent to points.
 * A Parcel is read strictly by position, so changing the order or adding a field in only one of
 * them shifts every later value.
 */
package com.privatro.baselib.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsEntity implements Parcelable {
    public int goodsgroupId;
    public int points;
    public int isAgreement;
    public int xvPayOnOff;
    /**
     * Starts empty, but the Parcel constructor overwrites it with whatever was written, which may
     * be null.
     */
    public String pricePercent = "";
    public int period;
    public String tag;//原价标签
    public float price;//价格
    public int periodType;//单位
    public float oPrice = 0;//原价
    /**
     * Used by CREATOR; the no-argument constructor instead leaves the numbers at 0, tag null and
     * pricePercent empty.
     */
    public GoodsEntity(Parcel in) {
        pricePercent = in.readString();
        goodsgroupId = in.readInt();
        isAgreement = in.readInt();
        xvPayOnOff = in.readInt();
        oPrice = in.readFloat();
        period = in.readInt();
        periodType=in.readInt();
        price=in.readFloat();
        tag = in.readString();
        points = in.readInt();
    }
    public GoodsEntity() {
    }

    /**
     * Refills an existing instance in the same order as writeToParcel, so one object can be
     * reused.
     */
    public void readFromParcel( Parcel in ) {
        pricePercent = in.readString();
        goodsgroupId = in.readInt();
        isAgreement = in.readInt();
        xvPayOnOff = in.readInt();
        oPrice = in.readFloat();
        period = in.readInt();
        periodType=in.readInt();
        price=in.readFloat();
        tag = in.readString();
        points = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(pricePercent);
        dest.writeInt(goodsgroupId);
        dest.writeInt(isAgreement);
        dest.writeInt(xvPayOnOff);
        dest.writeFloat(oPrice);
        dest.writeInt(period);
        dest.writeInt(periodType);
        dest.writeFloat(price);
        dest.writeString(tag);
        dest.writeInt(points);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild GoodsEntity objects and arrays from
     * a Parcel.
     */
    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel in) {
            return new GoodsEntity(in);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };
}

/*
 * Holds the image-to-video configuration: point prices, a default effect position, label lists,
 * template lists and video effects. Only the nested TipVideo, Person, Scenery and TwoImage types
 * are Parcelable, so only these can travel in an Intent or Bundle. Each one writes its fields to a
 * Parcel and reads them back in exactly the same order, and any new field must keep that order.
 * IdeaEntity and Text are plain holders.
 */
package com.privatro.libimgvideo.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImgToVideoConfigResultEntity {

    /**
     * 1080P视频使用双图消耗的点数
     */
    public int hdUsePoints;

    /**
     * 视频特效页面默认选择的特效
     */
    public int selectPosition;
    /**
     * 人物特效标签列表
     */
    public List<Person> person;

    /**
     * 双图特效标签列表
     */
    public List<TwoImage> twoImage;

    public List<Scenery> scenery;
    /**
     * 文本特效列表
     */
    public List<Text> text;

    /**
     * 一张图特效参考视频列表
     */
    public List<TipVideo> tipVideos;
    /**
     * 双图参考视频标签模版列表
     */
    public List<IdeaEntity> otherTab;
    /**
     * 文生视频下方的模版列表
     */
    public List<IdeaEntity> referenceVideos;
    /**
     * 文生视频上方的模版列表
     */
    public List<InspirationListDTO> txtReferenceVideos;
    public List<InspirationListDTO> threePictures;

    /**
     * 视频特效列表
     */
    public List<Effect> videoEffects;
    /**
     * 1080P视频使用文生视频消耗的点数(Guru)
     */
    public int guruUsePoints;
    /**
     * 常规视频使用文生视频消耗的点数(标准)
     */
    public int usePoints;


    /**
     * Parcel layout is cover, prompt, videoUrl, then id, and the constructor, readFromParcel and
     * writeToParcel all follow it.
     */
    public static class TipVideo implements Parcelable {
        public String cover;
        public String prompt;
        public String videoUrl;

        public int id;

        /**
         * Must read in the same order as writeToParcel; swapping two reads silently swaps the
         * string values.
         */
        public TipVideo(Parcel in) {
            cover = in.readString();
            prompt = in.readString();
            videoUrl = in.readString();
            id = in.readInt();
        }

        /**
         * Android uses CREATOR to rebuild instances and arrays from a Parcel; newArray returns an
         * array whose slots are all null.
         */
        public static final Creator<TipVideo> CREATOR = new Creator<TipVideo>() {
            @Override
            public TipVideo createFromParcel(Parcel in) {
                return new TipVideo(in);
            }

            @Override
            public TipVideo[] newArray(int size) {
                return new TipVideo[size];
            }
        };

        public TipVideo() {
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills an existing instance in the same order as the Parcel constructor.
         */
        public void readFromParcel(Parcel source) {
            cover = source.readString();
            prompt = source.readString();
            videoUrl = source.readString();
            id = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(cover);
            parcel.writeString(prompt);
            parcel.writeString(videoUrl);
            parcel.writeInt(id);
        }


    }

    /**
     * Parcel layout is v first, then k, the reverse of the field declaration order, in all three
     * parcel methods.
     */
    public static class Person implements Parcelable {

        public String k;
        public String v;

        public Person(Parcel in) {
            v = in.readString();
            k = in.readString();
        }

        public static final Creator<Person> CREATOR = new Creator<Person>() {
            @Override
            public Person createFromParcel(Parcel in) {
                return new Person(in);
            }

            @Override
            public Person[] newArray(int size) {
                return new Person[size];
            }
        };

        public Person() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads v before k, matching writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            v = source.readString();
            k = source.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(v);
            parcel.writeString(k);
        }

    }

    /**
     * Same v-then-k parcel layout as Person.
     */
    public static class Scenery implements Parcelable {

        public String k;
        public String v;

        public Scenery(Parcel in) {
            v = in.readString();
            k = in.readString();
        }

        public static final Creator<Scenery> CREATOR = new Creator<Scenery>() {
            @Override
            public Scenery createFromParcel(Parcel in) {
                return new Scenery(in);
            }

            @Override
            public Scenery[] newArray(int size) {
                return new Scenery[size];
            }
        };


        public Scenery() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            v = source.readString();
            k = source.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(v);
            parcel.writeString(k);
        }


    }

    /**
     * Same v-then-k parcel layout as Person; it is a separate class from the Serializable TwoImage
     * in the V4 result.
     */
    public static class TwoImage implements Parcelable {

        /* v: 标签名
           k: 标签英文名 */
        public String v;
        public String k;


        public TwoImage(Parcel in) {
            v = in.readString();
            k = in.readString();
        }

        public static final Creator<TwoImage> CREATOR = new Creator<TwoImage>() {
            @Override
            public TwoImage createFromParcel(Parcel in) {
                return new TwoImage(in);
            }

            @Override
            public TwoImage[] newArray(int size) {
                return new TwoImage[size];
            }
        };

        public TwoImage() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            v = source.readString();
            k = source.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(v);
            parcel.writeString(k);
        }
    }

    /**
     * A label paired with its template list; not Parcelable.
     */
    public static class IdeaEntity {
        public String labelName;
        public List<InspirationListDTO> inspirationList;
    }

    /**
     * Same shape as TwoImage but not Parcelable.
     */
    public static class Text {

        /**
         * v : 标签名
         * k : 标签英文名
         */

        public String v;
        public String k;

    }
}

/*
 * Carries a speech recognition result as a Parcelable: the audio path, the corpus number, an error
 * code and message, the recognised text list, the source and target language names, and an id.
 * writeToParcel, readFromParcel and the Parcel constructor must all visit the fields in the same
 * order. A mismatch would shift every later value into the wrong field.
 */
package com.privatro.baselib.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecognizeResult implements Parcelable {
    public String normalAudioPath;
    public String corpus_no;
    public String err_msg;
    public int err_no;
    /**
     * Starts as an empty list, but reading from a parcel replaces it with whatever
     * createStringArrayList returns.
     */
    public List<String> result = new ArrayList<>();
    public String fromLangName;
    public String targetLangName;
    public String sn;

    public RecognizeResult() {
    }

    /**
     * Refills an existing object from a parcel in exactly the order writeToParcel uses; the Parcel
     * constructor repeats the same sequence.
     */
    public void readFromParcel(Parcel parcel) {
        normalAudioPath = parcel.readString();
        corpus_no = parcel.readString();
        err_msg = parcel.readString();
        err_no = parcel.readInt();
        result = parcel.createStringArrayList();
        fromLangName = parcel.readString();
        targetLangName = parcel.readString();
        sn = parcel.readString();
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(normalAudioPath);
        parcel.writeString(corpus_no);
        parcel.writeString(err_msg);
        parcel.writeInt(err_no);
        parcel.writeStringList(result);
        parcel.writeString(fromLangName);
        parcel.writeString(targetLangName);
        parcel.writeString(sn);
    }

    public RecognizeResult(Parcel parcel) {
        normalAudioPath = parcel.readString();
        corpus_no = parcel.readString();
        err_msg = parcel.readString();
        err_no = parcel.readInt();
        result = parcel.createStringArrayList();
        fromLangName = parcel.readString();
        targetLangName = parcel.readString();
        sn = parcel.readString();
    }

    /**
     * Used by Android to rebuild instances; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<RecognizeResult> CREATOR = new Creator<RecognizeResult>() {
        @Override
        public RecognizeResult createFromParcel(Parcel parcel) {
            return new RecognizeResult(parcel);
        }

        @Override
        public RecognizeResult[] newArray(int i) {
            return new RecognizeResult[i];
        }
    };


}

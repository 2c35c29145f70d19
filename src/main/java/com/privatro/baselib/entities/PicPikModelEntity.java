/*
 * Describes one image-generation model as parsed by Gson from capitalised JSON keys. cnName and
 * modelLogo have no @SerializedName, so Gson matches them only under their own field names.
 */
package com.privatro.baselib.entities;

import com.google.gson.annotations.SerializedName;

public class PicPikModelEntity {

    public String cnName; //模特对应的中文名称
    @SerializedName("Name")
    public String name;
    @SerializedName("ModelCode")
    public String modelCode;
    @SerializedName("IsOfficial")
    public boolean isOfficial;
    @SerializedName("InferenceParams")
    public InferenceParamsDTO inferenceParams;
    /**
     * An int rather than a URL, so it is filled on the client and not from the capitalised
     * response keys.
     */
    public int modelLogo; //模特对应的图标

    public static class InferenceParamsDTO {
        @SerializedName("LoraWeight")
        public int loraWeight;
    }
}

package com.privatro.baselib.entities;

import json.JsonKey;

/**
 * A model entry read from JSON; cnName and modelLogo carry no JsonKey and are filled locally after
 * parsing.
 */
public class PicPikModelEntity {

    public String cnName; //模特对应的中文名称
    @JsonKey("Name")
    public String name;
    @JsonKey("ModelCode")
    public String modelCode;
    @JsonKey("IsOfficial")
    public boolean isOfficial;
    @JsonKey("InferenceParams")
    public InferenceParamsDTO inferenceParams;
    /**
     * Holds an int resource reference, not a URL.
     */
    public int modelLogo; //模特对应的图标

    public static class InferenceParamsDTO {
        @JsonKey("LoraWeight")
        public int loraWeight;
    }
}

/*
 * Gson mapping of the model-list response: a RetCode/Message/Action envelope, a LoraModels object
 * and a MainModels object. Both model objects are keyed by fixed names, and each key has its own
 * field here. So a model whose key is not declared is dropped during parsing, and a declared key
 * missing from the JSON leaves its field null. New models therefore need a new field before they
 * can be read.
 */
package com.privatro.baselib.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PicPikModelListEntity{

    /**
     * A primitive int, so it reads 0 when RetCode is absent from the JSON.
     */
    @SerializedName("RetCode")
    public int retCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Action")
    public String action;
    @SerializedName("LoraModels")
    public LoraModelsDTO loraModels;
    @SerializedName("MainModels")
    public MainModelsDTO mainModels;
    /**
     * No annotation, so the JSON key must be exactly request_uuid.
     */
    public String request_uuid;

    public static class LoraModelsDTO {

        public LanvanorBoy1DTO lanvanor_boy1;
        public LanvanorBoy2DTO lanvanor_boy2;
        public LanvanorGirl1DTO lanvanor_girl1;
        public LanvanorGirl2DTO lanvanor_girl2;
        /**
         * The only LoRA entry that also carries a trigger word list; the other five share the same
         * three fields.
         */
        public LanvanorGirl220240425111758DTO lanvanor_girl2_20240425_111758;
        public LanvanorGirl3DTO lanvanor_girl3;

        /**
         * The inner fields are lowercase with no annotations, unlike the "ModelCode"/"Name" keys
         * that PicPikModelEntity expects, so these objects read lowercase keys.
         */
        public static class LanvanorBoy1DTO {
            public String modelCode;
            public String name;
            public boolean isOfficial;
        }

        public static class LanvanorBoy2DTO {
            public String modelCode;
            public String name;
            public boolean isOfficial;
        }

        public static class LanvanorGirl1DTO {
            public String modelCode;
            public String name;
            public boolean isOfficial;
        }

        public static class LanvanorGirl2DTO {
            public String modelCode;
            public String name;
            public boolean isOfficial;
        }

        public static class LanvanorGirl220240425111758DTO {
            public String modelCode;
            public String name;
            public boolean isOfficial;
            public List<String> triggerWordList;
        }

        public static class LanvanorGirl3DTO {
            public String modelCode;
            public String name;
            public boolean isOfficial;
        }
    }

    public static class MainModelsDTO {

        @SerializedName("PICPIK 3D Illustrations")
        public PicPikModelEntity pICPIK3DIllustrations;
        @SerializedName("PICPIK Anime")
        public PicPikModelEntity pICPIKAnime;
        @SerializedName("PICPIK American Comics")
        public PicPikModelEntity pICPIKAmericanComics;
        @SerializedName("PICPIK Chinoiserie")
        public PicPikModelEntity pICPIKChinoiserie;
        @SerializedName("PICPIK General")
        public PicPikModelEntity pICPIKGeneral;
        @SerializedName("PICPIK Landscape")
        public PicPikModelEntity pICPIKLandscape;
        @SerializedName("PICPIK E-commerce")
        public PicPikModelEntity pICPIKEcommerce;
        @SerializedName("PICPIK Architecture")
        public PicPikModelEntity pICPIKArchitecture;
        @SerializedName("PICPIK Products")
        public PicPikModelEntity pICPIKProducts;
        @SerializedName("PICPIK Portrait")
        public PicPikModelEntity pICPIKPortrait;
        @SerializedName("PICPIK Interior Design")
        public PicPikModelEntity pICPIKInteriorDesign;
        @SerializedName("PICPIK 3D icon")
        public PicPikModelEntity pICPIK3Dicon;

    }
}

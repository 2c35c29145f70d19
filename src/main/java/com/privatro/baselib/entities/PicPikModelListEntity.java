package com.privatro.baselib.entities;

import json.JsonKey;

import java.util.List;

/**
 * Response of the model list request; the JsonKey names must match the response keys exactly, case
 * included.
 */
public class PicPikModelListEntity{

    @JsonKey("RetCode")
    public int retCode;
    @JsonKey("Message")
    public String message;
    @JsonKey("Action")
    public String action;
    @JsonKey("LoraModels")
    public LoraModelsDTO loraModels;
    @JsonKey("MainModels")
    public MainModelsDTO mainModels;
    /**
     * Has no JsonKey, so it binds only if the parser falls back to the field name.
     */
    public String request_uuid;

    /**
     * Each LoRA model is a fixed field named after its response key, so a model added on the
     * server is ignored until a field is added here.
     */
    public static class LoraModelsDTO {

        public LanvanorBoy1DTO lanvanor_boy1;
        public LanvanorBoy2DTO lanvanor_boy2;
        public LanvanorGirl1DTO lanvanor_girl1;
        public LanvanorGirl2DTO lanvanor_girl2;
        /**
         * The only entry that also carries triggerWordList.
         */
        public LanvanorGirl220240425111758DTO lanvanor_girl2_20240425_111758;
        public LanvanorGirl3DTO lanvanor_girl3;

        /**
         * These nested classes have no JsonKey on their fields, so their binding depends on field
         * names matching the keys.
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

    /**
     * Main models map by display name; each key includes the spaces and punctuation of the
     * response, and a renamed key leaves its field null.
     */
    public static class MainModelsDTO {

        @JsonKey("PICPIK 3D Illustrations")
        public PicPikModelEntity pICPIK3DIllustrations;
        @JsonKey("PICPIK Anime")
        public PicPikModelEntity pICPIKAnime;
        @JsonKey("PICPIK American Comics")
        public PicPikModelEntity pICPIKAmericanComics;
        @JsonKey("PICPIK Chinoiserie")
        public PicPikModelEntity pICPIKChinoiserie;
        @JsonKey("PICPIK General")
        public PicPikModelEntity pICPIKGeneral;
        @JsonKey("PICPIK Landscape")
        public PicPikModelEntity pICPIKLandscape;
        @JsonKey("PICPIK E-commerce")
        public PicPikModelEntity pICPIKEcommerce;
        @JsonKey("PICPIK Architecture")
        public PicPikModelEntity pICPIKArchitecture;
        @JsonKey("PICPIK Products")
        public PicPikModelEntity pICPIKProducts;
        @JsonKey("PICPIK Portrait")
        public PicPikModelEntity pICPIKPortrait;
        @JsonKey("PICPIK Interior Design")
        public PicPikModelEntity pICPIKInteriorDesign;
        @JsonKey("PICPIK 3D icon")
        public PicPikModelEntity pICPIK3Dicon;

    }
}

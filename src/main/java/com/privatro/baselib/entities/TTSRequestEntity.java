/*
 * Builds the body of a text-to-speech request in four nested parts: app credentials and cluster, a
 * user id, audio settings and the request text. Field initializers create App, User and Audio
 * before either constructor body runs, and that body then creates the Request. App reads its id
 * and token from UserManage.getUserBean() at that moment. voice_type in Audio starts null and has
 * to be set through getAudio().
 */
package com.privatro.baselib.entities;

import com.privatro.baselib.mgr.UserManage;

import java.util.UUID;

public class TTSRequestEntity {
    /**
     * Default for App.cluster, so a change here affects every new App.
     */
    public static final String CLUSTER = "volcano_tts";
    private App app = new App();
    private User user = new User();
    private Audio audio = new Audio();
    private Request request;

    public TTSRequestEntity() {
        request = new Request();
    }

    public App getApp() {
        return app;
    }

    public Audio getAudio() {
        return audio;
    }

    public Request getRequest() {
        return request;
    }

    public User getUser() {
        return user;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Works like the no-argument constructor but also fills request.text. The default constructor
     * leaves text null, and every other Request default is kept.
     */
    public TTSRequestEntity(String text) {
        request = new Request();
        request.text = text;
    }

    /**
     * Non-static inner class, so an App can only be created through an enclosing TTSRequestEntity
     * instance.
     */
    public class App {
        /**
         * Both credentials are copied from the user bean once, when this App is built. Later
         * changes to the bean are not seen unless setAppid or setToken is called.
         */
        private String appid = UserManage.getUserBean().voiceAppId;//AppID
        private String token = UserManage.getUserBean().voiceComposeTk;//access_token
        private String cluster = CLUSTER;//集群名称

        public String getAppid() {
            return appid;
        }

        public String getCluster() {
            return cluster;
        }

        public String getToken() {
            return token;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setCluster(String cluster) {
            this.cluster = cluster;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public class User {
        /**
         * Default user id, used for every request unless setUid replaces it.
         */
        private String uid = "388808087185088";//用户 ID

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Static nested class, so it can be built on its own and swapped in with setAudio. The three
     * ratios start at 1.
     */
    public static class Audio {
        private String voice_type;//必填，音色类型
        private String encoding = "mp3";//选填 音频编码格式
        private float speed_ratio = 1;//选填	语速，默认为1
        private float volume_ratio = 1;//选填	音量，默认为1
        private float pitch_ratio = 1;//选填  音调，默认为1
        private String emotion = "happy";//选填		文本情感

        public String getEmotion() {
            return emotion;
        }

        public String getEncoding() {
            return encoding;
        }

        public float getPitchRatio() {
            return pitch_ratio;
        }

        public float getSpeedRatio() {
            return speed_ratio;
        }

        public String getVoice_type() {
            return voice_type;
        }

        public float getVolumeRatio() {
            return volume_ratio;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public void setPitchRatio(float pitch_ratio) {
            this.pitch_ratio = pitch_ratio;
        }

        public void setSpeedRatio(float speed_ratio) {
            this.speed_ratio = speed_ratio;
        }

        public void setVoice_type(String voice_type) {
            this.voice_type = voice_type;
        }

        public void setVolumeRatio(int volume_ratio) {
            this.volume_ratio = volume_ratio;
        }
    }

    public static class Request {

        /**
         * Each Request gets its own random UUID at construction. Reusing the same Request object
         * keeps the same id unless setReqid changes it.
         */
        private String reqid = UUID.randomUUID().toString();
        private String text;//必填	需要合成的文本
        private String text_type = "plain";//选填	文本格式，默认为 plain
        private String operation = "query";//	必填   指令词

        public String getOperation() {
            return operation;
        }

        public String getReqid() {
            return reqid;
        }

        public String getText() {
            return text;
        }

        public String getText_type() {
            return text_type;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setText_type(String text_type) {
            this.text_type = text_type;
        }
    }
}

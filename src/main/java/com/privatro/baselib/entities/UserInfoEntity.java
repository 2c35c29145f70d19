/*
 * Carries the logged-in user's profile in one object: membership and subscription flags, remaining
 * points, per-feature point costs, usage counters, feature switches, service identifiers, contact
 * links and a nested quota object. Fields are public and read directly. The only accessors cover
 * modelVal and vipExpireTime, and the latter never returns null.
 */
package com.privatro.baselib.entities;

import android.text.TextUtils;

public class UserInfoEntity {

    /**
     * Starts at 2, as does scriptModelValV2. If nothing is assigned, these two read 2 while every
     * other int here reads 0.
     */
    public int scriptModelVal = 2;

    //新版脚本模型
    public int scriptModelValV2 = 2;

    //生图模型
    public int modelVal;

    //动漫画模型
    public int animeChineseVal;

    public int scriptModelValV3;

    //生成AI歌曲
    public int generateAudioConsumerPoints;

    //聊天上传文件
    public int chatFileConsumerPoints;

    //聊天上传图片
    public int chatImgConsumerPoints;

    /**
     * Switches here come in two forms, booleans like this one and ints like hailuoSwitch, so check
     * a field's type before comparing it.
     */
    public boolean pikaSwitch;

    public boolean tgSwitch;

    public int refundCount;

    //新版造人，hailuo3  1生成两张，0生成一张图
    public int threeImgSwitch;

    //是否需要抠图
    public int needCropping;

    //折叠收费变量
    public String payCloseColor;

    //是否关闭折叠收费
    public int isOnSale;

    /**
     * Stays null until assigned, so readers must check it before dereferencing.
     */
    public PUserAiBoxExpVODTO pUserAiBoxExpVO;

    //具体模型
    public String douBaoModel;

    public int haveSubed;

    public int noSub;

    public int noSubV1;

    public int hailuoSwitch;

    public int aiShortVideoConsumerPoints;

    public int istip;

    // 介绍类背景图
    public int generateImgConsumerPoints;

    public int generateImgMuscleConsumerPoints;

    // 万相局部重绘每张图扣点数
    public int imgPartRedrawConsumerPoints;

    // haiBaoImgConsumerPoints 小红书封面生成器
    // promoVideoTextPoints 宣传视频背景图点数
    // imgToImgConsumerPoints 背景图生成
    // generateAiHumanPoints 旧版ai造人
    public int haiBaoImgConsumerPoints, promoVideoTextPoints, imgToImgConsumerPoints, generateAiHumanPoints;

    //新版ai造人
    public int generateNewAiHumanPoints;

    public int imgEnhanceConsumerPoints;

    //画面重绘
    public int imgRedrawConsumerPoints;

    //生成宣传视频动图
    public int generateZaltaRelPoints;

    //AB实验分组
    public int zeroSub;

    public int zeroSubV1;
    
    /**
     * These strings arrive with the profile and are kept as plain fields. Nothing in this class
     * reads or transforms them.
     */
    public String celjssmbBaiDuToken;

    public String celjssmbToPdfSId;
    public String celjssmbToPdfSKey;
    public String celjssmbToWordSId;
    public String celjssmbToWordSKey;

    public int celjssmbUseCount;
    public int jisbsqUseCount;

    /**
     * Two String fields are declared on one line. show_shut_down_tip below is an int, not a
     * boolean.
     */
    public String shut_down_tip, kfLink;

    public int show_shut_down_tip;

    public int generatePPTConsumerPoints;

    //vip是否可以使用 0去订阅  1可以使用
    public int isVip;

    //原始会员类型
    public int originalIsVip;

    //会员类型
    public int vipType;

    //剩余点数
    public int points;

    //昵称
    public String nickName;

    //任务配额
    public int totalCount;

    //会员到期时间
    public String vipExpireTime;

    //是否绑定手机号 0：未绑定，1:已绑定
    public int isbindPhone;

    //总图库数
    public int imgTotalCount;

    //已使用图库
    public int imgUseCount;

    //已使用任务数
    public int useCount;

    public int offRefund;

    public int isReportPayment;

    //用户是否是新用户0：老用户，1：新用户
    public int isNewUser;

    //头像链接
    public String headUrl;

    //是否显示DeepSeek AI  1显示  0不显示
    public int showDeepSeek;

    /**
     * 是否显示新版问候语
     * 每日问候点数消耗
     */
    public int isShowGreet;
    public int greetConsumerPoints;

    public int showReplaceVip;

    public String regTime;
    /**
     * 当前登录用户绑定的手机号
     */
    public String phoneNum;

    /***
     * 会员客服链接
     */
    public String vipKfLink;

    public int getModelVal() {
        return modelVal;
    }

    public void setModelVal(int modelVal) {
        this.modelVal = modelVal;
    }

    /**
     * Null and "" both come back as "", so callers can concatenate or call length without a null
     * check. Any other value is returned unchanged.
     */
    public String getVipExpireTime() {
        return TextUtils.isEmpty(vipExpireTime) ? "" : vipExpireTime;
    }

    /**
     * Quota counters are grouped per feature (video, pic, chat, aiTool): each has a limit, a total
     * limit, a used total and a used count. These are independent ints, and this class does no
     * arithmetic across them.
     */
    public static class PUserAiBoxExpVODTO {

        public int subOnOff;
        public String aiSecretKey;
        public String aiKey;
        public String pic_token;
        public String voice_token;
        public String voice_appid;
        public String ali_riskKey;
        public String ali_riskSecret;

        public int videoLimit;

        public int picLimit;

        public int chatLimit;

        public int aiToolLimit;

        public int totalVideoLimit;
        public int totalPicLimit;
        public int totalChatLimit;
        public int totalAiToolLimit;

        public int useTotalVideo;
        public int useTotalPic;
        public int useTotalChat;
        public int useTotalAiTool;

        public int useVideo;
        public int usePic;
        public int useChat;
        public int useAiTool;

        public int aitype;

        //ai音乐翻唱
        public int useBeltaRaCount;
        public int useTotalBeltaRaCount;

        //动态壁纸
        public int usedrawVideo;
        public int useTotaldrawVideo;
    }

}

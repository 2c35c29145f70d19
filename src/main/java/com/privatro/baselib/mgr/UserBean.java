/*
 * A plain serializable record of the user's state, made only of public fields: counters, prices,
 * flags, stored paths, JSON strings and maps. Instance initialization seeds personalCollect with
 * one fresh CollectInfo per collection label. The LinkedHashMap keeps those labels in the order
 * listed when it is iterated.
 */
package com.privatro.baselib.mgr;

import com.privatro.baselib.entities.CollectInfo;
import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.baselib.entities.VideoStyleEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored user state: identity and attribution, VIP and points prices from the server, device
 * facts, feature switches, guide/remind flags and per-feature drafts. UserManage keeps one and
 * saves it as JSON.
 */
public class UserBean implements Serializable {

    /**
     * Fields without an initializer start at 0, false or null. Code reading a fresh bean must
     * handle those defaults.
     */
    public int abTestFlag, abTestId, activeTestId;
    public String aiDeepSeekCopy, aiDeepSeekMind, aiDeepSeekPrompts;
    public int aiDrawHaiBaoPoints, aiDrawImg2ImgPoints, aiDrawPerPoints, aiMusclePoints, aiShortVideoConsumerPoints, aiZaltaRelPoints;
    public String aiExchangeFuncTestVideoPath, aiVideoFuncTestScript, elvoLiaFuncTestImgPath, elvoLiaTestContent, pelviNorFuncTestNormalImgPath, pelviNorFuncTestResultImgPath;
    public int aiPicRebornCount, aiPicUseCount, aichatCheckNum, appEnterCount, enterSmearPageCount;
    public String aliCheckKeyId, aliCheckKeySecret, baiduChatTk, voiceAppId, voiceComposeTk;
    /**
     * These switches are all off until something sets them to true.
     */
    public boolean aliOnlineSearch, aliThink, deepOnlineSearch, douBaoOnlineSearch;
    /** Deep thinking switched on in the assistant chat / the Doubao picture chat. */
    public boolean deepThink, douBaoThink;
    /** The picture upload guide of the drawing page has been shown. */
    public boolean hadPicUploadGuide;
    /** Test switch of the photo-dance pages (server flag). */
    public boolean animVideoTestOnOrOff;
    /** The music function test's preset words, song name, picture and type. */
    public String beltaRaFuncTestWords, beltaRaFuncTestName, beltaRaFuncTestImgPath, beltaRaFuncTestType;
    public int attributionAdType, attributionWay, loginWay, gender;
    public int beautyProgress;
    public int testBeenVipCount;
    public int beltaRaPoints, chatFileConsumerPoints, chatImgConsumerPoints, elvoLiaPoints, generateAiHumanPoints, generateNewAiHumanPoints, greetConsumerPoints, imgEnhanceConsumerPoints, imgRedrawConsumerPoints, melteFenTextPerPoints, ralriTraPoints;
    public String bornFrameJson, trailerBornFrameJson, drawLastExampleJsonStr, ralriTraSelfModeJson;
    public long changeModelTime, lastUseTimeMillis, signGivePointsTimeMillis, tosStsExpireTimeMillis, registerTime, userLogId;
    public int currentModelType, targetModelType;
    public String douBaoModel, useModelDays;
    public int frontTag;
    /**
     * Starts as an empty string rather than null, so appending to it or searching it works on a
     * fresh bean without a null check.
     */
    public String funnelEventReported = "";
    /**
     * Same empty-string start as above, for the same reason.
     */
    public String showSuccessPopMusicIds = "";
    public boolean hadBackNotSaveNoRemind, hadCommented, hadFuncUsePerm, hadGuideFinish, hadNewUser, hadOutVipTime, hadReadTips, hadVideoGuideFinish, hadVideoGuideWatch, hadVipPageAnim;
    public boolean hasImageCannotUpload, hasVideoCannotUpload, hideScrollHintImg;
    public boolean smoothScrollDisabled;
    public boolean isChangeModel, isHadDallaVoCharacter, isLanvanorDebugTest, isNotRemindAiPsGuide, isNotRemindRecordGuide, is_register;
    public int hailuoSwitch, needCropping, threeImgSwitch, scriptModelVal, scriptModelValV2, scriptModelValV3;
    public int imgVideoBornInlineId;
    public int isReportPayment, isShowGreet, offRefund, showDeepSeek, showReplaceVip, refundCount, renewalCount, reportState, orderId, userPoints, userSameNum;
    public String kfLink, vipKfLink, payCloseColor, shut_down_tip;
    public String making_music_taskId, making_ppt_taskId, selectedAPCharacterTaskId;
    public String phoneAndroidVersion, phoneBrand, phoneModel, phoneNum;
    public boolean pikaSwitch, tgSwitch, subOnOff, show_shut_down_tip, use_temp_usercode;
    /**
     * Prices are held as float, so decimal amounts such as 0.1 are only approximated. Format them
     * before showing or comparing them.
     */
    public float subGoodsPrice, subOGoodsPrice;
    public String temp_usercode, testUmChannel, tosStsJson, umChannel, userCode;
    /**
     * The maps are created empty with the bean, so callers can put into them straight away.
     */
    public Map<Integer, Long> countDownFinishMillisMap = new HashMap<>();
    public Map<String, Integer> funcUseCountMap = new HashMap<>();
    /**
     * LinkedHashMap keeps the insertion order of the initializer below, so anything listing the
     * collected items sees them in that fixed order.
     */
    public Map<String, CollectInfo> personalCollect = new LinkedHashMap<>();
    {
        // One record per collected item, each at count 0, before anything was collected.
        for (String label : new String[]{UserManage.phoneNumberLabel, UserManage.bioInfoLabel, UserManage.oaidLabel,
                UserManage.osLabel, UserManage.osVersionLabel, UserManage.screenResolutionLabel,
                UserManage.deviceModelLabel, UserManage.imeiLabel, UserManage.macLabel, UserManage.androidIdLabel,
                UserManage.appNameLabel, UserManage.appChannelLabel, UserManage.appVersionLabel}) {
            // Each label starts with a new CollectInfo of its own, so records never share state. A
            // repeated label would replace its earlier entry rather than add a second one.
            personalCollect.put(label, new CollectInfo());
        }
    }
    /**
     * These path maps are declared as HashMap, not Map, so assigning another map type needs a copy
     * into a HashMap.
     */
    public HashMap<String, String> dallaVoExampleVideoPathMap = new HashMap<>();
    public HashMap<String, String> pelleTorResourcePath = new HashMap<>();
    public HashMap<String, String> aiMuscleResourcePath = new HashMap<>();
    /**
     * These have no initializer: they stay null until set, unlike the collections above, so
     * callers must check them first.
     */
    public VideoStyleEnum pictureOldModel;
    public PictureSizeEntity pictureSizeEntity;
}

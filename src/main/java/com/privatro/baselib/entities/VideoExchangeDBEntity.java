/*
 * Stores one entry of a video conversion list: its list section, the source video's path, size and
 * duration, the converted result's path and address, upload and conversion state codes, point
 * cost, like state, wait estimates and failure notes. dataType is matched against four static
 * labels. uploadState and exchangeState are read through getIs* predicates and written through
 * setEx* helpers or setUploadState. getLoadingState both sets and returns the loading code. The
 * full constructor fills fields in declaration order, and the empty one leaves defaults.
 */
package com.privatro.baselib.entities;

public class VideoExchangeDBEntity {
    /**
     * getIsNormalType, getIsExchangeType, getIsTopType and getIsExampleType compare dataType
     * against these labels with equals. They are static but not final, so reassigning one changes
     * what those checks match for every instance.
     */
    static public String NORMAL_VIDEO_TYPE = "原视频";
    static public String EXCHANGE_TYPE = "转绘视频";
    static public String TOP_TYPE = "顶部";
    static public String EXAMPLE_TYPE = "示例";

    /**
     * A boxed Long, so a record not yet stored can hold null here.
     */
    public Long _id;

    //转绘任务id
    public String exTaskId;

    //原视频id
    public long normalVideoId ;

    //数据类型，用来区分列表中的位置
    public String dataType;

    //导航页中的哪个tab，
    public String tabType;

    //转绘视频的状态码，0、排队中；1、制作中；2、已完成；3、失败；4、已取消；5、违规
    public int exchangeState;

    //上传状态码：0、上传中；1、已上传；2、上传失败；-1、加载中
    public int uploadState;

    //原视频路径
    public String normalVideoPath;

    //原视频时长
    public long duration;

    /**
     * 原视频视频宽高
     */
    public int videoWidth;

    /**
     * Paired with videoWidth, and both default to 0 on the no-argument constructor.
     */
    public int videoHeight;

    //转绘视频的路径
    public String exchangeVideoPath;

    /**
     * The remote counterpart of exchangeVideoPath. The two are held independently, and no method
     * here chooses between them.
     */
    public String exchangeVideoUrl;

    //转绘所需点数
    public int pointsNeed;

    //点赞状态
    public int likeState;

    //转绘数据添加时间
    public String addTime;

    //转绘失败原因
    public String failNotes;

    /**
     * 等待时间
     */
    public int waitMin;

    /**
     * 批量转绘需要 等待的数量
     */
    public int queueCount;


    /**
     * Parameters follow field order. Swapping same-typed neighbours, such as videoWidth and
     * videoHeight or exchangeVideoPath and exchangeVideoUrl, compiles but stores each value in the
     * other's field.
     */
    public VideoExchangeDBEntity(Long _id, String exTaskId, long normalVideoId,
                                 String dataType, String tabType, int exchangeState, int uploadState,
                                 String normalVideoPath, long duration, int videoWidth, int videoHeight,
                                 String exchangeVideoPath, String exchangeVideoUrl, int pointsNeed,
                                 int likeState, String addTime, String failNotes, int waitMin,
                                 int queueCount) {
        this._id = _id;
        this.exTaskId = exTaskId;
        this.normalVideoId = normalVideoId;
        this.dataType = dataType;
        this.tabType = tabType;
        this.exchangeState = exchangeState;
        this.uploadState = uploadState;
        this.normalVideoPath = normalVideoPath;
        this.duration = duration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.exchangeVideoPath = exchangeVideoPath;
        this.exchangeVideoUrl = exchangeVideoUrl;
        this.pointsNeed = pointsNeed;
        this.likeState = likeState;
        this.addTime = addTime;
        this.failNotes = failNotes;
        this.waitMin = waitMin;
        this.queueCount = queueCount;
    }

    /**
     * Leaves uploadState and exchangeState at 0, so a fresh instance reads as uploading and
     * queued. dataType stays null.
     */
    public VideoExchangeDBEntity() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getExTaskId() {
        return this.exTaskId;
    }

    public void setExTaskId(String exTaskId) {
        this.exTaskId = exTaskId;
    }

    public long getNormalVideoId() {
        return this.normalVideoId;
    }

    public void setNormalVideoId(long normalVideoId) {
        this.normalVideoId = normalVideoId;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTabType() {
        return this.tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public int getExchangeState() {
        return this.exchangeState;
    }

    public void setExchangeState(int exchangeState) {
        this.exchangeState = exchangeState;
    }

    /**
     * Each upload predicate tests a single code, so a value outside -1 to 2 makes all four false.
     */
    public boolean getIsUploading() {
        return uploadState == 0;
    }

    public boolean getIsUploaded() {
        return uploadState == 1;
    }

    public boolean getIsUploadFailed() {
        return uploadState == 2;
    }

    public boolean getIsLoading() {
        return uploadState == -1;
    }

    public int getUploadState() {
        return this.uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public String getNormalVideoPath() {
        return this.normalVideoPath;
    }

    public void setNormalVideoPath(String normalVideoPath) {
        this.normalVideoPath = normalVideoPath;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getExchangeVideoPath() {
        return this.exchangeVideoPath;
    }

    public void setExchangeVideoPath(String exchangeVideoPath) {
        this.exchangeVideoPath = exchangeVideoPath;
    }

    public int getPointsNeed() {
        return this.pointsNeed;
    }

    public void setPointsNeed(int pointsNeed) {
        this.pointsNeed = pointsNeed;
    }

    public int getLikeState() {
        return this.likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public String getAddTime() {
        return this.addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Calls equals on dataType, so dataType must be set before any of these four checks, or a
     * NullPointerException is thrown.
     */
    public boolean getIsExampleType() {
        return dataType.equals(EXAMPLE_TYPE);
    }

    public boolean getIsNormalType() {
        return dataType.equals(NORMAL_VIDEO_TYPE);
    }

    public boolean getIsTopType() {
        return dataType.equals(TOP_TYPE);
    }

    public boolean getIsExchangeType() {
        return dataType.equals(EXCHANGE_TYPE);
    }

    //转绘视频状态函数
    public boolean getIsInLine(){
        // No setEx* helper writes 0, so returning an entry to the queued state goes through
        // setExchangeState(0).
        return exchangeState == 0;
    }

    public boolean getIsExchanging(){
        return exchangeState == 1;
    }

    public boolean getIsExchangeFinish(){
        return exchangeState == 2;
    }

    public boolean getIsExchangeFailed(){
        return exchangeState == 3;
    }

    public boolean getIsExchangeCancel(){
        return exchangeState == 4;
    }
    public boolean getIsExchangeIllegal(){
        return exchangeState == 5;
    }

    /**
     * Each helper writes one fixed code; for example, setExSuccessState followed by
     * getIsExchangeFinish returns true. None of them touches uploadState.
     */
    public void setExSuccessState(){
        exchangeState = 2;
    }

    public void setExFailedState(){
        exchangeState = 3;
    }

    public void setExCancelState(){
        exchangeState = 4;
    }
    public void setExIllegalState(){
        exchangeState = 5;
    }
    public void setExchangingState(){
        exchangeState = 1;
    }

    //置为加载中状态并返回该状态值
    public int getLoadingState(){
        // Although named like a getter, this writes -1 before returning it. Afterwards
        // getIsLoading is true and getIsUploading is false, even if the entry was uploading.
        uploadState = -1;
        return -1;
    }

    public String getFailNotes() {
        return  failNotes;
    }

    public void setFailNotes(String failNotes) {
        this.failNotes = failNotes;
    }

    public String getExchangeVideoUrl() {
        return this.exchangeVideoUrl;
    }

    public void setExchangeVideoUrl(String exchangeVideoUrl) {
        this.exchangeVideoUrl = exchangeVideoUrl;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getWaitMin() {
        return waitMin;
    }

    public void setWaitMin(int waitMin) {
        this.waitMin = waitMin;
    }

    public int getQueueCount() {
        return queueCount;
    }

    public void setQueueCount(int queueCount) {
        this.queueCount = queueCount;
    }
}

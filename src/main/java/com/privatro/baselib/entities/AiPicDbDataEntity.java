package com.privatro.baselib.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AiPicDbDataEntity {
    @Id(autoincrement = true)
    public Long _id;
    public String talkId;//AI聊天ID，如果点进去重新开始聊天，会有新的ID
    public long promptId;//聊天生成的，每个回答的ID
    //文生图提示词 文生图中文提示词 提示词是否非法 base64：保存本地使用
    public String picUrl, picPikPrompt, picPikEnPrompt, illegalAnswer, picBase64, picFilePath, picBornDate, pictureModelCode, sizeRatio;
    public int pictureWidth, pictureHeight;//图片宽 图片高
    //图片生成状态
    public int picBornState = -1;//-1：生成中 1：生成成功
    public boolean isPromptIllegal;//如果是-2，是否是提示词非法本地处理
    public boolean isPicIllegal;//是否是图片非法违规
    public boolean isCheckChose;//是否勾选
    public boolean isClipMark;//是否被剪辑。如果是true，生成时再生成就会提示
    public int likeType = 0;//点赞还是踩，0是没有点赞踩，-1 踩了 1 赞了
    public int imgType = 0;//初始状态，0是普通聊天对话，1是跳转plus页面的，其余暂时没有做
    public int dataType;//1是生图片界面一张一张发送回来的数据，为了兼容需要多加一个字段保存回答类型

    public String taskId;//文生图任务Id

    @Generated(hash = 2030146349)
    public AiPicDbDataEntity(Long _id, long promptId, int dataType, String talkId, int picBornState,
                             boolean isPicIllegal, boolean isPromptIllegal, boolean isClipMark, String illegalAnswer,
                             String picFilePath, String picUrl, String picBornDate, String pictureModelCode,
                             int pictureWidth, int pictureHeight, String sizeRatio, String picBase64, String picPikPrompt,
                             String picPikEnPrompt, boolean isCheckChose, int likeType, int imgType, String taskId) {
        this._id = _id;
        this.promptId = promptId;
        this.dataType = dataType;
        this.talkId = talkId;
        this.picBornState = picBornState;
        this.isPicIllegal = isPicIllegal;
        this.isPromptIllegal = isPromptIllegal;
        this.isClipMark = isClipMark;
        this.illegalAnswer = illegalAnswer;
        this.picFilePath = picFilePath;
        this.picUrl = picUrl;
        this.picBornDate = picBornDate;
        this.pictureModelCode = pictureModelCode;
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        this.sizeRatio = sizeRatio;
        this.picBase64 = picBase64;
        this.picPikPrompt = picPikPrompt;
        this.picPikEnPrompt = picPikEnPrompt;
        this.isCheckChose = isCheckChose;
        this.likeType = likeType;
        this.imgType = imgType;
        this.taskId = taskId;
    }

    @Generated(hash = 38139738)
    public AiPicDbDataEntity() {
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getIllegalAnswer() {
        return this.illegalAnswer;
    }

    public int getImgType() {
        return this.imgType;
    }

    public boolean getIsCheckChose() {
        return this.isCheckChose;
    }

    public boolean getIsClipMark() {
        return this.isClipMark;
    }

    public boolean getIsPicBornFinished() {
        return picBornState == 1;
    }

    public boolean getIsPicBornLoading() {
        return picBornState == -1 && !isPicIllegal;
    }

    public boolean getIsPicIllegal() {
        return this.isPicIllegal;
    }

    public boolean getIsPromptIllegal() {
        return this.isPromptIllegal;
    }

    public int getLikeType() {
        return this.likeType;
    }

    public String getPicBase64() {
        return this.picBase64;
    }

    public String getPicBornDate() {
        return this.picBornDate;
    }

    public int getPicBornState() {
        return this.picBornState;
    }

    public String getPicFilePath() {
        return this.picFilePath;
    }

    public String getPicPikEnPrompt() {
        return this.picPikEnPrompt;
    }

    public String getPicPikPrompt() {
        return this.picPikPrompt;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public int getPictureHeight() {
        return this.pictureHeight;
    }

    public String getPictureModelCode() {
        return this.pictureModelCode;
    }

    public int getPictureWidth() {
        return this.pictureWidth;
    }

    public long getPromptId() {
        return this.promptId;
    }

    public String getSizeRatio() {
        return this.sizeRatio;
    }

    public String getTalkId() {
        return this.talkId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public Long get_id() {
        return this._id;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIllegalAnswer(String illegalAnswer) {
        this.illegalAnswer = illegalAnswer;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setIsCheckChose(boolean isCheckChose) {
        this.isCheckChose = isCheckChose;
    }

    public void setIsClipMark(boolean isClipMark) {
        this.isClipMark = isClipMark;
    }

    public void setIsPicIllegal(boolean isPicIllegal) {
        this.isPicIllegal = isPicIllegal;
    }

    public void setIsPromptIllegal(boolean isPromptIllegal) {
        this.isPromptIllegal = isPromptIllegal;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setPicBase64(String picBase64) {
        this.picBase64 = picBase64;
    }

    public void setPicBornDate(String picBornDate) {
        this.picBornDate = picBornDate;
    }

    public void setPicBornState(int picBornState) {
        this.picBornState = picBornState;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public void setPicPikEnPrompt(String picPikEnPrompt) {
        this.picPikEnPrompt = picPikEnPrompt;
    }

    public void setPicPikPrompt(String picPikPrompt) {
        this.picPikPrompt = picPikPrompt;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public void setPictureModelCode(String pictureModelCode) {
        this.pictureModelCode = pictureModelCode;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public void setPromptId(long promptId) {
        this.promptId = promptId;
    }

    public void setSizeRatio(String sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}

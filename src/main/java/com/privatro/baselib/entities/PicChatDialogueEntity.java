/*
 * Holds one question and answer turn of a picture chat, plus the flags that track an answer while
 * it is being requested and streamed back. A turn is tied to its chat by chatTag and chatId, and
 * to the record before it by preKey. The answer text is kept in two places: answer for the final
 * text and tempAnswerContent for partial text while it arrives. The flags requestAnswer,
 * sdkBackFinish and manualPause, together with finishReason, record how far that answer got and
 * why it stopped. Most private fields are reached through get/set pairs, but several state fields
 * are public and are also written directly.
 */
package com.privatro.baselib.entities;

public class PicChatDialogueEntity {

    /**
     * Boxed Long, so it stays null until set, unlike the primitive chatId.
     */
    public Long id;

    private String chatTag; //会话ID

    private int chatcategory; //会话类型

    private String chatScenekey; //场景key

    private String chatIcon; // 会话图标

    /**
     * Starts at 0, and the no-arg constructor leaves it there until setChatId is called.
     */
    private long chatId = 0; //唯一标识

    private String question; //问题

    private String answer; //回答内容

    /**
     * Partial answer text, kept apart from answer so the final text is not overwritten while
     * content is still arriving.
     */
    public String tempAnswerContent; //临时回答内容

    public String thinkContent; //思考内容

    private String preKey; //前一个关联记录

    private long timestamp; //时间戳

    public boolean checked = false; //当前是否有选中

    /**
     * Set to true while an answer request for this turn is in flight.
     */
    public boolean requestAnswer = false; //是否正在请求答案

    public String contextId;

    public boolean isCreateId;

    /**
     * Records that the answer stream has reported completion. This is tracked separately from
     * manualPause, so an answer the user stopped can be told apart from one that finished on its
     * own.
     */
    public boolean sdkBackFinish; //是否sdk反馈完毕

    public boolean manualPause; //是否是手动停止了回答

    public String finishReason; //返回文本完结原因

    /**
     * Leaves every field at its default: null for the strings and id, 0 for chatId and timestamp,
     * and false for all flags.
     */
    public PicChatDialogueEntity(){

    }

    /**
     * Assigns all 19 arguments by position. Several neighbours share a type (String, long,
     * boolean), so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public PicChatDialogueEntity(Long id, String chatTag, int chatcategory, String chatScenekey, String chatIcon, long chatId, String question, String answer, String preKey, long timestamp,boolean checked,String tempAnswerContent,boolean requestAnswer,String thinkContent,String contextId,boolean isCreateId,boolean sdkBackFinish,boolean manualPause,String finishReason) {
        this.id = id;
        this.chatTag = chatTag;
        this.chatcategory = chatcategory;
        this.chatScenekey = chatScenekey;
        this.chatIcon = chatIcon;
        this.chatId = chatId;
        this.question = question;
        this.answer = answer;
        this.preKey = preKey;
        this.timestamp = timestamp;
        this.checked = checked;
        this.tempAnswerContent = tempAnswerContent;
        this.requestAnswer = requestAnswer;
        this.thinkContent = thinkContent;
        this.contextId = contextId;
        this.isCreateId = isCreateId;
        this.sdkBackFinish = sdkBackFinish;
        this.manualPause = manualPause;
        this.finishReason = finishReason;
    }

    public String getAnswer() {
        return this.answer;
    }

    public String getChatIcon() {
        return this.chatIcon;
    }

    public long getChatId() {
        return this.chatId;
    }

    public String getChatScenekey() {
        return this.chatScenekey;
    }

    public String getChatTag() {
        return this.chatTag;
    }

    public int getChatcategory() {
        return this.chatcategory;
    }

    /**
     * The boolean getters use a "get" prefix rather than "is". This pairs each one by name with
     * its setter, for example getChecked with setChecked.
     */
    public boolean getChecked() {
        return this.checked;
    }

    public String getContextId() {
        return this.contextId;
    }

    public String getFinishReason() {
        return this.finishReason;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsCreateId() {
        return this.isCreateId;
    }

    public boolean getManualPause() {
        return this.manualPause;
    }

    public String getPreKey() {
        return this.preKey;
    }

    public String getQuestion() {
        return this.question;
    }

    public boolean getRequestAnswer() {
        return this.requestAnswer;
    }

    public boolean getSdkBackFinish() {
        return this.sdkBackFinish;
    }

    public String getTempAnswerContent() {
        return this.tempAnswerContent;
    }

    public String getThinkContent() {
        return this.thinkContent;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setChatScenekey(String chatScenekey) {
        this.chatScenekey = chatScenekey;
    }

    public void setChatTag(String chatTag) {
        this.chatTag = chatTag;
    }

    public void setChatcategory(int chatcategory) {
        this.chatcategory = chatcategory;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setFinishReason(String finishReason) {
        this.finishReason = finishReason;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsCreateId(boolean isCreateId) {
        this.isCreateId = isCreateId;
    }

    public void setManualPause(boolean manualPause) {
        this.manualPause = manualPause;
    }

    public void setPreKey(String preKey) {
        this.preKey = preKey;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRequestAnswer(boolean requestAnswer) {
        this.requestAnswer = requestAnswer;
    }

    public void setSdkBackFinish(boolean sdkBackFinish) {
        this.sdkBackFinish = sdkBackFinish;
    }

    public void setTempAnswerContent(String tempAnswerContent) {
        this.tempAnswerContent = tempAnswerContent;
    }

    public void setThinkContent(String thinkContent) {
        this.thinkContent = thinkContent;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

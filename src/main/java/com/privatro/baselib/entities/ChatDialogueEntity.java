/*
 * Represents one question-and-answer entry of a chat. An entry is built either from a
 * ChatCatalogueEntity when a question is asked, which stamps the current time, or from previously
 * recorded values, where id, timestamp and answer are passed in. Public flags and temporary text
 * fields track output and thinking state while an answer is produced. Two checks at the end read
 * model and isThink to tell whether thinking is on.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class ChatDialogueEntity implements Serializable {
    public String contextId;

    public int chatType;
    public String picDetail;
    public boolean isCreateId = false;
    private int chatcategory;
    private String chatTag;
    private String chatScenekey;
    private String chatIcon;
    /**
     * Defaults to 0; catalogue-based constructors either take the explicit chatId argument or copy
     * the catalogue's chatId.
     */
    private long chatId = 0l;
    private String question;
    private String answer;
    public boolean sdkBackFinish;
    /**
     * Starts as the empty string, so getPreKey and toString give "" unless a constructor or setter
     * assigns another value. The restore constructors assign whatever is passed, including null.
     */
    private String preKey ="";
    public String finishReason; //终止原因

    public int isThink; // 是否思考 0：非 1：思考

    public int reportId;

    public int id;

    /**
     * Only the longest constructor sets this; otherwise it stays 0. The first check at the end of
     * the class treats the values 2 and 4 as thinking models.
     */
    public int model; //模型
    public String thinkContent ; ///思考过程
    public boolean isPrinting; //是否正在输出
    public String tempAnswer;//临时答案
    public String tempAnswerContent;
    public int autoNetworking; //是否联网
    public boolean isLastPrint;
    public boolean isPrintFinish;
    public boolean manualPause;
    public int isInternet;


    public boolean checked = false;
    public boolean thinkFinish;
    public boolean requestAnswer = false; // 请求中

    /**
     * Milliseconds since the epoch from System.currentTimeMillis() in the question constructors;
     * the restore constructors keep the value they are given.
     */
    private long timestamp;

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getChatScenekey() {
        return chatScenekey;
    }

    public void setChatScenekey(String chatScenekey) {
        this.chatScenekey = chatScenekey;
    }

    public String getChatTag() {
        return chatTag;
    }

    public void setChatTag(String chatTag) {
        this.chatTag = chatTag;
    }

    public int getChatcategory() {
        return chatcategory;
    }

    public void setChatcategory(int chatcategory) {
        this.chatcategory = chatcategory;
    }

    public String getPreKey() {
        return preKey;
    }

    public void setPreKey(String preKey) {
        this.preKey = preKey;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTempAnswer() {
        return tempAnswer;
    }

    public void setTempAnswer(String tempAnswer) {
        this.tempAnswer = tempAnswer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Builds a new entry for a question just asked, copying category, tag, scene key, icon and
     * contextId from the catalogue. It takes chatId from the argument instead of from the
     * catalogue. A null entity throws NullPointerException at the first getter call.
     */
    public ChatDialogueEntity(String question, ChatCatalogueEntity entity, long chatId) {
        this.question = question;
        this.timestamp = System.currentTimeMillis();
        this.chatcategory = entity.getChatcategory();
        this.chatTag = entity.getTag();
        this.chatScenekey = entity.getSceneKey();
        this.chatIcon = entity.getIconUrl();
        this.chatId = chatId;
        this.contextId = entity.contextId;
    }

    /**
     * Unlike the three-argument form, this takes chatId from the catalogue and leaves contextId
     * null.
     */
    public ChatDialogueEntity(String question, ChatCatalogueEntity entity) {
        this.question = question;
        this.timestamp = System.currentTimeMillis();
        this.chatcategory = entity.getChatcategory();
        this.chatTag = entity.getTag();
        this.chatScenekey = entity.getSceneKey();
        this.chatIcon = entity.getIconUrl();
        this.chatId = entity.getChatId();
    }

    /**
     * Same as the three-argument form, but also sets chatType, picDetail, isThink and isInternet,
     * which the other question constructors leave at 0 or null.
     */
    public ChatDialogueEntity(String question, ChatCatalogueEntity entity, long chatId, int chatType, String picDetail, int isThink, int isInternet) {
        this.question = question;
        this.timestamp = System.currentTimeMillis();
        this.chatcategory = entity.getChatcategory();
        this.chatTag = entity.getTag();
        this.chatScenekey = entity.getSceneKey();
        this.chatIcon = entity.getIconUrl();
        this.chatId = chatId;
        this.contextId = entity.contextId;

        this.chatType = chatType;
        this.picDetail = picDetail;
        this.isThink = isThink;
        this.isInternet = isInternet;
    }

    /**
     * Also sets preKey. Like the two-argument form, it takes chatId from the catalogue and leaves
     * contextId null.
     */
    public ChatDialogueEntity(String preKey, String question, ChatCatalogueEntity entity) {
        this.preKey = preKey;
        this.question = question;
        this.timestamp = System.currentTimeMillis();
        this.chatcategory = entity.getChatcategory();
        this.chatTag = entity.getTag();
        this.chatScenekey = entity.getSceneKey();
        this.chatIcon = entity.getIconUrl();
        this.chatId = entity.getChatId();
    }

    /**
     * Restores an entry from values recorded earlier; the given timestamp is kept instead of the
     * current time. model, thinkContent, chatType and picDetail stay at their defaults.
     */
    public ChatDialogueEntity(int id, int chatcategory, long chatId, String chatTag, String chatScenekey, String chatIcon,
                              String preKey, String question, String answer, long timestamp, String contextId, int isThink,
                              int reportId) {
        this.id = id;
        this.chatcategory = chatcategory;
        this.preKey = preKey;
        this.question = question;
        this.answer = answer;
        this.timestamp = timestamp;
        this.chatTag = chatTag;
        this.chatScenekey = chatScenekey;
        this.chatIcon = chatIcon;
        this.chatId = chatId;
        this.contextId = contextId;
        this.isThink = isThink;
        this.reportId = reportId;
    }

    /**
     * Longer restore form that also sets model, thinkContent, chatType and picDetail; isInternet
     * and autoNetworking still stay 0.
     */
    public ChatDialogueEntity(int id, int chatcategory, long chatId, String chatTag, String chatScenekey, String chatIcon,
                              String preKey, String question, String answer, long timestamp, int model, String thinkContent,
                              String contextId, int chatType, String picDetail, int isThink, int reportId) {
        this.id = id;
        this.chatcategory = chatcategory;
        this.preKey = preKey;
        this.question = question;
        this.answer = answer;
        this.timestamp = timestamp;
        this.chatTag = chatTag;
        this.chatScenekey = chatScenekey;
        this.chatIcon = chatIcon;
        this.chatId = chatId;
        this.model = model;
        this.thinkContent = thinkContent;
        this.contextId = contextId;
        this.chatType = chatType;
        this.picDetail = picDetail;
        this.isThink = isThink;
        this.reportId = reportId;
    }

    @Override
    public String toString() {
        // Includes only tag, scene key, icon, chat id, question, answer, preKey and timestamp.
        // contextId, id, model and all flags are left out.
        return "ChatDialogueEntity{" +
                "chatTag='" +
                chatTag +
                '\'' +
                ", chatScenekey='" +
                chatScenekey +
                '\'' +
                ", chatIcon='" +
                chatIcon +
                '\'' +
                ", chatId=" +
                chatId +
                ", question='" +
                question +
                '\'' +
                ", answer='" +
                answer +
                '\'' +
                ", preKey='" +
                preKey +
                '\'' +
                ", timestamp=" +
                timestamp +
                '}';
    }

    /**
     * Reads only model: model 2 or 4 gives true, and model 3 or the default 0 gives false.
     */
    public boolean isDeepSeekThink() {
        return model == 2 || model == 4;
    }
    /**
     * True only when isThink is exactly 1; the default 0, or any other value, gives false.
     */
    public boolean isDouBaoThink() {
        return isThink == 1;
    }
}

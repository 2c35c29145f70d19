package com.privatro.baselib.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

//如果需要传递剧本的信息，需要配合视频cell和视频创作界面创作的信息选取
//talk相当于电影名字，决定取哪个电影进行的 talkId->aitalkEntity通过scriptDescribe找到相关的Type
//而如果是用户输入的男女关键词信息，或场景内容信息的话
@Entity
public class QuataVikTalkDBEntity {
    @Id(autoincrement = true)
    public Long _id;
    public String talkId;//中文名
    public String sceneKey;//场景Id，剧本ID

    public String scriptTheme;//主题
    public String scriptTitle;//标题

    public String scriptMainPerson;//主人公
    public String scriptMainKeywords;//背景

    public int scriptWordsCount;//剧本字数
    public String scriptContent;//剧本内容

    @Generated(hash = 422612887)
    public QuataVikTalkDBEntity(Long _id, String talkId, String sceneKey,
            String scriptTheme, String scriptTitle, String scriptMainPerson,
            String scriptMainKeywords, int scriptWordsCount, String scriptContent) {
        this._id = _id;
        this.talkId = talkId;
        this.sceneKey = sceneKey;
        this.scriptTheme = scriptTheme;
        this.scriptTitle = scriptTitle;
        this.scriptMainPerson = scriptMainPerson;
        this.scriptMainKeywords = scriptMainKeywords;
        this.scriptWordsCount = scriptWordsCount;
        this.scriptContent = scriptContent;
    }

    @Generated(hash = 243910158)
    public QuataVikTalkDBEntity() {
    }

    public String getSceneKey() {
        return this.sceneKey;
    }

    public String getScriptContent() {
        return this.scriptContent;
    }

    public String getScriptMainKeywords() {
        return this.scriptMainKeywords;
    }

    public String getScriptMainPerson() {
        return this.scriptMainPerson;
    }

    public String getScriptTheme() {
        return this.scriptTheme;
    }

    public String getScriptTitle() {
        return this.scriptTitle;
    }

    public int getScriptWordsCount() {
        return this.scriptWordsCount;
    }

    public String getTalkId() {
        return this.talkId;
    }

    public Long get_id() {
        return this._id;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    public void setScriptMainKeywords(String scriptMainKeywords) {
        this.scriptMainKeywords = scriptMainKeywords;
    }

    public void setScriptMainPerson(String scriptMainPerson) {
        this.scriptMainPerson = scriptMainPerson;
    }

    public void setScriptTheme(String scriptTheme) {
        this.scriptTheme = scriptTheme;
    }

    public void setScriptTitle(String scriptTitle) {
        this.scriptTitle = scriptTitle;
    }

    public void setScriptWordsCount(int scriptWordsCount) {
        this.scriptWordsCount = scriptWordsCount;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}

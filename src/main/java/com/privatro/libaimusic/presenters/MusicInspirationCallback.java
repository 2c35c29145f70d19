/*
 * Delivers a list of music inspiration entries to an inspiration view once a request finishes.
 * When the server reply has code 0, or when the request fails, the list comes from one of two JSON
 * strings embedded here. The romantic flag picks the string, and the JSON parser held by the style
 * presenter decodes it. Any other code passes the server's result object straight through. Each
 * invocation ends in one onMusicInspirationResult call unless a cast or the parse throws. On
 * failure the view is told code 0, so the code alone does not separate local data from a reply.
 */
package com.privatro.libaimusic.presenters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.beltara.BeltaRaInspirationEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;
import com.privatro.libaimusic.mgr.UsageCodes;

import java.util.List;

import app.adapter.BaseObserver;
import app.adapter.BaseView;

/**
 * Overrides the two outcome hooks of BaseObserver and keeps no mutable state of its own; all three
 * fields are fixed in the constructor and only read afterwards.
 */
public final class MusicInspirationCallback extends BaseObserver {

    /**
     * Used only for its gson field, so the presenter's own view plays no part in delivering these
     * results.
     */
    public final BeltaRaStylePresenter stylePresenter;
    /**
     * Chooses the embedded list on the local paths: true gives nine entries, each with a non-empty
     * defaultContent; false gives seven entries whose defaultContent is the empty string.
     */
    public final boolean romantic;
    /**
     * Receives every result from both hooks; the BaseView argument goes only to the parent
     * constructor and is not used directly in this class.
     */
    public final Contact.BeltaRaInspirationDataView inspirationView;

    /**
     * Stores the collaborators as given without null checks, so a null presenter or inspiration
     * view shows up only as a NullPointerException when a result arrives.
     */
    public MusicInspirationCallback(BeltaRaStylePresenter stylePresenter, BaseView baseView, boolean romantic, Contact.BeltaRaInspirationDataView inspirationView) {
        super(baseView);
        this.stylePresenter = stylePresenter;
        this.romantic = romantic;
        this.inspirationView = inspirationView;
    }

    /**
     * Branches on the response code: code 0 takes the embedded list, any other code forwards the
     * server's own result object.
     */
    @Override
    public final void onSuccess(Object o) {
        // The cast assumes the observer hands over an HttpResult; any other object throws
        // ClassCastException before the view is reached.
        HttpResult rep = (HttpResult) o;
        int code = rep.code;
        // The message goes to the view on both branches, and on the code-0 branch it is also sent
        // to the report.
        String msg = rep.msg;
        // Only exactly 0 enters the local branch; for example code 200 or -1 skips it and forwards
        // rep.result unchanged with its own code.
        if (code == 0) {
            // Uses the fixed tag getMusicInspiration, the same tag onFail reports under, paired
            // here with the server message.
            UserManage.reportRequestErrorShort("getMusicInspiration", msg);
            // Assigned in both arms of the romantic test below, so it is always set before the
            // parse reads it.
            String musicInspirationLocal;
            // Both embedded lists share one schema. Each entry has labelName, an inspirationList
            // of labelContent plus an integer must, and defaultContent. Keep that shape when
            // editing, or the Gson parse below will not fill BeltaRaInspirationEntity as expected.
            if (romantic) {
                // The usage type is read, but the local list is the same for every value
                int usageType = UsageCodes.usageTypeCode;
                // Nine entries; must is 0 on three sample lines and 1 on all the rest. The same
                // text is repeated in onFail, so a change here must be copied there or a code-0
                // reply and a failure will show different lists.
                musicInspirationLocal = "[{\n" +
                        "\t\"labelName\": \"来首情歌\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我要为我的【女朋友】写一首情歌\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"TA叫【韩梅梅】\",\n" +
                        "\t\t\"must\": 0\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"我要写一首情歌\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"写一首节日祝福歌\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想要庆祝【结婚纪念日】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"把这首歌送给【妻子】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"Ta叫【韩梅梅】\",\n" +
                        "\t\t\"must\": 0\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"我想要庆祝一个纪念日\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"我要吐槽\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想吐槽【楼上的邻居】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"因为【楼上天天半夜砸地板】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"让我【晚上睡不好觉】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"我要吐槽\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"给家人写首歌\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想给我的【妈妈】写一首歌\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"她叫【马冬梅】\",\n" +
                        "\t\t\"must\": 0\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"我和她在一起最幸福的事情是【和她一起喝茶】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"我想给我的家人写一首歌\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"有点emo\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我现在【因为下雨天】感觉很郁闷\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"这个时候我常常会想起【大学里的那个她】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"我现在感觉很郁闷\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"今天心情不错\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"今天我非常开心，因为【刮彩票中奖了】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"今天我非常开心\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"感叹一下人生\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想感叹【时间过的很快】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"我想感叹一下人生\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"给我的宠物做首歌\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我的宠物叫【屎蛋】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"它是一只【小喵咪】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"它总能给我带来欢乐\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"我有一只可爱的宠物\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"有段回忆值得歌颂\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"这段回忆我始终记忆犹新\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}, {\n" +
                        "\t\t\"labelContent\": \"回忆中的画面是这样的【我站阳台窗前，正好能看见鸟巢奥运会开幕燃放的烟花。】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"这段回忆我始终记忆犹新\"\n" +
                        "}]";

            } else {

                // The usage type is read, but the local list is the same for every value
                int usageType = UsageCodes.usageTypeCode;
                // Seven entries, each with a single inspiration line whose must is 1 and an empty
                // defaultContent; onFail holds an identical copy that must be kept in step.
                musicInspirationLocal = "[{\n" +
                        "\t\"labelName\": \"乐曲独奏\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"【吉他】独奏\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"根据心情来首歌\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我现在的心情很【开心】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"描绘一个自然风景\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想创作一首关于【波澜壮阔的大海】的音乐\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"以四季为主题写一首纯音乐\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想创作一首关于【秋高气爽】的音乐\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"营造外太空的奇幻景象\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想用音乐描绘一下宇宙的神秘\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"用音乐刻画天气\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想刻画一首天气为【晴天】的音乐。\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"\"\n" +
                        "}, {\n" +
                        "\t\"labelName\": \"写一首即日祝福歌\",\n" +
                        "\t\"inspirationList\": [{\n" +
                        "\t\t\"labelContent\": \"我想要庆祝【热闹的春节】\",\n" +
                        "\t\t\"must\": 1\n" +
                        "\t}],\n" +
                        "\t\"defaultContent\": \"\"\n" +
                        "}]";

            }
            // The anonymous TypeToken subclass keeps the generic element type at runtime. A plain
            // List.class would give Gson no element type, so entries would not become
            // BeltaRaInspirationEntity. Malformed JSON in the embedded strings would throw here,
            // while the callback is running.
            List<BeltaRaInspirationEntity> inspirationLocalList = (List<BeltaRaInspirationEntity>) stylePresenter.gson.fromJson(musicInspirationLocal, new TypeToken<List<BeltaRaInspirationEntity>>() {
            }.getType());
            // The code passed on is the one just tested, so in this branch the view always
            // receives 0 together with the local list.
            inspirationView.onMusicInspirationResult(code, inspirationLocalList, msg);
            // Returning here keeps the view from getting a second call, this time with rep.result,
            // from the line below.
            return;
        }
        // The unchecked cast trusts that result already holds a list of BeltaRaInspirationEntity.
        // A mismatch shows up only when the view reads an element.
        inspirationView.onMusicInspirationResult(code, (List<BeltaRaInspirationEntity>) rep.result, msg);
    }

    /**
     * Runs when the request fails and only a message is available; with no HttpResult in hand, the
     * embedded list is the only data the view can get.
     */
    @Override
    public final void onFail(String errorMsg) {
        // Reports the failure message under the same tag as the code-0 branch of onSuccess, so
        // both local paths leave the same kind of record.
        UserManage.reportRequestErrorShort("getMusicInspiration", errorMsg);
        String musicInspirationLocal;
        // Uses the same flag and the same strings as onSuccess, so a given flag yields an
        // identical list whether the reply had code 0 or the request failed.
        if (romantic) {
            // The usage type is read, but the local list is the same for every value
            int usageType = UsageCodes.usageTypeCode;
            // Copy of the nine-entry list in onSuccess, including the three lines whose must is 0.
            musicInspirationLocal = "[{\n" +
                    "\t\"labelName\": \"来首情歌\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我要为我的【女朋友】写一首情歌\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"TA叫【韩梅梅】\",\n" +
                    "\t\t\"must\": 0\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"我要写一首情歌\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"写一首节日祝福歌\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想要庆祝【结婚纪念日】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"把这首歌送给【妻子】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"Ta叫【韩梅梅】\",\n" +
                    "\t\t\"must\": 0\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"我想要庆祝一个纪念日\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"我要吐槽\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想吐槽【楼上的邻居】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"因为【楼上天天半夜砸地板】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"让我【晚上睡不好觉】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"我要吐槽\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"给家人写首歌\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想给我的【妈妈】写一首歌\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"她叫【马冬梅】\",\n" +
                    "\t\t\"must\": 0\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"我和她在一起最幸福的事情是【和她一起喝茶】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"我想给我的家人写一首歌\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"有点emo\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我现在【因为下雨天】感觉很郁闷\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"这个时候我常常会想起【大学里的那个她】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"我现在感觉很郁闷\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"今天心情不错\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"今天我非常开心，因为【刮彩票中奖了】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"今天我非常开心\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"感叹一下人生\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想感叹【时间过的很快】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"我想感叹一下人生\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"给我的宠物做首歌\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我的宠物叫【屎蛋】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"它是一只【小喵咪】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"它总能给我带来欢乐\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"我有一只可爱的宠物\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"有段回忆值得歌颂\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"这段回忆我始终记忆犹新\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}, {\n" +
                    "\t\t\"labelContent\": \"回忆中的画面是这样的【我站阳台窗前，正好能看见鸟巢奥运会开幕燃放的烟花。】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"这段回忆我始终记忆犹新\"\n" +
                    "}]";

        } else {

            // The usage type is read, but the local list is the same for every value
            int usageType = UsageCodes.usageTypeCode;
            // Copy of the seven-entry list in onSuccess, with every defaultContent left empty.
            musicInspirationLocal = "[{\n" +
                    "\t\"labelName\": \"乐曲独奏\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"【吉他】独奏\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"根据心情来首歌\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我现在的心情很【开心】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"描绘一个自然风景\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想创作一首关于【波澜壮阔的大海】的音乐\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"以四季为主题写一首纯音乐\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想创作一首关于【秋高气爽】的音乐\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"营造外太空的奇幻景象\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想用音乐描绘一下宇宙的神秘\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"用音乐刻画天气\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想刻画一首天气为【晴天】的音乐。\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"\"\n" +
                    "}, {\n" +
                    "\t\"labelName\": \"写一首即日祝福歌\",\n" +
                    "\t\"inspirationList\": [{\n" +
                    "\t\t\"labelContent\": \"我想要庆祝【热闹的春节】\",\n" +
                    "\t\t\"must\": 1\n" +
                    "\t}],\n" +
                    "\t\"defaultContent\": \"\"\n" +
                    "}]";

        }
        // Parsed the same way as in onSuccess, with a new TypeToken subclass instance on each
        // call; a parse error would throw from inside onFail and no result would reach the view.
        List<BeltaRaInspirationEntity> inspirationLocalList = (List<BeltaRaInspirationEntity>) stylePresenter.gson.fromJson(musicInspirationLocal, new TypeToken<List<BeltaRaInspirationEntity>>() {
        }.getType());
        // The literal 0 stands in the code slot whatever caused the failure, and errorMsg travels
        // in the message slot; a view that checks only the code treats this exactly like the
        // code-0 branch of onSuccess.
        inspirationView.onMusicInspirationResult(0, inspirationLocalList, errorMsg);
    }
}

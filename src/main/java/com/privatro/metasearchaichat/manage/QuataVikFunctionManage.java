/*
 * A single shared manager runs AI chat requests for video scripts and for per-picture image
 * prompts. sendScriptRequest picks the Doubao path, which puts a system message first and adds a
 * text builder, or the Baidu path. Each path is handed to a background task, and scriptView
 * receives its results. generatePrompt builds a prompt command and starts PromptClientTask.
 * Streamed chunks then come back through onPromptResult, which collects them in accumulated and
 * checks them. At the end of the stream it restarts, marks the picture illegal, or sends the text
 * to a remote risk check and saves the cleaned prompt to the picture database. Because there is
 * one instance, accumulated and scriptView are shared by every request it handles.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.privatro.baselib.entities.AiBaiduChatMessage;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.PicPikParam;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.mgr.PicDbManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.EncodeUtil;
import com.privatro.baselib.utils.LogUtil;
import com.privatro.baselib.utils.ExecutorProvider;
import app.callbacks.ActivityRunnable;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.test.SinglePicBornTestActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.AppHolder;
import constants.ApiType;
import constants.ChatRole;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.ResultCode;
import app.util.PresenterFactory;
import http.ChatHttpClient;
import json.JsonParser;
import okhttp3.OkHttpClient;
import prompt.PromptCallback;
import warncheck.WarnCheckListener;
import warncheck.WarnCheckModel;

public final class QuataVikFunctionManage {

    /**
     * Created on first getInstance call, with no locking.
     */
    public static QuataVikFunctionManage instance;
    /**
     * Filled from the built-in word list by isOutOfLine the first time it is null or empty.
     */
    public String[] riskWordArray;
    public String accumulated;//ai 返回的具体 内容，可能会响应多次
    /**
     * Read by the stream callbacks before each result; null means results are dropped.
     */
    public Contact.AiVideoScriptDataView scriptView;
    public OkHttpClient client;
    /**
     * When set, all its calls are cancelled as soon as illegal wording shows up in a prompt
     * stream.
     */
    public OkHttpClient activeClient;
    /**
     * Holds the most recent command built by generatePrompt.
     */
    public String promptCommand;

    /**
     * Saves a warn record whose risk-word list holds only warn, marked as containing a warning and
     * keyed by the talk id and picture id.
     */
    public static void reportRiskCheck(String promptText, PicPikParam param, String warn) {
        AliOssWarnCheckPresenter presenter = PresenterFactory.createWarnCheckPresenter(new WarnCheckModel());
        WarnCheckEntity entity = new WarnCheckEntity();
        entity.result = new WarnCheckEntity.ResultDTO();
        ArrayList<String> list = new ArrayList<>();
        list.add(warn);
        entity.result.riskWords = list;
        String warnCheckEntityStr = new JsonParser().toJson(entity);
        presenter.saveWarnRecord(param.getTalkId(), String.valueOf(param.getBornPicId()), promptText, warnCheckEntityStr, true);
    }

    public static QuataVikFunctionManage getInstance() {
        if (instance == null) instance = new QuataVikFunctionManage();
        return instance;
    }

    /**
     * Clears accumulated, then sends promptText to the risk-check API under the AI drawing tab
     * with a PromptWarnCheckListener.
     */
    public final void requestPromptCheck(String promptText, PicPikParam param, PromptCallback callback) {
        accumulated = "";
        AliOssWarnCheckPresenter riskCheckApi = PresenterFactory.createWarnCheckPresenter(new WarnCheckModel());
        PromptWarnCheckListener listener = new PromptWarnCheckListener(this, callback, riskCheckApi, param, promptText);
        AliOssWarnCheckPresenter.callApiWithRecyle(AiFeatureTab.AI_DRAWING.id, listener, promptText);
    }

    //短文本中出现拒答或说教类用语时视为违规
    public final boolean isOutOfLine(String result) {
        // Only short answers are judged: a 201-character text containing "低俗" still returns false.
        if (result.length() > 200) return false;

        // The list is split once and reused on later calls.
        if (riskWordArray == null || riskWordArray.length == 0) {
            String riskWord = "倡导,传播,不道德,尊重他人,积极健康,攻击性,不尊重,低俗,违背公序良俗,不适当," +
                    "不符合道德规范,无法为您完成这个需求,不符合社会价值观,不适合作为";
            riskWordArray = riskWord.split(",");
        }

        // Plain substring search, stopping at the first word found.
        for (int i = 0; i < riskWordArray.length; i++) {
            if (result.contains(riskWordArray[i])) {
                Log.e("zzz", "getOutOfLine: 命中违规词规则" + riskWordArray[i]);
                return true;
            }
        }
        return false;
    }

    /**
     * On the Doubao channel, content becomes a system message at index 0 of the caller's list, so
     * the list itself is changed. A fresh builder collects this one stream. Otherwise the request
     * goes to the Baidu path.
     */
    public final void sendScriptRequest(String content, List list) {
        if (UserManage.isDoubaoChannel()) {
            AiBaiduChatMessage systemMessage = new AiBaiduChatMessage();
            systemMessage.role = ChatRole.System.role;
            systemMessage.content = content;
            StringBuilder builder = new StringBuilder();
            list.add(0, systemMessage);
            ExecutorProvider.getInstance().getExecutor().execute(new ScriptStreamTask(this, list, builder, 0));
        } else {
            sendBaiduRequest(content, list);
        }
    }

    public final void sendBaiduRequest(String content, List list) {
        ChatHttpClient promptClient = new ChatHttpClient();
        // Runs on the shared ExecutorProvider executor, not on the caller's thread.
        ExecutorProvider.getInstance().getExecutor().execute(new ScriptClientTask(this, promptClient, list, content, 0));
    }

    /**
     * Handles one streamed chunk of a generated prompt. The chunk is added to accumulated and the
     * whole text so far is checked. On the last chunk the text is either regenerated, flagged
     * illegal, or risk-checked and saved to the picture record for param's picture id. callback
     * must be a SinglePicBornTestActivity, since it is cast on several paths.
     */
    public final void onPromptResult(String promptText, AiBaiduChatStreamResult data, PicPikParam param, PromptCallback callback) {

        String warn = AppHolder.context.getString(R.string.script_warn);
        AiPicDbDataEntity picDbDataEntity = PicDbManager.getPicData(param.getBornPicId());
        // With no chunk nothing is stored; generatePrompt uses this for any type other than 0.
        if (data == null){
            picDbDataEntity._id.longValue();
            return;
        }
        // Chunks "a" then "b" leave accumulated as "ab".
        accumulated += data.result;
        // The whole text so far is checked, not just this chunk, so a word split across two chunks
        // is still found.
        if (UserManage.containsIllegalWording(accumulated)) {
            picDbDataEntity.isPicIllegal=true;
            picDbDataEntity.illegalAnswer=warn;
            ((SinglePicBornTestActivity)callback).hideLoading();
            LogUtil.i("debugtrace 分镜描述有违规词");
            // Stops the rest of the stream, since the prompt is already rejected.
            if (activeClient != null) activeClient.dispatcher().cancelAll();;
            PicDbManager.getDao().update(picDbDataEntity);
            reportRiskCheck(promptText,param,warn);
            return;
        }
        if (data.is_end){
            // A stream cut off for length starts over through requestPromptCheck, which clears
            // accumulated. A stream cut off for another reason falls to the else branch.
            if (data.is_truncated&&data.finish_reason.equals("length")){
               requestPromptCheck(promptText,param,callback);
            }else {
                // Set before the checks, so the prompt text is saved on the illegal path too.
                picDbDataEntity.picPikPrompt=promptText;
                if (data.need_clear_history){
                    picDbDataEntity.isPicIllegal=true;
                    picDbDataEntity.illegalAnswer=warn;
                    ((SinglePicBornTestActivity)callback).hideLoading();
                    LogUtil.i("debugtrace 分镜描述有违规词");
                    reportRiskCheck(promptText,param,warn);
                    UserManage.reportLog(AppHolder.context, "singlePromptFail", "&msg=" + EncodeUtil.encode("违规") + "&way=refreshPromptData");
                    PicDbManager.getDao().update(picDbDataEntity);
                    return;
                }
                // A local copy is needed because the anonymous listener can only capture
                // effectively final locals. The check below receives this uncleaned text.
                String finalAccumulated = accumulated;
                WarnCheckListener listener = new WarnCheckListener() {
                    @Override
                    public void onWarnCheckResult(int requestCode, WarnCheckEntity warnCheckEntity, String content, boolean isContainWarn) {
                        // On a network error nothing is saved and the prompt is failed.
                        if (requestCode == ResultCode.NetworkError.code) {
                            int apiType = ApiType.RiskCheck.id;
                            ((SinglePicBornTestActivity) callback).onPromptFailed();
                            return;
                        }
                        // Without a check result, a runnable is posted to the current activity's
                        // UI thread and nothing is saved.
                        if (warnCheckEntity == null) {
                            Activity activity = AppHolder.getCurrentActivity();
                            activity.runOnUiThread(new ActivityRunnable(activity, 1));
                            return;
                        }
                        AliOssWarnCheckPresenter presenter = PresenterFactory.createWarnCheckPresenter(new WarnCheckModel());
                        String str = new JsonParser().toJson(warnCheckEntity);
                        // The check result is recorded whether or not a warning was found.
                        presenter.saveWarnRecord(param.getTalkId(), String.valueOf(param.getBornPicId()), content, str, isContainWarn);
                        picDbDataEntity.isPicIllegal = isContainWarn;
                        if (isContainWarn) {
                            // Each risk word, and each part of a comma-joined entry, is removed
                            // from accumulated with replaceAll, which reads it as a regular
                            // expression. Example: ["a,b"] turns "xaby" into "xy".
                            List<String> list = warnCheckEntity.result.riskWords;
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < warnCheckEntity.result.riskWords.size(); i++) {
                                    String word = warnCheckEntity.result.riskWords.get(i);
                                    if (!TextUtils.isEmpty(word)) {
                                        if (word.contains(","))
                                            for (String str1 : word.split(",")) {
                                                accumulated = accumulated.replaceAll(str1, "");
                                            }
                                        else accumulated = accumulated.replaceAll(word, "");
                                    }
                                }
                            }
                        }
                        // The cleaned text becomes the picture's English prompt.
                        picDbDataEntity.picPikEnPrompt = accumulated;
                        picDbDataEntity._id.longValue();
                        String enPrompt = accumulated;
                        param.getCreatePromptCommand();
                        // Opens the DAO session on first use before the update.
                        if (PicDbManager.daoSession == null) {
                            PicDbManager.daoSession = com.privatro.baselib.db.DaoSessions.open(androidx.activity.k_2.a(DbManager.getInstance().database));
                        }
                        PicDbManager.daoSession.picDao.update(picDbDataEntity);
                    }
                };
                AliOssWarnCheckPresenter.callApiWithRecyle(AiFeatureTab.AI_DRAWING.id, listener, finalAccumulated);
            }
        }
    }

    //生成单个分镜的prompt
    public final void generatePrompt(String promptText, PicPikParam  param, int type, PromptCallback callback) {
        // Type 0 wraps promptText in 【】 and asks for an English Stable Diffusion prompt returned
        // as JSON {"promptContent":""}, sent as a single user message. Any other type goes
        // straight to onPromptResult with no chunk.
        if (type == 0) {
            promptCommand = "【" + promptText + "】为前面这个画面写stable diffusion的prompt，所有prompt都是英文，多个prompt用英文逗号连接，中间不包含任何换行符的prompt作为最终结果且不包含任何说明和解释，同时你需要根据画面添加背景、场景的prompt，结果以Json的形式返回，Json的结构为{\"promptContent\":\"\"} 其中promptContent指的是返回的内容。";
            List<AiBaiduChatMessage> list = new ArrayList<>();
            AiBaiduChatMessage message = new AiBaiduChatMessage();
            message.role = ChatRole.User.role;
            message.content = promptCommand;
            // The command is also recorded on param, so it stays with that picture's parameters.
            param.setCreatePromptCommand(promptCommand);
            list.add(message);
            ChatHttpClient promptClient = new ChatHttpClient();
            // Runs on a fresh cached pool per call rather than the shared ExecutorProvider
            // executor.
            Executors.newCachedThreadPool().execute(new PromptClientTask(this, promptClient, callback, list, promptText, param));
        } else {
            onPromptResult(promptText, null, param, callback);
        }
    }

}

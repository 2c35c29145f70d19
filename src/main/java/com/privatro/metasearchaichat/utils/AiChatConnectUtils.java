/*
 * Entry points for sending chat questions and fetching recommended questions, plus the static
 * state that the streaming callbacks read. sendChat and sendChatStream first screen the question
 * with containsPaperKeyword. On a match they answer locally with a fixed reply and track an event;
 * otherwise they build an encoded user-parameter string and run a task on a new cached thread
 * pool. manualFinishState, stopRequested and retryCount are static and shared with SendMessageTask
 * and the stream callbacks. The send methods therefore reset manualFinishState, and sendChat also
 * resets stopRequested, before starting.
 */
package com.privatro.metasearchaichat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.app.AppInitializer;

import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.DispatchRunnable;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.metasearchaichat.adapters.ChatAdapterStreamCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AiChatConnectUtils {

    /**
     * SendMessageTask sets this to 1 after a first failed send, so a second failure reports an
     * error instead of retrying again; it is reset to 0 whenever a response body arrives.
     */
    public static int retryCount = 0;

    /**
     * 手动停止状态
     * 1:正常回答 2:暂停回答 3:停止回答
     */
    public static int manualFinishState = 1;

    /**
     * 停止请求
     */
    public static boolean stopRequested = false;

    /**
     * A question containing any of these, with spaces removed, gets the fixed local reply instead
     * of a network request.
     */
    public static final String[] paperKeywords = new String[]{"论文", "lunwen"};

    public static void sendChat(final Context context, final List<ChatDialogueEntity> messages, final ChatCallback callback) {
        stopRequested = false;
        manualFinishState = 1;                                          //重置为正常状态
        // Requires at least one message; the last one is the question that is sent, and the full
        // list is passed on so a retry can resend it.
        ChatDialogueEntity questionEntity = messages.get(Math.max(messages.size() - 1, 0));        //取消息最后一个
        // A match is answered at once through the adapter with finish=true and no request is made;
        // callback must be a ChatAdapterStreamCallback for the cast to succeed.
        if (containsPaperKeyword(messages.get(Math.max(messages.size() - 1, 0)).getQuestion())) {
            String answer = "我还没有学习如何回答这个问题，向我问一些其他的问题吧。我会尽力帮你解决的。";
            ((ChatAdapterStreamCallback) callback).onStreamText(answer, "", true);      //论文关键词直接回答问题
            // The event is tracked only when a non-empty user code is returned.
            String userCode = UserManage.getUserCode("AiChatError");
            if (!TextUtils.isEmpty(userCode)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", userCode);
                UserManage.trackUmengEvent("user_chat_event", map);
            }
        } else {
            // User parameters are turned into JSON, then passed through encryptHex; the result
            // becomes the acsparam form field in SendMessageTask.
            final JSONObject acsParamJson = AttributionHelper.buildUserParams(context);
            String acsParam = AttributionHelper.encryptHex(acsParamJson.toString());

            // Each call creates a fresh cached pool, so the request never runs on the calling
            // thread.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new SendMessageTask(questionEntity, acsParam, context, messages, callback));
        }
    }

    /**
     * 拉取推荐问题列表
     *
     * @param callback 回调函数
     */
    public static void sendCatalogueRequest(Context context, ChatCatalogueEntity catalogueEntity, String token, final RecommendCallback callback) {
        // Resets the answer state to normal, then runs DispatchRunnable on a new pool thread with
        // the encoded user parameters, the catalogue entity and the token.
        manualFinishState = 1;
        JSONObject jsonObject = AttributionHelper.buildUserParams(context);
        String acsParam = AttributionHelper.encryptHex(jsonObject.toString());

        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new DispatchRunnable(acsParam,catalogueEntity,token,callback,1));

    }

    /**
     * Streaming variant: the user parameters come from the current activity rather than a passed
     * context, and the work runs in ChatSendTask with the page type.
     */
    public static void sendChatStream(int pageType, ChatDialogueEntity entity, StreamCallback streamCallback) {
        manualFinishState = 1;                                          //重置为正常状态
        if (containsPaperKeyword(entity.getQuestion())) {
            String answer = "我还没有学习如何回答这个问题，向我问一些其他的问题吧。我会尽力帮你解决的。";
            // The entity is marked finished before the fixed reply is delivered, so the consumer
            // treats this single chunk as the last one.
            entity.sdkBackFinish = true;
            streamCallback.onStreamChunk(answer, null, entity);
            String userCode = UserManage.getUserCode("AiChatError");
            if (!TextUtils.isEmpty(userCode)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", userCode);
                UserManage.trackUmengEvent("user_chat_event", map);
            }
        } else {
            final JSONObject acsParamJson = AttributionHelper.buildUserParams(AppInitializer.getCurrentActivity());
            String acsParam = AttributionHelper.encryptHex(acsParamJson.toString());
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new ChatSendTask(acsParam, entity, pageType, streamCallback));
        }
    }

    /**
     * SendMessageTask passes the chunk's finish reason in the error slot and the shared stop flag
     * as finish.
     */
    public interface ChatCallback {
        void onStreamText(String text, String error, boolean finish);

        void onBackError();
    }

    /**
     * The entity passed with each chunk carries sdkBackFinish, which marks the final chunk.
     */
    public interface StreamCallback {
        void onStreamChunk(String content, String reasonContent, ChatDialogueEntity entity);

        void onStreamError();

    }

    /**
     * RecommendResponseCallback delivers the recommend list on success, or calls onRecommendError
     * for any other outcome.
     */
    public interface RecommendCallback {
        void onRecommendSuccess(List<String> questions);

        void onRecommendError();
    }

    /**
     * 匹配一句话是否含关键字"论文"，并不会错误匹配到“论坛”
     *
     * @return 是否含关键字
     */

    public static Boolean containsPaperKeyword(String sentence) {
        // 精确匹配
        for (String keyword : paperKeywords) {
            // Spaces are removed first, so a keyword split by spaces still matches; the comparison
            // is case-sensitive.
            if (sentence.replace(" ", "").contains(keyword)) {
                return true;
            }
        }

        // 正则表达式来匹配含有标点符号的“论文”
        String regex = "论[\\p{P}\\p{S}]+文";
        // Catches the two characters separated by one or more punctuation or symbol characters,
        // such as a comma or asterisks, while letters in between do not match.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(sentence);
        if (matcher.find()) {
            return true;
        }

        // The same check for the second keyword, for example "lun-wen"; it is case-sensitive, so
        // "LUN-WEN" does not match.
        String regex2 = "lun[\\p{P}\\p{S}]+wen";
        Pattern pattern2 = Pattern.compile(regex2);
        Matcher matcher2 = pattern2.matcher(sentence);
        if (matcher2.find()) {
            return true;
        }
        return false;
    }

    /**
     * Stream readers check this value on each line. Value 2 ends the SendMessageTask stream but
     * still delivers that chunk; value 3 ends it and drops the chunk.
     */
    public static void setManualFinishState(int isAiFinish) {
        AiChatConnectUtils.manualFinishState = isAiFinish;
        Log.d("wdc", "setAiManualFinishState_isAiManualFinish=" + manualFinishState);
    }
}

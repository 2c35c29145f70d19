/*
 * Declares the Retrofit contract for the app's backend calls. Each method binds one HTTP path to a
 * request built from its annotated arguments and returns an RxJava 2 Observable of HttpResult
 * wrapping the typed payload. Form-encoded POSTs put @Field values in the request body, and GETs
 * put @Query values in the URL. Most calls carry an appCode plus a param or acsparam string, and
 * four calls add sign and timespan. Nothing here holds state: Retrofit generates the
 * implementation, and each call builds its request only from its own arguments.
 */
package com.privatro.baselib.net;

import com.privatro.baselib.entities.AiBoxAppMessageEntity;
import com.privatro.baselib.entities.AiBoxBornVideoPointsEntity;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.AiBoxIdeaThemeEntity;
import com.privatro.baselib.entities.AiBoxReportLogEntity;
import com.privatro.baselib.entities.AiBoxSubscribeSetEntity;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiDrawTaskQueryBean;
import com.privatro.baselib.entities.AiPointsHistoryEntity;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.AppInfoEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatSceneModeEntity;
import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.baselib.entities.Entity;
import com.privatro.baselib.entities.ExVideoExampleEntity;
import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.entities.PointsGoodsResultEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.entities.beltara.BeltaRaInspirationEntity;
import com.privatro.baselib.entities.beltara.BeltaRaRecStyleEntity;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.entities.trailer.MelteFenFrameListEntity;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @FormUrlEncoded
    @POST("/papp/getuserinfo")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@Field("appCode") String appCode, @Field("param") String param);


    /**
     * timespan is a primitive long, so it is always sent, written as a decimal string. Retrofit
     * percent-encodes the string fields, so callers pass raw values: an '&' inside num goes on the
     * wire as %26 and the server decodes it back to '&'. Pre-encoding a value would encode it
     * twice.
     */
    @FormUrlEncoded
    @POST("/papp/v2/getauthcode")
    Observable<HttpResult<Object>> getVerifyCode(@Field("appCode") String appCode,
                                                 @Field("num") String num,
                                                 @Field("param") String param,
                                                 @Field("sign") String sign,
                                                 @Field("timespan") long timespan
    );

    /**
     * Sends the same keys as getVerifyCode plus code. The payload type is a raw JSONObject, so
     * callers read the response keys by name rather than through an entity class.
     */
    @FormUrlEncoded
    @POST("/papp/v2/checkcode")
    Observable<HttpResult<JSONObject>> checkVerifyCode(@Field("appCode") String appCode,
                                                       @Field("code") String code,
                                                       @Field("num") String num,
                                                       @Field("param") String param,
                                                       @Field("sign") String sign,
                                                       @Field("timespan") long timespan
    );

    /**
     * Unlike most calls here, this GET sends only userCode, as a query parameter in the URL. No
     * appCode or param goes with it, and the payload is a list of GoodsEntity.
     */
    @GET("/papp/extlistgoods")
    Observable<HttpResult<List<GoodsEntity>>> beForeverVip(@Query("userCode") String userCode);

    /**
     * 获取积分兑换列表
     */
    @FormUrlEncoded
    @POST("/papp/pointslistgoodsinfo")
    Observable<HttpResult<PointsGoodsResultEntity>> getPointsGoodsList(@Field("appCode") String appCode,
                                                                       @Field("param") String param);

    /**
     * 签到赠送积分
     */
    @FormUrlEncoded
    @POST("/papp/vipsigngivepoints")
    Observable<HttpResult<JSONObject>> signGivePoints(@Field("appCode") String appCode,
                                                      @Field("param") String param);

    /**
     * 积分视频任务配置
     */
    @FormUrlEncoded
    @POST("/papp/videodrawconfig")
    Observable<HttpResult<ExVideoExampleEntity>> getExVideoInfo(@Field("appCode") String appCode,
                                                                @Field("param") String param);

    /**
     * 视频兑换 任务重试
     */
    @FormUrlEncoded
    @POST("/papp/retryvideodraw")
    Observable<HttpResult<String>> retryExchangeTask(@Field("appCode") String appCode,
                                                     @Field("param") String param,
                                                     @Field("taskId") String taskId);


    /**
     * 取消任务
     */
    @FormUrlEncoded
    @POST("/papp/cancelvideodraw")
    Observable<HttpResult<JSONObject>> cancelExchangeVideo(@Field("appCode") String appCode,
                                                           @Field("param") String param,
                                                           @Field("taskId") String taskId);


    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("/papp/addorder")
    Observable<HttpResult<Entity>> addOrder(@Field("appCode") String appCode,
                                            @Field("channel") String channel,
                                            @Field("goodsgroupId") int goodsgroupId,
                                            @Field("isAgreement") String isAgreement,
                                            @Field("param") String param,
                                            @Field("payType") String payType,
                                            @Field("price") String price);


    /**
     * reportType is a primitive int, so it is always present: 0 is sent as "0" and is never left
     * out. This interface does not limit which numbers the server accepts.
     */
    @FormUrlEncoded
    @POST("/papp/reportaiboxusecount")
    Observable<HttpResult<JSONObject>> reportAiUseCount(@Field("appCode") String appCode,
                                                        @Field("param") String param,
                                                        @Field("reportType") int reportType);


    /**
     * AI工具--目录查询
     */
    @FormUrlEncoded
    @POST("/papp/getwritedir")
    Observable<HttpResult<List<AiToolsDirEntity>>> getAiToolsCatalogue(@Field("appCode") String appCode,
                                                                       @Field("param") String param);

    /**
     * AI 工具--场景查询
     */
    @FormUrlEncoded
    @POST("/papp/getwritescene")
    Observable<HttpResult<ChatToolsSceneModeEntity>> getChatToolsScene(@Field("appCode") String appCode,
                                                                       @Field("param") String param,
                                                                       @Field("sceneKey") String sceneKey);


    /**
     * 退款原因
     */
    @FormUrlEncoded
    @POST("/papp/logrefundreason")
    Observable<HttpResult<JSONObject>> renewalReason(@Field("appCode") String appCode,
                                                     @Field("param") String param,
                                                     @Field("reason") String reason,
                                                     @Field("userCode") String userCode
    );

    /**
     * isAllRefund and timespan are primitives and always sent, while a null sign or param is
     * dropped from the body. The path is under /papp/ai_box/, not /papp/ like renewalReason above,
     * so the two refund-related calls go to separate path trees.
     */
    @FormUrlEncoded
    @POST("/papp/ai_box/order_refund")
    Observable<HttpResult<JSONObject>> renewal(@Field("appCode") String appCode,
                                               @Field("isAllRefund") int isAllRefund,
                                               @Field("param") String param,
                                               @Field("timespan") long timespan,
                                               @Field("sign") String sign);

    /**
     * 获取聊天场景
     */
    @FormUrlEncoded
    @POST("/papp/getchatscene")
    Observable<HttpResult<ChatSceneModeEntity>> getChatScene(@Field("appCode") String appCode,
                                                             @Field("param") String param,
                                                             @Field("sceneKey") String sceneKey);

    /**
     * Returns the chat directory as a list. Only appCode and param are sent, with no sceneKey,
     * whereas getChatScene above narrows its result by sceneKey.
     */
    @FormUrlEncoded
    @POST("/papp/getchatdir")
    Observable<HttpResult<List<ChatCatalogueEntity>>> getChatCatalogue(@Field("appCode") String appCode,
                                                                       @Field("param") String param);

    /**
     * Fetches an AppInfoEntity using only appCode and param, posted form-encoded like the other
     * /papp/ lookups.
     */
    @FormUrlEncoded
    @POST("/papp/getappinfo")
    Observable<HttpResult<AppInfoEntity>> getAppInfo(@Field("appCode") String appCode,
                                                     @Field("param") String param);

    /**
     * 解除签约
     */
    @FormUrlEncoded
    @POST("/papp/unsignagreement")
    Observable<HttpResult<JSONObject>> unSignAgreement(@Field("appCode") String appCode,
                                                       @Field("param") String param,
                                                       @Field("timespan") long timespan,
                                                       @Field("sign") String sign);

    /**
     * The tip list comes back as a list of AiBoxAppMessageEntity. An empty list and a null data
     * field are separate cases for callers, depending on how HttpResult is filled.
     */
    @FormUrlEncoded
    @POST("/papp/usertiplist")
    Observable<HttpResult<List<AiBoxAppMessageEntity>>> getAppMessage(@Field("appCode") String appCode,
                                                                      @Field("param") String param);

    /**
     * No message id is passed, so the request names nothing beyond appCode and param. The result
     * is read as a raw JSONObject.
     */
    @FormUrlEncoded
    @POST("/papp/readtip")
    Observable<HttpResult<JSONObject>> setAppMsgRead(@Field("appCode") String appCode,
                                                     @Field("param") String param);

    @FormUrlEncoded
    @POST("/papp/ai_box/review_refusal_report")
    Observable<HttpResult<JSONObject>> checkChatRefuseReport(@Field("acsparam") String fkParam,
                                                             @Field("appCode") String appCode,
                                                             @Field("auditResult") String refuseReason,
                                                             @Field("chatId") String chatId,
                                                             @Field("sceneKey") String sceneKey,
                                                             @Field("userMsg") String userMsg

    );

    /**
     * The keys are renamed on the wire as well: content goes as reportContent, scoreDes as
     * reportDescription and imgUrls as reportImgs. imgUrls is one string, so several images must
     * already be joined into it by the caller. This call sends no appCode.
     */
    @FormUrlEncoded
    @POST("/papp/result/report")
    Observable<HttpResult<JSONObject>> reportIllegalResult(@Field("chatId") String chatId,
                                                           @Field("reportContent") String content,
                                                           @Field("reportDescription") String scoreDes,
                                                           @Field("reportImgs") String imgUrls,
                                                           @Field("type") String type,
                                                           @Field("userCode") String userCode
    );

    /**
     * This is a GET, so tempContext and the other arguments are URL-encoded into the query string
     * rather than a body. The whole context value therefore travels inside the URL, and a null
     * argument drops its key.
     */
    @GET("/papp/ai_box/sync_context")
    Observable<HttpResult<JSONObject>> reportOldChatMessageList(@Query("acsparam") String acsparam,
                                                                @Query("appCode") String appCode,
                                                                @Query("chatId") String chatId,
                                                                @Query("sceneKey") String sceneKey,
                                                                @Query("tempContext") String tempContext
    );

    /**
     * Sends one field, content, with no appCode or access parameter. The typed result is an
     * AiBoxReportLogEntity rather than a raw JSONObject.
     */
    @FormUrlEncoded
    @POST("/papp/v2/record/audit_log")
    Observable<HttpResult<AiBoxReportLogEntity>> checkReportV2(@Field("content") String content);

    /**
     * ids is a single string, so deleting several records means joining them into one value before
     * the call. A null ids drops the key entirely.
     */
    @FormUrlEncoded
    @POST("/papp/image_to_video_del")
    Observable<HttpResult<JSONObject>> deleteImgVideoHistory(@Field("appCode") String appCode,
                                                             @Field("ids") String ids,
                                                             @Field("param") String param);

    /**
     * lastId and id are primitive ints, so both are always in the URL. Passing 0 sends
     * "lastId=0&id=0" rather than leaving the keys out, so a caller cannot omit them.
     */
    @GET("/papp/image_to_video_record")
    Observable<HttpResult<PelleTorHistoryEntity>> getImgVideoHistory(
            @Query("appCode") String appCode,
            @Query("param") String param,
            @Query("lastId") int lastId,
            @Query("id") int id
    );

    /**
     * id is a primitive int posted as a form field. It sits between appCode and param, and
     * Retrofit writes the body fields in parameter order.
     */
    @FormUrlEncoded
    @POST("/papp/image_to_video_retry")
    Observable<HttpResult<JSONObject>> retryBornImgVideo(@Field("appCode") String appCode,
                                                         @Field("id") int id,
                                                         @Field("param") String param
    );

    /**
     * ids is a single query string, so a list has to be joined by the caller. The call returns a
     * list of IncantationBean even when one id is given.
     */
    @GET("/papp/ai_video/get_incantation")
    Observable<HttpResult<List<IncantationBean>>> getRandomIncantaion(@Query("acsparam") String acsparam,
                                                                      @Query("appCode") String appCode,
                                                                      @Query("ids") String ids
    );

    /**
     * Takes only type and sends no appCode or access parameter. The list it returns is of
     * PictureTopExampleBean, a different element type from the word queries below.
     */
    @GET("/papp/ai_img/query_pre_type")
    Observable<HttpResult<List<PictureTopExampleBean>>> getPictureTopPreTypeResult(
            @Query("type") String type);

    /**
     * Returns a list of example entries filtered by collectionType and type. The random variant
     * below takes the same keys except type and returns one entry instead of a list.
     */
    @GET("/papp/ai_img/query_pre_words")
    Observable<HttpResult<List<PictureExampleResultBean>>> getPictureExampleWordsResult(
            @Query("acsparam") String acsparam,
            @Query("appCode") String appCode,
            @Query("collectionType") String collectionType,
            @Query("type") String type
    );

    /**
     * Same as getPictureExampleWordsResult without type, but the payload is a single
     * PictureExampleResultBean, so callers must handle a null data field rather than an empty
     * list.
     */
    @GET("/papp/ai_img/query_pre_words_random")
    Observable<HttpResult<PictureExampleResultBean>> getClickTopExampleWordsResult(
            @Query("acsparam") String acsparam,
            @Query("appCode") String appCode,
            @Query("collectionType") String collectionType);

    /**
     * Shares its query keys with getFrameList below but uses the promo_video path. It returns one
     * MelteFenFrameListEntity rather than a list of AiStoryBoardEntity, so the two calls are not
     * interchangeable.
     */
    @GET("/papp/promo_video/storyboard_list")
    Observable<HttpResult<MelteFenFrameListEntity>> getTrailerFrameList(@Query("acsparam") String acsparam,
                                                                         @Query("appCode") String appCode,
                                                                         @Query("taskId") String taskId);

    /**
     * Uses the same element type as the preset-word queries, but under a different path and with
     * type as its only query key.
     */
    @GET("/papp/ai_img/deepai/portfolio")
    Observable<HttpResult<List<PictureExampleResultBean>>> getPictureResult(@Query("type") String type);

    /**
     * Several wire keys differ from the Java names: fkParam goes as acsparam, apiId as appCode,
     * modeId as collectionId, prompt as prompts and inputImgUrl as imgUrl. Any of these strings
     * passed as null, such as an unused imgUrl or lastPrompts, is dropped from the body.
     */
    @FormUrlEncoded
    @POST("/papp/ai_img/start_draw")
    Observable<HttpResult<AiDrawTaskBean>> getStartDrawTask(@Field("acsparam") String fkParam,
                                                            @Field("appCode") String apiId,
                                                            @Field("collectionId") String modeId,
                                                            @Field("imgDescription") String imgDescription,
                                                            @Field("imgSize") String imgSize,
                                                            @Field("imgStyle") String imgStyle,
                                                            @Field("lastPrompts") String lastPrompts,
                                                            @Field("prompts") String prompt,
                                                            @Field("type") String type,
                                                            @Field("imgUrl") String inputImgUrl
    );

    /**
     * Takes only a task id and sends it as the form field taskId, with no appCode or acsparam. The
     * payload type is AiDrawTaskQueryBean.
     */
    @FormUrlEncoded
    @POST("/papp/ai_img/query_schedule")
    Observable<HttpResult<AiDrawTaskQueryBean>> getQueryPictureState(@Field("taskId") String taskId);


    /**
     * timbreId is a primitive int, so it is always sent in the query string. A GET like this
     * carries no body.
     */
    @GET("/papp/ai_video/query_timbre_emotion")
    Observable<HttpResult<List<AiBoxEmotionEntity>>> getEmotionList(@Query("timbreId") int timbreId);

    @FormUrlEncoded
    @POST("/papp/ai_video/bag_sound_list")
    Observable<HttpResult<List<BellaRioEntity>>> getBgmList(@Field("scriptContent") String scriptContent,
                                                            @Query("isPromoVideo") int isPromoVideo,
                                                            @Query("acsparam") String acsparam,
                                                            @Query("appCode") String appCode
    );

    /**
     * bagSoundId is a primitive int and always sent. The payload uses the same BellaRioEntity
     * element type as the background-sound lists.
     */
    @GET("/papp/ai_video/timbre_list")
    Observable<HttpResult<List<BellaRioEntity>>> getVoiceList(@Query("bagSoundId") int bagSoundId,
                                                              @Query("acsparam") String acsparam,
                                                              @Query("appCode") String appCode
    );

    /**
     * Same query keys as getTrailerFrameList but under the ai_video path, and the payload here is
     * a list of AiStoryBoardEntity.
     */
    @GET("/papp/ai_video/storyboard_list")
    Observable<HttpResult<List<AiStoryBoardEntity>>> getFrameList(@Query("acsparam") String acsparam,
                                                                  @Query("appCode") String appCode,
                                                                  @Query("taskId") String taskId
    );

    /**
     * labelContent is a free-text query value that Retrofit URL-encodes, so callers pass it
     * unencoded.
     */
    @GET("/papp/ai_video/inspiration_label_contents")
    Observable<HttpResult<List<AiBoxIdeaThemeEntity>>> getInspirationThemeList(@Query("acsparam") String acsparam,
                                                                               @Query("appCode") String appCode,
                                                                               @Query("labelContent") String labelContent
    );

    /**
     * Unlike getBgmList, all four values here, including isPromoVideo and acsparam, go in the form
     * body. Both methods still return a list of BellaRioEntity.
     */
    @FormUrlEncoded
    @POST("/papp/ai_video/query_recommend_audio")
    Observable<HttpResult<List<BellaRioEntity>>> getRecommendBellaRio(@Field("acsparam") String acsparam,
                                                                      @Field("appCode") String appCode,
                                                                      @Field("isPromoVideo") int isPromoVideo,
                                                                      @Field("scriptContent") String scriptContent);

    /**
     * ownScript and isAbbreviated are primitive ints, so both are always in the body, and only
     * scriptContent can be dropped by passing null. No appCode or access parameter is sent.
     */
    @FormUrlEncoded
    @POST("/papp/ai_video/calculate_points")
    Observable<HttpResult<AiBoxBornVideoPointsEntity>> getBornVideoPointsNeeded(@Field("ownScript") int ownScript,
                                                                                @Field("isAbbreviated") int isAbbreviated,
                                                                                @Field("scriptContent") String scriptContent
    );


    /**
     * 积分使用记录
     */
    @FormUrlEncoded
    @POST("/aibox/points_use_record")
    Observable<HttpResult<List<AiPointsHistoryEntity>>> getPointsHistoryData(
            @Field("appCode") String appCode,
            @Field("param") String param,
            @Field("lastId") String lastId,
            @Field("size") String size
    );

    /**
     * aibox 订阅服务
     */
    @FormUrlEncoded
    @POST("/aibox/subscribe_data")
    Observable<HttpResult<AiBoxSubscribeSetEntity>> getSubscribeData(
            @Field("appCode") String appCode,
            @Field("param") String param);

    /**
     * AI测曲风
     *
     * @param prompt  描述
     */
    @FormUrlEncoded
    @POST("/papp/ai_audio/rec_genre_emotion")
    Observable<HttpResult<BeltaRaRecStyleEntity>> getMusicStyleByContent(@Field("prompt") String prompt,
                                                                         @Field("appCode") String appCode);

    /**
     * Ai测曲 灵感库
     */
    @GET("/papp/ai_audio/inspiration_list")
    Observable<HttpResult<List<BeltaRaInspirationEntity>>> getMusicInspiration(@Query("absoluteMusic") int absoluteMusic);

    /**
     * 音乐生成
     */
    @FormUrlEncoded
    @POST("/papp/ai_audio/start_task")
    Observable<HttpResult<BeltaRaScriptReportEntity>> startMusicTask(@Field("absoluteMusic") String absoluteMusic,
                                                                     @Field("acsparam") String acsparam,
                                                                     @Field("appCode") String appCode,
                                                                     @Field("instrument") String instrument,
                                                                     @Field("mode") String mode,
                                                                     @Field("musicEmotions") String musicEmotions,
                                                                     @Field("musicGenre") String musicGenre,
                                                                     @Field("rhythm") String rhythm,
                                                                     @Field("taskId") String taskId,
                                                                     @Field("timbre") String timbre,
                                                                     @Field("title") String title
    );

    /**
     * Ai音乐检测
     */
    @FormUrlEncoded
    @POST("/papp/ai_audio/report_task")
    Observable<HttpResult<BeltaRaScriptReportEntity>> putMusicScriptReport(@Field("acsparam") String acsparam,
                                                                           @Field("appCode") String appCode,
                                                                           @Field("auditResult") String auditResult,
                                                                           @Field("auditStatus") int auditStatus,
                                                                           @Field("inspiration") String inspiration,
                                                                           @Field("prompt") String prompt,
                                                                           @Field("taskId") String taskId
    );
}

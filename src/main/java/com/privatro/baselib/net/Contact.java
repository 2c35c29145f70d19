/*
 * Collects the callback contracts through which request and processing code hands results back to
 * screens and helpers. Most view contracts extend BaseView and share one shape: a @NotNull
 * getViewContext, showLoading and hideLoading, plus one or more result methods that usually carry
 * an int code, a payload and a message. Several contracts extend others, such as LoginDataView
 * over UserInfoDataView, SubscribeDataView over RenewalResultDataView, and PayPointsDataView and
 * ExchangeForeverVipDataView over AddOrderDataView, so one implementer receives both sets of
 * results. Contracts that do not extend BaseView are single-purpose listeners for progress,
 * completion or UI events.
 */
package com.privatro.baselib.net;

import android.content.Context;

import com.privatro.baselib.entities.AiBaiduChatMessage;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiBoxAppMessageEntity;
import com.privatro.baselib.entities.AiBoxBornVideoPointsEntity;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.AiBoxIdeaThemeEntity;
import com.privatro.baselib.entities.AiBoxSubscribeSetEntity;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiPointsHistoryEntity;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.AiVideoCatalogEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatSceneEntity;
import com.privatro.baselib.entities.ChatSceneModeEntity;
import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.baselib.entities.ExVideoEntity;
import com.privatro.baselib.entities.ExVideoExampleEntity;
import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.entities.GoodsResultEntity;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.entities.PointsGoodsResultEntity;
import com.privatro.baselib.entities.PointsInfoEntity;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.TVipResultEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity;
import com.privatro.baselib.entities.beltara.BeltaRaInspirationEntity;
import com.privatro.baselib.entities.beltara.BeltaRaRecStyleEntity;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.entities.trailer.MelteFenFrameListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.adapter.BaseView;

/**
 * Nested interfaces are implicitly public and static, so callers name them as Contact.X and
 * implement them without any instance of Contact.
 */
public interface Contact {
    /**
     * The emotion list arrives together with code, so the two are read as a pair; nothing in the
     * signature marks result as non-null, unlike getViewContext.
     */
    interface VoiceEmotionCallback extends BaseView {
        /**
         * The annotation declares the returned Context is never null, so every implementer must
         * return a real Context; the same contract recurs on each view interface here.
         */
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onVoiceEmotionResult(int code, List<AiBoxEmotionEntity> result);
        void showLoading();
    }
    interface BornVideoPointsNeedCallback extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Unlike most callbacks here, the first int is minPoints rather than a status code, and
         * msg travels with the points entity.
         */
        void onBornVideoPointsNeeded(int minPoints, AiBoxBornVideoPointsEntity result,String msg);
        void showLoading();
    }
    /**
     * Carries a list of BellaRioEntity; the same entity type is reused by BgmListDataView and
     * VoiceListDataView.
     */
    interface RecommendBellaRioCallback extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onRecommendBellaRioResult(int code, List<BellaRioEntity> result);
        void showLoading();
    }
    /**
     * Plain listener outside BaseView, so implementers supply only this one method, with no
     * context or loading hooks.
     */
    interface QueryScheduleCallBack{
        void onQueryScheduleResult(int code, String msg);
    }
    interface DallaVoAnswerDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Same signature as AiAnswerDataView.onAiAnswerResult, so a class implementing both
         * interfaces satisfies them with a single method; besides the streamed result it hands
         * back sessionId and the chatMessageList.
         */
        void onAiAnswerResult(int code, AiBaiduChatStreamResult result,String msg,String sessionId,List<AiBaiduChatMessage> chatMessageList);
        void showLoading();
    }
    /**
     * Three result stages of one feature: style by content, task start and report; only the report
     * callback adds isUpdate and progress beyond the shared code, entity and msg shape.
     */
    interface BeltaRaStyleDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onMusicStyleByContentOnResult(int code, BeltaRaRecStyleEntity entity,String msg);
        void onMusicStartTaskResult(int code, BeltaRaScriptReportEntity entity,String msg);
        void onMusicReportOnResult(int code, BeltaRaScriptReportEntity entity,String msg,boolean isUpdate,int progress);
        void showLoading();
    }
    interface BeltaRaInspirationDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onMusicInspirationResult(int code, List<BeltaRaInspirationEntity> entities,String msg);
        void showLoading();
    }
    interface BeltaRaDetailDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onMusicDetailResult(int code, BeltaRaDetailEntity entity,String msg);
        void showLoading();
    }
    /**
     * Every method takes recordLocalId first, so the receiver can match each outcome to its local
     * record; load-finish adds the remote imgUrl and picName, while error and illegal report only
     * the local imgPath.
     */
    interface PicBornSinglePicCallBack{
        void picBornImgLoadFinish(long recordLocalId,String imgUrl,String imgPath,String picName);
        void picBornError(long recordLocalId,String imgPath);
        void picBornIllegal(long recordLocalId,String imgPath);
    }
    /**
     * Reports a flag with an id and a length, while FFmpegV2CallBack reports only the flag;
     * neither interface defines the flag values.
     */
    interface FFmpegCallBack{
        void onSourceComplete(int flag,long id,long length);
    }
    interface FFmpegV2CallBack{
        void onSourceComplete(int flag);
    }
    /**
     * Two result paths share the same session and message-list arguments, one with
     * AiBaiduChatStreamResult and one with AiDoubaoChatApiStreamResult, so implementers must
     * handle both.
     */
    interface AiVideoScriptDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onScriptBoardResult(int code, AiBaiduChatStreamResult result,String msg,String sessionId,List<AiBaiduChatMessage> chatMessageList);
        void onScriptBoardDoubaoResult(int code, AiDoubaoChatApiStreamResult result,String msg,String sessionId,List<AiBaiduChatMessage> chatMessageList);
        void showLoading();
    }
    interface AiFrameListDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onAiFrameListResult(int code, List<AiStoryBoardEntity> result,String msg);
        void showLoading();
    }
    interface MelteFenFrameListDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onMelteFenFrameListResult(int code, MelteFenFrameListEntity result, String msg);
        void showLoading();
    }
    /**
     * The result here is a raw String rather than a parsed entity, unlike the theme list view
     * below, so any parsing falls to the implementer.
     */
    interface InspirationListDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onInspirationListResult(int code, String result,String msg);
        void showLoading();
    }
    interface InspirationThemeListDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onInspirationThemeListResult(int code, List<AiBoxIdeaThemeEntity> result,String msg);
        void showLoading();
    }
    /**
     * Carries only the list, with no code or message, so a failure cannot be signalled through
     * this listener.
     */
    interface IncantationCallback{
        void onIncantationCallback(List<IncantationBean> incantationList);
    }
    interface BgmListDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onBgmResult(int code, List<BellaRioEntity> result,String msg);
        void showLoading();
    }
    interface VoiceListDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onVoiceResult(int code, List<BellaRioEntity> result,String msg);
        void showLoading();
    }
    /**
     * Like InspirationListDataView, the audio info arrives as raw text next to the code and
     * message.
     */
    interface AudioInfoDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onAudioInfoResult(int code, String result,String msg);
        void showLoading();
    }
    interface ReportTaskDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Returns taskId and musicJson together with the code, musicJson as raw text.
         */
        void onReportTaskResult(int code, String taskId, String musicJson, String msg);
        void showLoading();
    }
    interface BeltaRaProduceDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onMusicWordsResult(int code, AiBaiduChatStreamResult result,String msg,String sessionId,List<AiBaiduChatMessage> chatMessageList);
        void showLoading();
    }

    interface AiAnswerDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onAiAnswerResult(int code, AiBaiduChatStreamResult result,String msg,String sessionId,List<AiBaiduChatMessage> chatMessageList);
        void showLoading();
    }

    /**
     * onGenerateSuccess gives a code and the index it concerns, onQueryProgressSuccess reports
     * isFinish with the task entity and its image items, and onFailure passes a code with an id.
     */
    interface GenerateImgCallBack{
        void onGenerateSuccess(int code,int index);
        void onQueryProgressSuccess(boolean isFinish,StoryboardModifyTaskEntity result, List<QueryModifyScheduleResult.ImgItemBean> imgList);
        void onFailure(int code,String id);
    }

    interface SaveVideoToLocationCallBack{
        void onSaveResult(int code,String msg);
    }

    interface ReplaceStorybardImgCallBack {
        void onReplaceStorybardImgResult(int code, String msg);
    }

    /**
     * Success yields the composed video's path; failure yields only a code, with no message.
     */
    interface CompositeVideoCallBack{
        void onSuccess(String vodPath);
        void onFailure(int code);
    }
    interface AiChatScenePreDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Unlike most views here, this result has no status code; the scene entity comes with
         * scenesNum and the scene text.
         */
        void onChatSceneCallback(ChatSceneEntity result, int scenesNum, String scene);
        void showLoading();
    }

    interface AiVideoCatalogDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Receives the whole HttpResult wrapper, so code, msg, isUpdate and result are all visible
         * in addition to the separate code and msg arguments.
         */
        void onVideoCatalogResult(int code, HttpResult<List<AiVideoCatalogEntity>> result,String msg);
        void showLoading();
    }

    interface RenewalUnSubscribeRenewalDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * The TVIP info arrives wrapped in HttpResult with a separate msg and no separate code
         * argument.
         */
        void onTVIPInfoResult(HttpResult<TVipResultEntity> result,String msg);
        void showLoading();
    }

    interface LogoutDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Account deletion reports a raw String with a type selector rather than an int code.
         */
        void onAccountDelete(String result, int type);
        void showLoading();
    }

    interface LoginDataView extends UserInfoDataView {
        @Override
        @NotNull
        Context getViewContext();

        @Override
        void hideLoading();

        void onLoginResult(String result, int type);

        void onVerifyCodeResult(String result, int type);

        @Override
        void showLoading();
    }

    interface RenewalResultDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * isCombo marks whether the renewal result belongs to a combined offer, alongside the raw
         * result and type.
         */
        void onRenewalResult(String result, int type, boolean isCombo);
        void showLoading();
    }

    interface SubscribeSetStateDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * state and isTVip describe the subscription; there is no separate code argument.
         */
        void onSubscribeStateResult(int state, boolean isTVip,String msg);
        void showLoading();
    }

    /**
     * Inherits onRenewalResult from RenewalResultDataView, so a subscribe screen must also handle
     * renewal results.
     */
    interface SubscribeDataView extends RenewalResultDataView {
        @Override
        @NotNull
        Context getViewContext();

        @Override
        void hideLoading();

        void onUnSubscribeResult(String result, int type);

        void onSubscribeDataResult(int state, AiBoxSubscribeSetEntity result,String msg);

        @Override
        void showLoading();
    }

    interface IdeaHintScrollCallBack {
        void onScroll();
    }

    interface UserInfoDataView extends BaseView {
        @NotNull
        Context getViewContext();

        void hideLoading();

        /**
         * type and isUpdate are both ints; isUpdate matches the int isUpdate field on HttpResult.
         */
        void onUserInfoResult(UserInfoEntity result, String msg, int type, int isUpdate);

        void showLoading();
    }

    interface ReceiveFeedBackCallBack {
        void onToChange();

        void onCancel();
    }

    interface PointsInfoDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onPointsInfoResult(int code, List<PointsInfoEntity> result,String msg);
        void showLoading();
    }

    interface GoodsListDataView extends BaseView {
        @NotNull
        Context getViewContext();

        void hideLoading();

        void onGoodResult(GoodsResultEntity result, String msg, int type);

        void showLoading();
    }

    /**
     * Extends AddOrderDataView, so a points purchase screen also receives onAddOrderResult.
     */
    interface PayPointsDataView extends AddOrderDataView {
        @Override
        @NotNull
        Context getViewContext();

        @Override
        void hideLoading();

        void onPointsGoodsResult(int code, PointsGoodsResultEntity result,String msg);

        @Override
        void showLoading();
    }

    interface AddOrderDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * payInfo travels with the raw result, a boolean state and a type, instead of an int code.
         */
        void onAddOrderResult(String result,String payInfo, boolean state, int type);
        void showLoading();
    }

    interface PointDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * isRefresh tells the view whether this page of records replaces the list or adds to it.
         */
        void onPointsRecordResult(int code, List<AiPointsHistoryEntity> result,String msg,boolean isRefresh);
        void showLoading();
    }

    interface AppMessageDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onAppMessageResult(int code, List<AiBoxAppMessageEntity> entities,String msg);
        void showLoading();
    }

    interface TranslateRecordDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onTranslateRecordResult(String result, int type);
        void showLoading();
    }

    /**
     * Also an AddOrderDataView, so the order callback arrives through the same implementer as the
     * forever-VIP goods.
     */
    interface ExchangeForeverVipDataView extends AddOrderDataView {
        @Override
        @NotNull
        Context getViewContext();
        @Override
        void hideLoading();
        void onForeverVipGoodsResult(GoodsEntity result, String msg, int type);
        @Override
        void showLoading();
    }

    interface AiToolsCatalogueView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Argument order here is code, msg, then result, unlike the code, result, msg order of
         * most views.
         */
        void onAiToolsResult(int code,String msg, List<AiToolsDirEntity> result);
        void showLoading();
    }

    interface ImgVideoHistoryDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * position in the history and retry callbacks ties a result to a list row; delete reports
         * only code and message.
         */
        void onImgVideoHistoryResult(int code, PelleTorHistoryEntity entity,int position,String errorMsg);
        void onRetryResult(int code,int position,String msg);
        void onDeleteResult(int code,String errorMsg);
        void showLoading();
    }
    /**
     * Five separate results reach one view: draw task submission, production and pre-words lists
     * each with a type, top example types and random incantations.
     */
    interface DrawingProductionView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onSendDrawTaskResult(int code,String msg, AiDrawTaskBean result);
        void onProductionResult(int code,int type ,String msg, List<PictureExampleResultBean> drawResult);
        void onPreWordsResult(int code,int type ,String msg, List<PictureExampleResultBean> drawResult);
        void onTopExampleType(int code,String msg, List<PictureTopExampleBean> result);
        void onRandomInsResult(int code,String msg, List<IncantationBean> result);
        void showLoading();
    }

    interface ExchangeVideoDataView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Submit returns taskNo and allPrice as text; query, retry, cancel and example-info each
         * report through their own method.
         */
        void onSubmitVideoResult(int code, String taskNo,String msg,String allPrice);
        void onQueryExchangeResult(int code, ExVideoEntity entity,String msg);
        void onRetryRequestResult(int code,String msg);
        void onExchangeCancelResult(int code,String msg);
        void onExVideoInfoResult(int code, ExVideoExampleEntity entities,String msg);
        void showLoading();
    }
    interface ChatSceneView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onSceneResult(int code,String msg, ChatSceneModeEntity scene);
        void showLoading();
    }
    /**
     * Shares the name onSceneResult with ChatSceneView but takes ChatToolsSceneModeEntity, so a
     * class implementing both gets two overloads rather than one method.
     */
    interface ToolsOrienteerSceneView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        void onSceneResult(int code,String msg, ChatToolsSceneModeEntity scene);
        void showLoading();
    }
    interface ChatCatalogueView extends BaseView {
        @NotNull
        Context getViewContext();
        void hideLoading();
        /**
         * Catalogue results follow the code, msg, result order, like AiToolsCatalogueView.
         */
        void onCatalogueResult(int code,String msg, List<ChatCatalogueEntity> result);
        void showLoading();
    }
    interface MusicDataChangeCallBack {
        /**
         * Only an int type travels with the change notice.
         */
        void onMusicDataChange(int type);
    }

    /**
     * Rename passes the new name; removal carries no arguments.
     */
    interface PowerPointMenuChangeCallBack {

        void onPowerPointNameChange(String name);
        void onPowerPointRemove();
    }
}

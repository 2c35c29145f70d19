/*
 * Drives AI picture drawing. It fetches the user's picture results, starts a draw task on the
 * long-timeout client, and polls the task's state until a result arrives. The draw callback maps
 * each outcome to a ResultCode and always returns a bean carrying the caller's promptId, so the
 * view can match the result to its request. Polling runs through the main-looper handler: a failed
 * state query posts a delayed message that calls pollPictureState again, while a successful one
 * hands the response to a TaskRunnable.
 */
package com.privatro.baselib.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FunnelReporter;

import app.adapter.BaseObserver;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.ResultCode;
import app.media.TaskRunnable;

public final class PictureDrawPresenter extends BasePresenter {
    public final Contact.DrawingProductionView drawingView;


    public PictureDrawPresenter(Contact.DrawingProductionView view) {
        super(view);
        this.drawingView = view;
    }

    /**
     * Requests picture results with the fixed argument "1"; PortfolioCallback turns the response
     * into a production result of type 1.
     */
    public final void loadPictureResult() {
        subscribeObservable(DataService.getInstance().getPictureResult(
                String.valueOf(1)), new PortfolioCallback(this, drawingView));
    }

    /**
     * Same as startDrawWithParams with an empty specifyStr.
     */
    public final void startDraw(Context context, final Long promptId, final String sceneInfo, int saveOrUse,
                          final String cnPrompt, final String keyword, final String originalImgUrl, int resultCnt, final int imgType, String artStyle) {
        startDrawWithParams(context, promptId, sceneInfo, saveOrUse, cnPrompt, keyword, originalImgUrl, resultCnt, imgType, artStyle, "");
    }

    public final void startDrawWithParams(final Context context, final Long promptId, final String sceneInfo, int saveOrUse,
                                    final String cnPrompt, final String keyword, final String originalImgUrl, int resultCnt, final int imgType, String artStyle, String specifyStr) {
        // The use count is increased and saved before the request is sent, so it counts attempts,
        // including ones that later fail.
        UserManage.getUserBean().aiPicUseCount++;
        UserManage.saveUserBean();
        FunnelReporter.getInstance().reportByFunnelType(AiFeatureTab.AI_DRAWING.id);
        String token = AttributionHelper.getEncryptedParams();

        // Uses the long-timeout client, presumably because drawing takes longer than ordinary
        // calls. All arguments are sent as strings.
        subscribeObservable(
                DataService.getInstanceLongTime().getStartDrawTask(token, "deepai",
                        String.valueOf(saveOrUse),
                        cnPrompt,
                        keyword,
                        originalImgUrl,
                        artStyle,
                        sceneInfo,
                        String.valueOf(resultCnt), specifyStr),
                new BaseObserver(drawingView) {
            @Override
            public final void onSuccess(Object o) {
                HttpResult<AiDrawTaskBean> t = (HttpResult<AiDrawTaskBean>) o;
                try {
                    String tMsg = t.msg;
                    AiDrawTaskBean bean;
                    // && binds tighter than ||, so the branch is taken either when the message is
                    // exactly "Read timed out" or when the network is unavailable, whatever the
                    // code. Both cases return NetworkError with a bare bean.
                    if (tMsg != null && tMsg.equals("Read timed out")
                            || !AppUtils.isNetworkAvailable(context)) {
                        bean = new AiDrawTaskBean();
                        bean.setPromptId(promptId);
                        drawingView.onSendDrawTaskResult(ResultCode.NetworkError.code, t.msg, bean);
                    } else{
                        // On code 1, the server bean is enriched with the caller's promptId,
                        // Chinese prompt and image type before being passed on. A null result
                        // would throw and land in the catch below.
                        if (t.code == 1) {
                            bean = t.result;
                            bean.setPromptId(promptId);
                            bean.setCnPrompts(cnPrompt);
                            bean.setImgType(imgType);
                            drawingView.onSendDrawTaskResult(ResultCode.Success.code, t.msg, bean);
                        } else {
                            // Any other code returns Failure with a fresh bean holding only
                            // promptId, and is reported under start_draw.
                            bean = new AiDrawTaskBean();
                            bean.setPromptId(promptId);
                            drawingView.onSendDrawTaskResult(ResultCode.Failure.code, t.msg, bean);
                            UserManage.reportRequestError("start_draw", t.msg, "&code=0");
                        }
                    }
                } catch (Exception e) {
                    AiDrawTaskBean bean = new AiDrawTaskBean();
                    bean.setPromptId(promptId);
                    drawingView.onSendDrawTaskResult(ResultCode.Failure.code, e.toString(), bean);
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFail(String err) {
                // Transport failures also return a bean with promptId so the view can match the
                // failure to its request.
                AiDrawTaskBean bean = new AiDrawTaskBean();
                bean.setPromptId(promptId);
                drawingView.onSendDrawTaskResult(ResultCode.Failure.code, err, bean);
                UserManage.reportRequestErrorShort("start_draw", err);
            }
        });
    }

    /**
     * Set from UserManage at the start of each poll.
     */
    public Contact.PicBornSinglePicCallBack picCallback;

    /**
     * 开始轮询 查询图片生成状态
     */
    public final void pollPictureState(final AiDrawTaskBean task) {
        // Re-read on every poll, so a callback changed in UserManage between polls is picked up.
        picCallback = UserManage.picBornSinglePicCallBack;// 生图回调

        Log.e("createPicture", "生图接口请求成功后 查询是否生成完成" + task.getTaskId());
        String taskId = task.getTaskId();
        // Each poll is a separate request on the normal client for the task's id.
        subscribeObservable(DataService.getInstance().getQueryPictureState(taskId), new BaseObserver(drawingView) {

            @Override
            public final void onSuccess(Object o) {
                HttpResult<AiDrawTaskBean> t = (HttpResult<AiDrawTaskBean>) o;
                // The response, the task and the value 1 go to a TaskRunnable run on the main
                // looper. This method schedules no further poll itself on success.
                handler.post(new TaskRunnable(PictureDrawPresenter.this, t, task, 1));
            }

            @Override
            public final void onFail(String err) {
                // Query again after a delay
                Message message = new Message();
                // The same task object is re-queued, so the retry queries the same taskId.
                message.obj = task;
                message.what = 5211336;
                // Retries after 1000 ms for as long as queries keep failing, logging each failure
                // under img_query_schedule.
                handler.sendMessageDelayed(message, 1000L);
                UserManage.reportRequestErrorShort("img_query_schedule", err);
            }
        });
    }

    /**
     * Bound to the main looper, so re-polls and TaskRunnable work run on the UI thread. Messages
     * with any other what value are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5211336) {
                AiDrawTaskBean task = (AiDrawTaskBean) msg.obj;
                pollPictureState(task);

            }
        }
    };

}

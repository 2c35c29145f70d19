/*
 * Handles the server reply to a drawing request and runs on the fragment after the reply arrives.
 * On success it clears the prompt input and then branches on the task status. Status 1 records or
 * refreshes a pending picture row in the greenDAO table and starts polling. Status 50 stores a
 * text-violation row and shows it through IllegalTextRunnable, and any other status is reported
 * and shown as a toast. A failed request shows the network reminder when the network is the cause.
 * Otherwise it opens the limit flow for quota messages, or shows an error toast and checks whether
 * login is required.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.ResultCode;
import app.util.ActivityContextHelper;
import runnables.IllegalTextRunnable;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.PictureDrawPresenter;
import com.privatro.baselib.presenters.PreWordsCallback;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.SpConfig;

import logging.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.AbstractDao;

// ============================================================
// 绘图任务结果处理
// ============================================================
public final class DrawTaskResultHandler implements Runnable {
    /**
     * Fragment whose views, presenter and talkId every branch uses.
     */
    public final AiDrawingFragment fragment;
    /**
     * Compared against ResultCode.Success and ResultCode.NetworkError codes; any other value
     * counts as a request failure.
     */
    public final int resultCode;
    public final AiDrawTaskBean taskBean;
    /**
     * Server-supplied text that is shown, reported, or checked for quota wording; it may be empty.
     */
    public final String errorMessage;

    public DrawTaskResultHandler(AiDrawingFragment fragment, int resultCode, AiDrawTaskBean taskBean, String errorMessage) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.taskBean = taskBean;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        AiDrawingFragment fragment = this.fragment;
        int resultCode = this.resultCode;
        AiDrawTaskBean taskBean = this.taskBean;
        String errorMessage = this.errorMessage;

        // Loading is hidden first so that every branch below ends with the spinner gone.
        fragment.hideLoading();
        if (resultCode == ResultCode.Success.code) {
            AiDrawTaskBean taskResult = taskBean;
            AiDrawingFragment self = fragment;
            // The prompt text and selected image are cleared before the status is checked, so even
            // a rejected prompt leaves an empty input.
            self.binding.promptInput.clearFocus();
            self.binding.promptInput.setText("");
            self.selectedImagePath = "";
            self.refreshInputState();

            AiDrawTaskBean dataResp = taskResult;
            // Status 1 means the task was accepted and a picture is pending.
            if (dataResp.getStatus() == 1) {
                int picSize = UserManage.getUserBean().pictureSizeEntity.width;

                // The DAO session opens lazily from the application context the first time it is
                // needed; the status 50 branch repeats this check.
                if (DbMigrationHelper.daoSession == null) {
                    ActivityFinisher af = ActivityFinisher.getInstance();
                    Context appContext = af.application;
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.obtainContext(appContext));
                }

                AbstractDao daoEntity = DbMigrationHelper.daoSession.aiPicDbDataDao;
                // When the row already stored under this prompt id has data type 2, it is reused:
                // its state goes back to -1 and it is updated, so no second row is added.
                AiPicDbDataEntity picEntity = (AiPicDbDataEntity) daoEntity.load(dataResp.getPromptId());
                if (picEntity.getDataType() == 2) {
                    picEntity.picBornState = -1;
                    daoEntity.update(picEntity);
                } else {
                    // 添加一个绘制的画面
                    Object timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long now = System.currentTimeMillis();
                    String nowString = ((SimpleDateFormat) timeFormat).format(new Date(now));

                    // 插入本地备份
                    AiPicDbDataEntity newEntity = new AiPicDbDataEntity();
                    newEntity.talkId = fragment.talkId;
                    newEntity.dataType = 2;
                    newEntity.picPikPrompt = dataResp.getCnPrompts();
                    newEntity.picBornDate = nowString;
                    newEntity.picPikEnPrompt = dataResp.getPrompts();

                    int sizeW;
                    int sizeH;
                    try {
                        // imgSize is expected as "W:H"; for example "16:9" gives width 16 and
                        // height 9. A missing or non-numeric part ends run with a
                        // RuntimeException.
                        String[] sizeParts = dataResp.getImgSize().split(":");
                        sizeW = Integer.parseInt(sizeParts[0]);
                        sizeH = Integer.parseInt(sizeParts[1]);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    newEntity.pictureWidth = sizeW;
                    newEntity.pictureHeight = sizeH;

                    newEntity.pictureModelCode = dataResp.getImgStyle();
                    newEntity.sizeRatio = dataResp.getImgSize();
                    newEntity.promptId = dataResp.getPromptId();
                    newEntity.picBornState = -1;
                    newEntity.imgType = dataResp.getType();
                    newEntity.taskId = dataResp.getTaskId();
                    // insert returns the new row id, and it replaces the prompt id in dataResp
                    // before dataResp is handed to polling below.
                    long insertId = daoEntity.insert(newEntity);
                    dataResp.setPromptId(insertId);
                    // The fragment shows the pending entry at once, before the picture exists.
                    fragment.addPendingEntity(newEntity);

                    // For type 2 tasks, when the last creation type was 1, new example prompt
                    // words are fetched. A user gender of 1 sends "2" and any other gender sends
                    // "1".
                    if (taskResult.getType() == 2) {
                        if (SpConfig.getLastCreatePictureType() == 1) {
                            PictureDrawPresenter presenter = fragment.presenter6;
                            String imgType = String.valueOf(taskResult.getImgType());
                            String encryptedParams = AttributionHelper.getEncryptedParams();
                            com.privatro.baselib.net.ApiService dataService = DataService.getInstance();
                            String genderStr = UserManage.getUserBean().gender == 1 ? "2" : "1";
                            presenter.subscribeObservable(dataService.getPictureExampleWordsResult(
                                            encryptedParams, "deepai", imgType, genderStr),
                                    new PreWordsCallback(presenter, presenter.drawingView));
                        }
                    }
                }

                // Both the new-row path and the existing-row path reach this point; dataResp is
                // stamped with the current time just before it goes to pollPictureState.
                fragment.hideLoading();
                dataResp.setStartTime(System.currentTimeMillis());
                fragment.presenter6.pollPictureState(dataResp);
            } else if (dataResp.getStatus() == 50) {
                // 文字非法 走这里
                fragment.hideLoading();

                // Status 50 marks the prompt text as rejected.
                if (DbMigrationHelper.daoSession == null) {
                    ActivityFinisher af = ActivityFinisher.getInstance();
                    Context appContext = af.application;
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.obtainContext(appContext));
                }

                AbstractDao daoEntity2 = DbMigrationHelper.daoSession.aiPicDbDataDao;

                // A data type 3 row with a fixed violation answer and the prompt text is stored
                // under the current talkId. It is then displayed on the UI thread by
                // IllegalTextRunnable with code 6.
                AiPicDbDataEntity textEntity = new AiPicDbDataEntity();
                textEntity.illegalAnswer = "文字违规";
                textEntity.talkId = fragment.talkId;
                textEntity.dataType = 3;
                textEntity.picPikPrompt = taskResult.getCnPrompts();
                daoEntity2.insert(textEntity);

                // 文字非法
                android.app.Activity activity = fragment.fragmentActivity;
                Runnable runnable = new IllegalTextRunnable(6, fragment, textEntity);
                activity.runOnUiThread(runnable);
            } else {
                // Any other status serializes the whole response as JSON and sends it URL-encoded
                // as the "&p=" parameter. A failure while reporting is only printed, so the toast
                // still appears.
                try {
                    String reportString = JSON.toJSONString(dataResp);
                    String p = "&p=" + AppUtils.urlEncode(reportString);
                    UserManage.reportRequestError("onSendDrawTaskResult", errorMessage, p);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty server message falls back to a fixed server-error toast.
                if (TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(fragment.fragmentActivity, "服务器异常，请稍候重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragment.fragmentActivity, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == ResultCode.NetworkError.code) {
            Logger2.info("===================执行无网逻辑1===================");
            fragment.showNetworkRemind();
        } else if (!AppUtils.isNetworkAvailable(fragment.fragmentActivity)) {
            Logger2.info("===================执行无网逻辑2===================");
            fragment.showNetworkRemind();
        } else {
            // Two messages are treated as quota problems: the exact out-of-free-uses VIP message,
            // and any message containing the insufficient-points wording. They clear the input and
            // hand over to FuncPermChecker with the drawing tab id, returning with no toast. Other
            // non-empty messages are reported under "start_draw".
            if (!TextUtils.isEmpty(errorMessage)) {
                boolean flag = errorMessage.equals("您不是VIP，免费次数已经用完，请购买VIP！")
                        || errorMessage.contains("点数不足");

                if (flag) {
                    fragment.binding.promptInput.clearFocus();
                    fragment.binding.promptInput.setText("");

                    Context activityNonNull = (Context) ActivityContextHelper.requireNonNull(fragment.fragmentActivity);
                    FuncPermChecker.handleLimitReached(AiFeatureTab.AI_DRAWING.id);
                    return;
                }

                UserManage.reportRequestErrorShort("start_draw", errorMessage);
            }

            // Both an empty message and an unmatched message end here, with a fixed error toast
            // and a login check.
            Toast.makeText(fragment.fragmentActivity, "服务器异常，请稍候重试。", Toast.LENGTH_SHORT).show();
            fragment.checkLoginRequired();
        }
    }
}

/*
 * Sends the music page's requests to DataService and hands each answer to the BeltaRaStyleDataView
 * kept in view. Each request goes through subscribeObservable with a BaseObserver subclass. A
 * failure is logged through UserManage.reportRequestErrorShort and reaches the view as code -1
 * with a null entity. A success passes on the HttpResult code, result and msg. In
 * BeltaRaPlayActivity, a non-zero report answer leads the view to call startMusicTask2 with the
 * first task id the report returned.
 */
package com.privatro.libaimusic.presenters;

import android.content.Context;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;

import app.adapter.BaseObserver;

import app.aitool.model.ResultCode;

public class BeltaRaPresenter extends BasePresenter {
    public final Contact.BeltaRaStyleDataView view;

    public BeltaRaPresenter(Contact.BeltaRaStyleDataView view) {
        super(view);
        this.view = view;
    }

    public final void reportScript(final boolean advertObj2, final String taskId,
                                   final int type2,
                                   final String content, String copyrightInfo, String detail) {
        subscribeObservable(DataService.getInstance().putMusicScriptReport(
                AttributionHelper.getEncryptedParams(),
                "deepai",
                taskId,
                type2,
                content == null ? "" : content,
                AppUtils.urlEncode(copyrightInfo),
                detail), new BaseObserver(view) {
            @Override
            public void onFail(String msg) {
                UserManage.reportRequestErrorShort("putMusicScriptReport", msg);
                BeltaRaPresenter.this.view.onMusicReportOnResult(-1, null, msg, advertObj2, type2
                );
            }

            @Override
            public void onSuccess(Object o) {
                // The observer gets an untyped Object, so the cast to the report envelope is
                // unchecked and assumes the service produced this type.
                HttpResult<BeltaRaScriptReportEntity> result = (HttpResult<BeltaRaScriptReportEntity>) o;
                BeltaRaPresenter.this.view.onMusicReportOnResult(
                        result.code,
                        result.result,
                        result.msg,
                        advertObj2,
                        type2
                );
            }
        });
    }

    /**
     * Asks the server for a genre and emotion that fit the lyrics; StyleByContentCallback hands the
     * answer to the view.
     */
    public final void requestMusicStyleByContent(String content) {
        subscribeObservable(DataService.getInstance().getMusicStyleByContent(content, "deepai"),
                new StyleByContentCallback(this, view));
    }

    /**
     * Starts a music generation task. context is used only for the network check on success.
     */
    public final void startMusicTask2(final Context context, String musicType, String lyrics, String instrumental,
                                      String style, String mood, String title, String taskId,
                                      String voice,
                                      String reference) {
        subscribeObservable(DataService.getInstance().startMusicTask(
                musicType,
                AttributionHelper.getEncryptedParams(),
                "deepai",
                lyrics,
                instrumental,
                style,
                mood,
                title,
                taskId,
                voice,
                reference
        ), new BaseObserver(view) {
            @Override
            public void onFail(String msg) {
                UserManage.reportRequestErrorShort("startMusicTask", msg);
                BeltaRaPresenter.this.view.onMusicStartTaskResult(
                        -1,
                        null,
                        msg
                );
            }

            @Override
            public void onSuccess(Object o) {
                HttpResult<BeltaRaScriptReportEntity> result = (HttpResult<BeltaRaScriptReportEntity>) o;


                // A successful response still counts as a network error when its msg is exactly
                // "Read timed out" or the device is offline. For example, code 1 with msg "Read
                // timed out" reaches the view as ResultCode.NetworkError.code with a null entity,
                // and the msg is kept.
                if ((null == result.msg || !result.msg.equals("Read timed out")) && AppUtils.isNetworkAvailable(context)) {
                    BeltaRaPresenter.this.view.onMusicStartTaskResult(
                            result.code,
                            result.result,
                            result.msg
                    );
                } else {
                    BeltaRaPresenter.this.view.onMusicStartTaskResult(
                            ResultCode.NetworkError.code,
                            null,
                            result.msg
                    );
                }
            }

        });
    }
}

/*
 * Loads one chat scene by its ID and passes the parsed ChatSceneModeEntity to the scene view. The
 * request carries the fixed "deepai" tag and common info encrypted from the view's context.
 * Failures and code-0 responses are also reported to UserManage under the "getchatscene" label.
 */
package com.privatro.baselib.presenters;

import com.alibaba.fastjson.JSON;

import app.adapter.BaseObserver;
import app.core.StringUtils;
import logging.Logger2;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatSceneModeEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;

public final class ChatScenePresenter extends BasePresenter {
    public final Contact.ChatSceneView sceneView;

    public ChatScenePresenter(Contact.ChatSceneView view) {
        super(view);
        this.sceneView = view;
    }

    public final void loadChatScene(String sceneId) {
        String encryptCommonInfo = AttributionHelper.encryptCommonInfo(this.sceneView.getViewContext());
        subscribeObservable(DataService.getInstance().getChatScene("deepai", encryptCommonInfo, sceneId), new BaseObserver(this.sceneView) {
            @Override
            public final void onFail(String message) {
                // A failed request reaches the view as code 500, with the error message and no
                // entity.
                ChatScenePresenter.this.sceneView.onSceneResult(500, message, null);
                UserManage.reportRequestErrorShort("getchatscene", message);
            }

            @Override
            public final void onSuccess(Object data) {
                HttpResult httpResult = (HttpResult) data;
                // The whole response is serialized with fastjson for the debug log before its
                // result is cast.
                Logger2.debug(StringUtils.newBuilder("wdc getChatCatalogue_").append(JSON.toJSONString(httpResult)).toString());
                ChatScenePresenter.this.sceneView.onSceneResult(httpResult.code, httpResult.msg, (ChatSceneModeEntity) httpResult.result);
                // The view is called for every code; code 0 is also sent to the error reporter.
                if (httpResult.code == 0) {
                    UserManage.reportRequestError("getchatscene", httpResult.msg, "&code=0");
                }
            }
        });
    }
}

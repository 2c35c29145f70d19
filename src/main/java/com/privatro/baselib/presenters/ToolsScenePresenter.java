/*
 * Loads chat tool scenes for a given tag with the "deepai" tag and encrypted common info. It
 * passes the server code, message and scene entity straight to the scene view. Transport failures
 * are mapped to code 500 with no entity.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;

import app.adapter.BaseObserver;

public final class ToolsScenePresenter extends BasePresenter {

    public final Contact.ToolsOrienteerSceneView sceneView;

    public ToolsScenePresenter(Contact.ToolsOrienteerSceneView view){
        super(view);
        this.sceneView = view;
    }

    /**
     * tag is passed unchanged as the request's scene filter. Each call starts a new request, with
     * no guard against overlap.
     */
    public final void loadScenes(final String tag) {
        String token = AttributionHelper.encryptCommonInfo(sceneView.getViewContext());

        subscribeObservable(DataService.getInstance().getChatToolsScene("deepai", token, tag), new BaseObserver(sceneView) {
            @Override
            public final void onSuccess(Object result) {
                final HttpResult<ChatToolsSceneModeEntity> t = (HttpResult<ChatToolsSceneModeEntity>) result;

                // The code is not interpreted here; a code of 0 is additionally logged under
                // getwritescene.
                sceneView.onSceneResult(t.code, t.msg, t.result);
                if (t.code == 0) {
                    UserManage.reportRequestError("getwritescene", t.msg, "&code=0");
                }
            }

            @Override
            public final void onFail(String err) {
                // 500 is a local code for transport failure, with the error text as message.
                sceneView.onSceneResult(500, err, null);
                UserManage.reportRequestErrorShort("getwritescene", err);
            }
        });

    }
}

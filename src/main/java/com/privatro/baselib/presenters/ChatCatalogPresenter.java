/*
 * Loads the chat catalogue with the "deepai" tag and encrypted common info, then passes the code,
 * message and scene list to the catalogue view. Only a server code of 1 gets the list filtered.
 * Any other code passes the raw result through, and transport failures are mapped to code 500.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseObserver;

public final class ChatCatalogPresenter extends BasePresenter {
    public final Contact.ChatCatalogueView catalogueView;

    public ChatCatalogPresenter(Contact.ChatCatalogueView view){
        super(view);
        this.catalogueView = view;
    }

    /**
     * Each call starts a new request, and overlapping calls are not guarded against.
     */
    public final void loadChatCatalogue() {
        String token = AttributionHelper.encryptCommonInfo(catalogueView.getViewContext());
        subscribeObservable(DataService.getInstance().getChatCatalogue("deepai", token), new BaseObserver(catalogueView) {
            @Override
            public final void onSuccess(Object result) {
                final HttpResult<List<ChatCatalogueEntity>> t = (HttpResult<List<ChatCatalogueEntity>>) result;

                int rc = t.code;
                // For code 1, the result is copied into a new list without the entries whose scene
                // key equals "free"; the original order is kept. For example, [free, write,
                // translate] becomes [write, translate].
                if (rc == 1) {
                    // Drop the "free" scene from the catalogue
                    String freeTag = "free";
                    List<ChatCatalogueEntity> targetList = new ArrayList<>();
                    List<ChatCatalogueEntity> raw = t.result;
                    for (ChatCatalogueEntity item : raw) {
                        if (item.getSceneKey().equals(freeTag)) {
                            continue;
                        }
                        targetList.add(item);
                    }
                    catalogueView.onCatalogueResult(t.code, t.msg, targetList);
                } else {
                    // Codes other than 1 pass the server list unfiltered, so a "free" entry can
                    // reach the view here.
                    catalogueView.onCatalogueResult(rc, t.msg, (List) t.result);
                }
                // Reporting happens after the view callback, and only for code 0.
                if (t.code == 0) {
                    UserManage.reportRequestError("getchatdir", t.msg, "&code=0");
                }
            }

            @Override
            public final void onFail(String err) {
                catalogueView.onCatalogueResult(500, err, null);
                UserManage.reportRequestErrorShort("getchatdir", err);
            }
        });
    }
}

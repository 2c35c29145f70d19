/*
 * Turns the outcome of the storyboard frame-list request into a call on listView. A failure is
 * passed on with code -1 and no entity, and a success with the server's code, entity and message.
 * A failure is also always reported under the storyboard_list key.
 */
package storyboard;

import app.adapter.BaseObserver;

import com.privatro.baselib.entities.trailer.MelteFenFrameListEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

public final class FrameListCallback extends BaseObserver {

    public final Contact.MelteFenFrameListDataView listView;

    public FrameListCallback(Contact.MelteFenFrameListDataView baseView, Contact.MelteFenFrameListDataView listView) {
        super(baseView);
        this.listView = listView;
    }

    @Override
    public final void onFail(String errorMsg) {
        listView.onMelteFenFrameListResult(-1, null, errorMsg);
        UserManage.reportRequestErrorShort("storyboard_list", errorMsg);
    }

    @Override
    public final void onSuccess(Object result) {
        // The casts assume result is an HttpResult whose result field holds a
        // MelteFenFrameListEntity; anything else throws ClassCastException.
        HttpResult httpResult = (HttpResult) result;
        MelteFenFrameListEntity listEntity = (MelteFenFrameListEntity) httpResult.result;
        int code = httpResult.code;
        listView.onMelteFenFrameListResult(code, listEntity, httpResult.msg);
        if (code == 0) {
            UserManage.reportRequestError("storyboard_list", httpResult.msg, "&code=0");
        }
    }
}

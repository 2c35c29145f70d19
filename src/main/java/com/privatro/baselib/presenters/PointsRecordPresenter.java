/*
 * Loads one page of points usage history, ten entries per page, with encrypted params and the
 * "deepai" tag through the debug client instance. A requesting flag blocks overlapping loads.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;

import java.util.List;

import app.adapter.BaseObserver;
import app.app.AppInitializer;

public final class PointsRecordPresenter extends BasePresenter {
    public final Contact.PointDataView view4;
    /**
     * True from the start of a load until either callback runs. Calls made during that time are
     * dropped, not queued.
     */
    public boolean requesting = false;

    public PointsRecordPresenter(Contact.PointDataView view) {
        super(view);
        this.view4 = view;
    }

    /**
     * page is a string page index, and "0" marks the first page.
     */
    public final void loadPointsRecord(final String page) {
        if (requesting) return;
        requesting = true;

        AppInitializer.getCurrentActivity();
        final String encryptedParams = AttributionHelper.getEncryptedParams();

        // The page size is fixed at "10".
        subscribeObservable(DataService.getInstanceDebug().getPointsHistoryData("deepai", encryptedParams, page, "10"), new BaseObserver(view4) {
            @Override
            public final void onSuccess(Object o) {
                HttpResult t = (HttpResult) o;
                requesting = false;
                // The last argument tells the view whether this was the first page; for example,
                // page "0" gives true and page "2" gives false.
                view4.onPointsRecordResult(t.code, (List) t.result, t.msg, page.equals("0"));
                if (t.code == 0) {
                    UserManage.reportRequestError("points_use_record", t.msg, "&code=0");
                }
            }

            @Override
            public final void onFail(String msg) {
                requesting = false;
                // Failures always report the first-page flag as true with a null list, whichever
                // page was requested.
                view4.onPointsRecordResult(-1, null, msg, true);
                UserManage.reportRequestErrorShort("points_use_record", msg);
            }

        });
    }
}

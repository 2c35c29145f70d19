/*
 * Stores the server's video report switch in preferences under REPORTVIDEOSWITCH; a failed request
 * leaves the saved value unchanged.
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;
import app.adapter.BaseView;

import com.privatro.baselib.entities.AiBoxReportLogEntity;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.SpConfig;

public final class ReportVideoSwitchCallback extends BaseObserver {
    public ReportVideoSwitchCallback(BaseView baseView) {
        super(baseView);
    }

    @Override
    public final void onFail(String message) {
    }

    @Override
    public final void onSuccess(Object data) {
        // Only offOn equal to 1 stores true; any other value, such as 0 or 2, stores false.
        // apply() writes asynchronously.
        SpConfig.getPrefs().edit().putBoolean("REPORTVIDEOSWITCH", ((AiBoxReportLogEntity) ((HttpResult) data).result).offOn == 1).apply();
    }
}

/*
 * Shows a short toast with the seconds left until a model-switch time derived from a UserBean.
 */
package com.privatro.baselib.mgr;

import android.widget.Toast;

import app.app.AppInitializer;
import app.core.StringUtils;

import com.privatro.baselib.utils.AppUtils;

public final class RemainingTimeToastTask implements Runnable {
    public final UserBean user;

    public RemainingTimeToastTask(UserBean user) {
        this.user = user;
    }

    @Override
    public final void run() {
        UserBean bean = user;
        // 86400000 为一天的毫秒数
        long switchTime = bean.changeModelTime + AppUtils.toBigDecimal(bean.useModelDays).multiply(AppUtils.toBigDecimal(Integer.valueOf(86400000))).longValue();
        long now = System.currentTimeMillis();
        Toast.makeText(AppInitializer.getCurrentActivity(), StringUtils.newBuilder("还差")
                .append((switchTime - now) / 1000).append("秒自动切")
                .toString(), 0).show();
    }
}

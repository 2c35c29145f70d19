/*
 * Handles the server reply to a trailer start request. The loading indicator is hidden first,
 * whatever the result. On code 1 it builds a task record from the returned task id and the last
 * saved script, inserts it through greenDAO, and notifies FragmentCallbackManager when the insert
 * returns a positive row id. Any other code is reported, and a non-empty message is shown as a
 * toast; a message containing a fixed phrase also opens the points top-up prompt.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.privatro.baselib.mgr.FragmentCallbackManager;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;
import app.log.LogUtils;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.trailer.MelteFenTaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;

public final class TrailerTaskStartObserver implements Observer<HttpResult> {
    public final MelteFenBornActivity activity;

    public TrailerTaskStartObserver(MelteFenBornActivity melteFenBornActivity) {
        activity = melteFenBornActivity;
    }

    @Override
    public final void onChanged(HttpResult result) {
        activity.hideLoading();
        // A null result only hides the loading indicator; nothing is reported or shown.
        if (result != null) {
            if (result.code == 1) {
                String taskId = ((MelteFenTaskEntity) result.result).taskId;
                TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(taskId);
                // An existing record with this task id is reused; otherwise a new one is made.
                if (entity == null) {
                    entity = new TrailerTaskEntity();
                }
                String trailerScript = UserManage.getLastTrailerSet().getTrailerScript();
                LogUtils.info("\u8bb0\u5f55\u4e2d\u7684\u5267\u672c\u5185\u5bb9 = " + trailerScript);
                entity.setTaskID(taskId);
                entity.scriptContent = trailerScript;
                // The title is the beginning of the script, at most 25 characters
                entity.scriptTitle = trailerScript.substring(0, Math.min(25, trailerScript.length()));
                // A new task starts with schedule "0", the value the progress views treat as the
                // waiting state.
                entity.schedule = String.valueOf(0);
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                            ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
                }
                if (DbMigrationHelper.daoSession.trailerTaskDao.insert(entity) > 0L) {
                    FragmentCallbackManager.getInstance().notifyChanged();
                }
            } else {
                String msg = result.msg;
                UserManage.reportRequestErrorShort("startTrailerTask", "&msg=" + msg);
                // An empty message is still reported but shows no toast and no prompt.
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains("\u70b9\u6570\u4e0d\u8db3")) {
                        FuncPermChecker.showPointsOverPay();
                    }
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

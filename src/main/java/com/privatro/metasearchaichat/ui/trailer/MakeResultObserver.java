/*
 * Handles the task-detail HTTP result for the make-result page. On code 1 it fills the script
 * preview and full script text, stores the returned video URL on the page's task entity and
 * persists it, hides the loading view, and posts a status update for the stored trailer task. Any
 * other code shows the server message as a short toast, and a null result is ignored.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;

public final class MakeResultObserver implements androidx.lifecycle.Observer {
    public final MelteFenMakeResultActivity activity;

    public MakeResultObserver(MelteFenMakeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is cast without a check, so anything other than an HttpResult throws
        // ClassCastException.
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult != null) {
            if (httpResult.code == 1) {
                MelteFenDetailEntity result = (MelteFenDetailEntity) httpResult.result;
                MelteFenMakeResultActivity activity = this.activity;
                String script = result.script;
                // A null or empty script leaves both the preview and the full script view
                // unchanged.
                if (!TextUtils.isEmpty(script)) {
                    // 预览只显示前25个字符
                    if (script.length() > 25) {
                        // For example, a 40-character script shows characters 0 to 24 here, while
                        // the full view below gets all 40.
                        activity.binding.scriptPreview.setText(script.substring(0, 25));
                    } else {
                        activity.binding.scriptPreview.setText(script);
                    }
                    activity.binding.scriptText.setText(script);
                }
                activity.taskEntity.videoUrl = result.url;
                // The shared DAO session is opened lazily from the application context the first
                // time any caller needs it.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.resolve(ActivityFinisher.getInstance().application));
                }
                DbMigrationHelper.daoSession.trailerTaskDao.update(activity.taskEntity);
                String taskID = activity.taskEntity.taskID;
                activity.binding.loadingView.setVisibility(View.GONE);
                // The task is looked up again by ID, and no status update is posted when that
                // lookup returns null.
                TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(taskID);
                if (entity != null) {
                    activity.runOnUiThread(new ResultStatusUpdater(activity, entity));
                }
            } else {
                Toast.makeText(this.activity, httpResult.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

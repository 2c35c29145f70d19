/*
 * Handles the upload response for a new dance video. On code 1 it refreshes user info, increments
 * the stored make count and saves a record pairing the returned task id with the first local image
 * path. It then hands off to onConfirm. Other codes show a reminder popup or a toast and are
 * reported.
 */
package ui.zaltarel.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.util.ActivityContextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.aipicdance.ZaltaRelRecordEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libpicdance.pop.PopZaltaRelMakingRemind;
import com.privatro.libpicdance.ui.AiZaltaRelUploadInspirationActivity;

import org.greenrobot.greendao.AbstractDao;

/**
 * 上传结果观察者，处理网络响应。
 */
public final class UploadResultObserver implements Observer<String> {
    public final AiZaltaRelUploadInspirationActivity activity;

    public UploadResultObserver(AiZaltaRelUploadInspirationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String response) {
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject result = JSON.parseObject(response);
            // 判断返回代码是否为1
            Integer code = result.getInteger("code");
            // code is unboxed for this comparison, so the response must carry a code field.
            if (code == 1) {
                activity.refreshUserInfo();
                // 增加生成次数
                int createCacheNum = SpConfig.getPrefs().getInt("pic_dance_make_num", 0);
                createCacheNum++;
                // 缓存记录更新次数
                SpConfig.getPrefs().edit().putInt("pic_dance_make_num", createCacheNum).commit();

                // 记录生成视频的taskId
                String taskId = result.getString("result");
                // Uses the same lazy session open as LikeStateObserver, so whichever runs first
                // creates the shared session.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrapContext(ActivityFinisher.getInstance().context));
                }
                AbstractDao zaltaRelRecordEntityDao = DbMigrationHelper.daoSession.zaltaRelRecordDao;

                ZaltaRelRecordEntity zaltaRelRecordEntity = new ZaltaRelRecordEntity();
                zaltaRelRecordEntity.taskId = taskId;
                // Only the first inspiration image path is stored, so the list must hold at least
                // one entry.
                zaltaRelRecordEntity.localImgPath = (String) activity.inspiration.getThreeImgPhonePath().get(0);

                zaltaRelRecordEntityDao.insert(zaltaRelRecordEntity);
                // Like the popup's confirm: the history opens on the new task and this screen closes.
                activity.onConfirm();
            } else {
                String errMsg = result.getString("msg");
                if (!TextUtils.isEmpty(errMsg)) {
                    // Only an exact match of this server message opens the reminder popup; any
                    // other wording falls back to a toast.
                    if (errMsg.equals("有跳舞的视频在运行或排队中,请稍后重试")) {
                        // The popup is created once and kept on the activity, so repeated failures
                        // reuse the same instance.
                        if (activity.remindPop == null) {
                            activity.remindPop = new PopZaltaRelMakingRemind(activity);
                        }
                        PopZaltaRelMakingRemind remindPop = activity.remindPop;
                        remindPop.listener = activity;
                        remindPop.showPopupWindow();
                    } else {
                        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                // Every failing code is reported, even when msg is empty, with the code appended
                // as a query-style parameter.
                UserManage.reportRequestError("danceStyleConfig", errMsg, "&code=" + code);
            }
        }
    }
}

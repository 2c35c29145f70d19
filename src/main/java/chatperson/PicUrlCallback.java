/*
 * Turns a finished file result into a debug task entry. It builds a query entity marked successful
 * and a type 2 character entity that share the task id "Debug", the result URL and the source URL.
 * Both are then handed to a MediaTaskRunnable in mode 2 on the activity's UI thread.
 */
package chatperson;

import android.app.Activity;

import app.media.MediaTaskRunnable;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;
import com.privatro.libaiperson.entities.DallaVoQueryCharEntity;

public final class PicUrlCallback implements FileUtils.FileResultCallback {
    public final String sourceUrl;
    public final DallaVoMakeActivity activity;

    public PicUrlCallback(DallaVoMakeActivity activity, String sourceUrl) {
        this.sourceUrl = sourceUrl;
        this.activity = activity;
    }

    @Override
    public void onResult(String url) {
        String imageUrl = this.sourceUrl;
        Activity activity = this.activity;

        // 初始化 DallaVoQueryCharEntity 对象
        DallaVoQueryCharEntity entity = new DallaVoQueryCharEntity();
        entity.taskId = "Debug";
        entity.setResultSuccess();
        entity.pic_url = url;
        entity.sourceUrl = imageUrl;

        // 初始化 DallaVoCharacterEntity 对象
        DallaVoCharacterEntity characterEntity = new DallaVoCharacterEntity(2);
        characterEntity.taskId = entity.taskId;
        characterEntity.pic_url = url;
        characterEntity.sourceUrl = imageUrl;

        // 使用 runOnUiThread 来执行 MediaTaskRunnable
        activity.runOnUiThread(new MediaTaskRunnable(activity, characterEntity, entity, 2));
    }
}

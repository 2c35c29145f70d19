/*
 * Opens the board-change screen for one history row, but only when the list is not in select mode.
 * Before launching, it makes sure a task record exists for the video's taskId, creating one from
 * the entity if the lookup returns null. It then starts AiChangeTrailerBoardListActivity from the
 * current foreground activity, passing only the taskId as the "KEY_BUNDLE_DATA" extra. Unlike most
 * row listeners, it does not require the adapter's callback to be set.
 */
package trailer.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

import app.app.AppInitializer;

public final class ChangeBoardClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public ChangeBoardClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        if (!adapter.selectMode) {
            if (UserManage.getTrailerTaskEntity(entity.taskId) == null) {
                TrailerManage.createTaskEntity(entity);
            }
            Activity currentActivity = AppInitializer.getCurrentActivity();
            String taskId = entity.taskId;
            Intent intent = new Intent(currentActivity, AiChangeTrailerBoardListActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", taskId);
            currentActivity.startActivity(intent);
        }
    }
}

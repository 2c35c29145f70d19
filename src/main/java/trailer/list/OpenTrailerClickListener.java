/*
 * Handles a row's save action by handing the video to the hosting TrailerListFragment. The tap
 * does nothing in select mode or when the adapter has no callback, even though the callback itself
 * is never invoked. Otherwise it sets the entity as the fragment's currentVideo and creates a task
 * record for its taskId if none exists. Only then does it call
 * TrailerListFragment.saveVideoToPhone. The adapter's host must be a TrailerListFragment, or the
 * cast throws.
 */
package trailer.list;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;

public final class OpenTrailerClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public OpenTrailerClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        TrailerHistoryAdapter adapter = OpenTrailerClickListener.this.adapter;
        if (adapter.selectMode) {
            return;
        }
        TrailerHistoryAdapter.ItemCallback callback = adapter.callback;
        if (callback != null) {
            VideoDetailEntity videoEntity = OpenTrailerClickListener.this.entity;
            TrailerListFragment fragment = (TrailerListFragment) adapter.host;
            fragment.currentVideo = videoEntity;
            if (UserManage.getTrailerTaskEntity(videoEntity.taskId) == null) {
                TrailerManage.createTaskEntity(videoEntity);
            }
            TrailerListFragment.saveVideoToPhone(fragment, videoEntity);
        }
    }
}

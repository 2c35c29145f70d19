/*
 * Adapter for the works list from which videos are chosen, binding CalnoVikHistoryItemEntity rows
 * to item_pic_sing_works_record with a cover, a date and a check box. Each row gets a
 * PreviewClickListener on its show area and a ChooseClickListener on its check area. The enabled
 * state set here is what ChooseClickListener reads to refuse more picks. setData hands the list to
 * the main thread through handler.
 */
package app.calnovik.list;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicsing.R;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import java.util.List;
import java.util.concurrent.Executors;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

public final class RalriTraWorksAdapter extends BaseAdapter {
    /**
     * Bound to the main looper, so runnables posted by postData run on the main thread.
     */
    public final Handler handler;
    public WorksActionListener listener;

    public interface WorksActionListener {
    }

    /**
     * Posts a DataRunnable with kind 1 to the main thread; it may be called from any thread.
     */
    public void postData(List list) {
        this.handler.post(new DataRunnable(this, list, 1));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public RalriTraWorksAdapter(FragmentActivity fragmentActivity, WorksActionListener worksActionListener) {
        super(fragmentActivity);
        this.listener = worksActionListener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_pic_sing_works_record;
    }

    /**
     * Submits a task to a new cached thread pool that only calls postData, so the list reaches the
     * adapter later on the main thread rather than before setData returns.
     */
    public final void setData(final List list) {
        Executors.newCachedThreadPool().submit(new Runnable() {
            @Override
            public final void run() {
                RalriTraWorksAdapter.this.postData(list);
            }
        });
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = (CalnoVikHistoryItemEntity) obj;
        ImageView coverImage = (ImageView) baseViewHolder.getView(R.id.img_normal_pic);
        View showArea = baseViewHolder.getView(R.id.view_show_area);
        View checkArea = baseViewHolder.getView(R.id.view_check_area);
        TextView dateTimeText = (TextView) baseViewHolder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_img_video_edit);
        dateTimeText.setText(TextUtils.isEmpty(calnoVikHistoryItemEntity.retryTime) ? "" : calnoVikHistoryItemEntity.retryTime);
        checkBox.setChecked(calnoVikHistoryItemEntity.checked);
        // Checked rows stay enabled so they can be unchecked; unchecked rows are disabled while
        // the user's hasVideoCannotUpload flag is set, which makes ChooseClickListener show its
        // toast instead of toggling.
        checkBox.setEnabled(true);
        if (!calnoVikHistoryItemEntity.checked) {
            checkBox.setEnabled(!UserManage.getUserBean().hasVideoCannotUpload);
        }
        // The cover loads through the current activity from AppInitializer, not through the
        // adapter's context.
        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), coverImage, calnoVikHistoryItemEntity.pic_url, true);
        // Tapping the show area opens the preview, which clicks checkArea to select the item.
        showArea.setOnClickListener(new PreviewClickListener(this, calnoVikHistoryItemEntity, position, checkArea));
        checkArea.setOnClickListener(new ChooseClickListener(this, checkBox, calnoVikHistoryItemEntity, position));
    }
}

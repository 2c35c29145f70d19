/*
 * Lists the user's PPT tasks and binds title, time, wait estimate, selection box and a status
 * overlay for each ElvoLiaTaskEntity. Covers for unfinished tasks come through loadCover, which
 * reuses a stored local copy found in the resource DAO or starts a download. The click listeners
 * read selectionMode, allSelected, callback and each task's checked flag at tap time. refreshItem
 * and setAllSelected change the data and then ask the base adapter to redraw.
 */
package app.ppt.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import logging.LogHelper;
import common.StringBuilderHelper;

import com.privatro.baselib.db.greendao.ElvoLiaResourceEntityDao;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.elvolia.ElvoLiaResourceEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;

import java.util.List;

public final class HistoryAdapter extends BaseAdapter<ElvoLiaTaskEntity> {
    public Context ctx;
    /**
     * When true, rows show check boxes, and taps toggle selection instead of opening or retrying.
     */
    public boolean selectionMode;
    /**
     * The click listeners cast this to ElvoLiaHistoryFragment; while it is null, taps outside
     * selection mode do nothing.
     */
    public HistoryCallback callback;
    /**
     * While true, convert also checks every selectable row it binds.
     */
    public boolean allSelected;

    public HistoryAdapter(FragmentActivity context, HistoryCallback dg) {
        super(context);
        ctx = context;
        callback = dg;
    }

    // 加载封面图：本地已缓存则直接使用，否则下载到本地
    public void loadCover(ElvoLiaTaskEntity task, ImageView ivCover) {
        String coverUrl = task.coverUrl;
        // 创建封面回调对象
        CoverCallback holder = new CoverCallback(task, ivCover, this);
        // Scans every stored resource for one whose imgUrl equals the cover URL. The first match
        // supplies the local path and returns without downloading.
        ElvoLiaResourceEntityDao dao = DbMigrationHelper.getDaoSession().elvoLiaResourceDao;
        for (ElvoLiaResourceEntity resource : dao.loadAll()) {
            if (resource.imgUrl.equals(coverUrl)) {
                String localImgUrl = resource.localImgUrl;
                ((Activity) holder.adapter.ctx).runOnUiThread(new CoverBitmapRunnable(holder, localImgUrl));
                return;
            }
        }
        // The file name joins the pptBg dir, photo_, the current millisecond time and the text
        // after the URL's last dot. For example, a URL ending in b.png at time 12345 gives
        // pptBg/photo_12345.png.
        String outPath = FileUtils.getAiboxFilesDir(AppInitializer.appContext, "pptBg") + "/photo_" + System.currentTimeMillis() + "."
                + coverUrl.substring(coverUrl.lastIndexOf(".") + 1);
        FileDownParam param = new FileDownParam();
        param.setOutPath(outPath);
        param.setUrl(coverUrl);
        param.setOnFileWriteCallback(new CoverWriteCallback(outPath, coverUrl, dao, holder));
        FileUtils.downloadByParam(param);
    }


    // 刷新项
    public void refreshItem(ElvoLiaTaskEntity newItem) {
        LogHelper.appendAndLog(StringBuilderHelper.of("wdc 刷新adapter结果_refreshItemData_id="), newItem.taskId);
        List<ElvoLiaTaskEntity> ls = data;
        // Matches by taskId and replaces only the first matching row; if no row matches, neither
        // the list nor the view changes.
        for (int i = 0; i < ls.size(); i++) {
            if (ls.get(i).taskId.equals(newItem.taskId)) {
                ls.set(i, newItem);
                notifyItemChangedOnMain(i);
                return;
            }
        }
    }

    public void setAllSelected(boolean allSelected) {
        // Returns early when the flag is unchanged, so repeated calls cause no redraw.
        if (allSelected == this.allSelected) return;

        if (!allSelected) {
            this.allSelected = false;
            for (ElvoLiaTaskEntity task : data) {
                task.checked = false;
            }
        } else {
            // Selecting all skips status-50 tasks and leaves their flag as it was; convert then
            // forces it false. For example, statuses 100, 50 and 120 end up checked, unchecked and
            // checked.
            for (ElvoLiaTaskEntity task : data) {
                if (task.taskStatus != 50 ) {
                    task.checked = true;
                }
            }
        }
        this.allSelected = allSelected;
        notifyDataSetChangedOnMain();
    }

    @Override
    public void convert(BaseViewHolder holder, ElvoLiaTaskEntity entity, int pos) {
        ImageView cover = holder.getView(R.id.img_cover);
        ConstraintLayout con_making = holder.getView(R.id.con_making); // 制作中
        ConstraintLayout con_fail = holder.getView(R.id.con_fail); // 制作失败
        TextView tv_time = holder.getView(R.id.tv_addtime);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_need_wait = holder.getView(R.id.tv_need_wait);
        CheckBox box = holder.getView(R.id.sel_ppt);
        LinearLayout l_view_manage = holder.getView(R.id.l_view_manage);
        TextView tv_retry_btn = holder.getView(R.id.tv_retry_btn);
        TextView tv_fail_hint = holder.getView(R.id.tv_fail_hint);
        // Both overlays are hidden first because a recycled row may still show the last task's
        // overlay; at most one is shown again below.
        con_fail.setVisibility(View.GONE);
        con_making.setVisibility(View.GONE);

        // 绑定数据到视图
        tv_title.setText(entity.title); // 标题
        tv_time.setText(entity.addTime); // 时间
        // preDoneTime is shown in seconds for VIP users and in minutes otherwise, so 30 reads
        // 预计需要30秒 for a VIP.
        tv_need_wait.setText("预计需要" + entity.preDoneTime + (UserManage.isVip() ? "秒" : "分钟")); // 等待时间
        if (selectionMode) { // 多选
            box.setVisibility(View.VISIBLE); // 选择框可见
            if (entity.taskStatus != 50) { // 制作中不可选择
                box.setBackground(context.getDrawable(R.drawable.selector_ppt_list_checked)); // 设置选择框背景图
                // Binding writes the resolved state back to the entity, so entity.checked matches
                // what the box shows.
                if (allSelected || entity.checked) { // 如果全选或者该项被选中
                    entity.checked = true; // 设置该项选中状态为true
                    box.setChecked(true); // 设置选择框选中状态为true
                } else {
                    entity.checked = false; // 设置该项选中状态为false
                    box.setChecked(false); // 设置选择框选中状态为false
                }
            } else {
                entity.checked = false; // 设置该项选中状态为false
                box.setBackground(context.getDrawable(com.privatro.baselib.R.mipmap.sel_pic_d)); // 设置选择框背景图为禁用状态图
            }

        } else { // 非多选模式
            box.setVisibility(View.GONE); // 选择框不可见
        }

        // 根据任务状态进行图片加载和显示
        if (entity.taskStatus == 50 || entity.taskStatus == 0) {
            // Status 50 or 0 shows the making overlay, statuses above 100 show the failure
            // overlay, and 100 loads the cover URL directly. Any other status, such as 75, shows
            // no overlay and loads no cover.
            con_making.setVisibility(View.VISIBLE); // 制作中视图可见
            loadCover(entity, cover); // 加载封面图
        } else if (entity.taskStatus > 100) {
            con_fail.setVisibility(View.VISIBLE); // 失败视图可见
            tv_fail_hint.setText(entity.failReason); // 失败原因
            // A canRetry value of 1 is the only one that shows the retry button.
            if (entity.canRetry == 1) {
                tv_retry_btn.setVisibility(View.VISIBLE); // 重试按钮可见
            } else {
                tv_retry_btn.setVisibility(View.GONE); // 重试按钮不可见
            }
            loadCover(entity, cover); // 加载封面图
        } else if (entity.taskStatus == 100) {
            // 制作完成
            ImageLoader.loadImageOptional(ctx, cover, entity.coverUrl, true); // 加载封面图
        }

        // New listeners are attached on every bind so each one captures this row's entity. The box
        // is passed so a tap can flip it without a rebind.
        l_view_manage.setOnClickListener(new HistoryItemClickListener(this, entity, box));
        tv_retry_btn.setOnClickListener(new RetryClickListener( this,entity));
    }

    @Override
    public int getLayoutId(int vt) {
        return R.layout.ppt_history_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * This interface declares no methods; the listeners cast the callback to reach the fragment's
     * members.
     */
    public interface HistoryCallback {
    }



}

/*
 * Lists permission explanations in a vertical `RecyclerView` and reacts to long presses on its
 * rows. `createContentView` builds an `ImageRowBinding` from the close image, the list and the top
 * background view. `initViews` takes the close button and the list out of that binding. `initData`
 * builds a fixed list of entries and attaches a `PermissionAdapter`, registering this activity as
 * its long-click listener. A long press on id 10 opens the system app-details settings, id 3 does
 * nothing, and any other id shows a `PermissionSetReminder` popup with the row's name and reminder
 * text.
 */
package com.privatro.metasearchaichat.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageRowBinding;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.PermissionSetEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PermissionSetReminder;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PermissionAdapter;

import app.core.ResultFilter;
import app.core.StringUtils;
import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * ai盒子 - 危险权限说明
 */
public class PermissionSetActivity extends BaseBindActivity<BasePresenter> implements BaseViewHolder.OnItemLongClickListener {
    public static final int PERMISSION_NONE = 0;

    /**
     * Assigned in `initViews` from the binding; `initData` attaches the adapter to it, so
     * `initViews` must run first.
     */
    public RecyclerView recyclerView;
    public ImageView backButton;

    /**
     * Created in `createContentView`; it is the only source for the two view fields.
     */
    public ImageRowBinding binding;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission_set, null, false);
        // `id` follows each lookup, so the exception names the first view that is missing.
        int id = R.id.img_page_close;
        ImageView backImage = (ImageView) ViewFinder.findChild(R.id.img_page_close, view);
        if (backImage != null) {
            id = R.id.recycler_perm_view;
            RecyclerView listView = (RecyclerView) ViewFinder.findChild(R.id.recycler_perm_view, view);
            if (listView != null) {
                id = R.id.view_top_bg;
                View statusBarView = ViewFinder.findChild(R.id.view_top_bg, view);
                if (statusBarView != null) {
                    // The root must be a `ConstraintLayout`. The binding is stored in the field
                    // and its root becomes the content view.
                    return (binding = new ImageRowBinding((ConstraintLayout) view, backImage, listView, statusBarView, 2)).getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void initViews() {
        backButton = binding.imageView;
        // `contentView` is cast back to `RecyclerView`.
        recyclerView = (RecyclerView) binding.contentView;

        backButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        List<PermissionSetEntity> list = new ArrayList<>();
        // The ids given here (1, 2, 10 and 3) are what `onItemLongClick` dispatches on. Entry 10
        // is built with a name only.
        list.add(new PermissionSetEntity(1, "相册/存储权限", "关闭后，将无法上传图片或视频进行AI生成，也无法下载已生成的作品"));
        list.add(new PermissionSetEntity(2, "麦克风权限", "关闭后，将无法再使用聊一聊以及AI工具中的语音输入功能"));
        list.add(new PermissionSetEntity(10, "其他权限"));
        // 仅 oppo 与 lanvanor 渠道展示生物信息授权开关
        String channel = UserManage.getUmChannel();
        // Requires `getUmChannel()` to return non-null, or `equals` throws. When it matches, entry
        // 3 is added last, after the "other" entry.
        if (channel.equals("oppo") || channel.equals("lanvanor")) {
            list.add(new PermissionSetEntity(3, "生物信息授权开关", "关闭后，将无法再使用聊一聊以及AI工具中的语音输入功能"));
        }
        BaseAdapter baseAdapter = new PermissionAdapter(this);
        // The listener is set before items are supplied, so every row gets long-press handling.
        baseAdapter.itemLongClickListener = this;
        baseAdapter.setItems(list);
        // A vertical linear layout manager is applied before the adapter is attached.
        ResultFilter.applyLinearLayout(RecyclerView.VERTICAL, recyclerView);
        recyclerView.setAdapter(baseAdapter);
    }

    @Override
    public final void onItemLongClick(BaseViewHolder holder, Object data, int position) {
        // The cast relies on the adapter holding only `PermissionSetEntity` items, as `initData`
        // supplies.
        PermissionSetEntity typeBean = (PermissionSetEntity) data;
        // 跳转应用设置页面
        if (typeBean.id == 10) {
            // Id 10 goes straight to system settings without any popup.
            openAppSettings();
        } else if (typeBean.id != 3) {
            String name = typeBean.name;
            String remind = typeBean.remind;
            // The popup is filled with the row's name and reminder text and given a callback bound
            // to this activity before it is shown.
            PermissionSetCallback callback = new PermissionSetCallback(this);
            PermissionSetReminder reminder = new PermissionSetReminder(this);
            reminder.nameView.setText(name);
            reminder.remindView.setText(remind);
            reminder.callback = callback;
            reminder.showPopupWindow();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The close image is the only view this activity registers for clicks.
        if (v == backButton) {
            finish();
        }
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the URI as "package:" followed by the app's own package name, which the
        // details-settings action needs to open this app's page.
        Uri uri = Uri.parse(StringUtils.newBuilder("package:").append(getPackageName()).toString());
        intent.setData(uri);
        startActivity(intent);
    }
}

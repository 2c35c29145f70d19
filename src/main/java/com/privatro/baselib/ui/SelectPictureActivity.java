/*
 * Lists local pictures in a four-column grid and passes the one the user picks back to the screen
 * that opened it. onResume runs loadPictures once, which points the shared BackgroundDispatcher's
 * handler at messageHandler and submits a task to its executor. When a message with what 0 or 1
 * arrives, handleMessage builds the list from the dispatcher's pendingItems, appends an add-more
 * tile and fills the adapter. A long press on an item's check view marks it and enables the
 * confirm button, while a long press on the item itself picks it at once. handleSelection checks
 * the file, then either finishes with the picture as a result or hands it to the static
 * pickCallback, depending on funKey.
 */
package com.privatro.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ImgVideoSelectPicParam;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.pop.PopTopReminder;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.StatusBarHelper;

import app.adapter.BaseViewHolder;
import app.core.StringUtils;
import app.crop.MediaAdapter;
import app.databinding.ListPanelBinding;
import app.download.LocalMediaCallback;
import app.aitool.model.AiFeatureTab;
import contract.PermissionRequestContract;

import app.ui.events.SelectPictureRefreshListener;

import logging.Logger2;

import json.JsonParser;

import click.ClickUtils;

import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import razerdp.basepopup.BasePopupWindow;

public class SelectPictureActivity extends BaseBindActivity<BasePresenter> implements BaseViewHolder.OnItemLongClickListener,
        BaseViewHolder.OnItemChildLongClickListener, MediaAdapter.MediaAdapterListener {

    /**
     * Static, so it outlives each activity instance; every start() call replaces it, and
     * handleSelection null-checks it before each use.
     */
    public static LocalMediaCallback pickCallback;
    public TextView confirmButton;
    /**
     * Feature id from the fun_key extra; handleSelection compares it with AiFeatureTab ids to
     * choose how the pick is returned.
     */
    public int funKey;
    public MediaAdapter adapter;
    /**
     * Same list object as the dispatcher's pendingItems, not a copy, so appending tiles or extra
     * photos changes the dispatcher's list too, and loadPictures clearing that list empties this
     * one.
     */
    public List<LocalPictureVideoResult> pictures;
    /**
     * Group string from the param_key extra, passed back with every callback and, for the
     * image-to-video feature, parsed as JSON.
     */
    public String paramKey;
    /**
     * Optional pictures from the other_photos extra, appended after the scanned ones.
     */
    public ArrayList otherPhotos;
    public PopTopReminder reminderPopup;
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public ListPanelBinding binding;
    /**
     * Set by either long-press handler and read by handleSelection, which may fill in its filePath
     * from its uri.
     */
    public LocalPictureVideoResult selectedPicture;
    public Boolean onlyShowOwnPics;
    /**
     * Set on the first onResume so loadPictures runs once per instance, not on every return to the
     * screen.
     */
    public boolean permissionRequested;

    /**
     * The callback is stored before launching; group and landMark travel as the param_key and
     * fun_key extras.
     */
    public static void start(Activity activity, String group, int landMark, LocalMediaCallback callback) {
        pickCallback = callback;
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra("param_key", group);
        intent.putExtra("fun_key", landMark);
        activity.startActivity(intent);
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View itemView, Object model, int position) {
        LocalPictureVideoResult pictureVideoResult = (LocalPictureVideoResult) model;

        // Only the check view inside the item selects it; long presses on other children do
        // nothing.
        if (itemView == holder.getView(R.id.view_click_check)) {
            this.confirmButton.setText(R.string.string_tjyc_correct_select);
            this.confirmButton.setEnabled(true);
            this.confirmButton.setOnClickListener(this);
            this.selectedPicture = pictureVideoResult;

            if (!TextUtils.isEmpty(pictureVideoResult.fileName)) {
                Toast.makeText(this, StringUtils.newBuilder("文件名：")
                        .append(pictureVideoResult.fileName).toString(), Toast.LENGTH_SHORT).show();
            }
            Logger2.logDebug(StringUtils.newBuilder("asmith 选中文件路径：")
                    .append(pictureVideoResult.filePath).toString());
            Logger2.logDebug("asmith 选中文件大小：" + Formatter.formatFileSize(this, pictureVideoResult.size));

            // The previously selected cell is redrawn first, then the new position is recorded and
            // redrawn, so the old cell drops its mark and the new one gains it. Example: moving
            // from 2 to 5 refreshes cell 2, then cell 5.
            MediaAdapter mediaAdapter = this.adapter;
            mediaAdapter.notifyItemChangedOnMain(mediaAdapter.selectedPosition);
            mediaAdapter.selectedPosition = position;
            mediaAdapter.notifyItemChangedOnMain(position);
        }
    }

    @Override
    public final void onItemLongClick(BaseViewHolder holder, Object model, int position) {
        LocalPictureVideoResult pictureVideoResult = (LocalPictureVideoResult) model;
        // Loading is shown before the fast-click check; a repeated tap inside the guard's window
        // skips the selection.
        showLoading();
        if (!ClickUtils.isFastClick(holder.itemView)) {
            Logger2.logDebug("jdoe onItemClick");
            this.selectedPicture = pictureVideoResult;
            handleSelection();
        }
    }

    /**
     * A new popup is built only when none exists or the current one is hidden, so repeated calls
     * while it shows do nothing.
     */
    public final void showPermissionReminder() {
        BasePopupWindow basePopupWindow = this.reminderPopup;
        if (basePopupWindow == null || !basePopupWindow.isShowing()) {
            PopTopReminder topReminder = new PopTopReminder(this);
            this.reminderPopup = topReminder;
            topReminder.tvMessage.setText(getString(R.string.string_request_album_read_permission));
            this.reminderPopup.showPopupWindow();

            // After 300 ms, API 34 and up request the storage permission through the launcher;
            // below that only a toast is shown, with the same text for both older branches. This
            // Runnable runs straight from the handler queue and does not pass through
            // handleMessage.
            messageHandler.postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    this.permissionLauncher.launch(PermissionChecker.getStoragePermission());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(this, "请去设置中授予存储权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请去设置中授予存储权限", Toast.LENGTH_SHORT).show();
                }
            }, 300);
        }
    }

    /**
     * Main-looper handler that receives the listing results; every message hides loading first,
     * whatever its what code.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            hideLoading();
            switch (message.what) {
                case 0:
                    // Code 0 refreshes only when permission is held; the add-more tile goes last
                    // and the grid scrolls to it, so 7 pictures plus the tile give 8 items and a
                    // scroll to position 7.
                    if (PermissionChecker.hasPermission()) {
                        BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.getInstance(SelectPictureActivity.this);
                        SelectPictureActivity.this.pictures = backgroundDispatcher.pendingItems;
                        LocalPictureVideoResult pictureVideoResult = new LocalPictureVideoResult();
                        pictureVideoResult.isAddDoor = true;
                        SelectPictureActivity.this.pictures.add(pictureVideoResult);
                        SelectPictureActivity.this.adapter.setItems(SelectPictureActivity.this.pictures);
                        binding.recyclerView.scrollToPosition(pictures.size() - 1);
                    }
                    break;
                case 1:
                    // Code 1 rebuilds the list: scanned items are dropped when
                    // only_show_oneself_pics was set, other_photos are appended, and the add-more
                    // tile is added only with permission. The adapter update is posted to the
                    // RecyclerView, so it runs on a later main-loop turn.
                    try {
                        BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.getInstance(SelectPictureActivity.this);
                        SelectPictureActivity.this.pictures = backgroundDispatcher.pendingItems;
                        Logger2.logDebug("asmith pic list size = > " + SelectPictureActivity.this.pictures.size());
                        if (SelectPictureActivity.this.onlyShowOwnPics) {
                            SelectPictureActivity.this.pictures.clear();
                        }
                        if (SelectPictureActivity.this.otherPhotos != null) {
                            SelectPictureActivity.this.pictures.addAll(SelectPictureActivity.this.otherPhotos);
                        }
                        if (PermissionChecker.hasPermission()) {
                            LocalPictureVideoResult pictureVideoResult = new LocalPictureVideoResult();
                            pictureVideoResult.isAddDoor = true;
                            SelectPictureActivity.this.pictures.add(pictureVideoResult);
                        }
                        binding.recyclerView.post(() -> {
                            adapter.setData(pictures);
                            adapter.notifyDataSetChangedOnMain();
                            binding.recyclerView.scrollToPosition(pictures.size() - 1);
                        });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * The dispatcher's shared list is cleared and its handler field points here before the new
     * task is submitted.
     */
    public final void loadPictures() {
        showLoading();
        BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.getInstance(this);
        backgroundDispatcher.handler = this.messageHandler;
        backgroundDispatcher.pendingItems.clear();
        // Shutting the old pool down lets a running task finish but takes no new work; the new
        // cached pool runs the fresh task.
        if (!backgroundDispatcher.executor.isShutdown()) {
            backgroundDispatcher.executor.shutdown();
            backgroundDispatcher.executor = Executors.newCachedThreadPool();
        }
        backgroundDispatcher.executor.submit(new com.google.android.material.textfield.l_2(backgroundDispatcher, 2));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Logger2.logDebug("正常执行");
        // The fast-click guard covers every view handled here, so a rapid second tap is logged and
        // dropped.
        if (ClickUtils.isFastClick(view)) {
            Logger2.logDebug("点的太快了!!");
            return;
        }

        if (view == this.confirmButton) {
            // Confirm needs a network connection; without one only a toast is shown and the
            // selection stays.
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            } else {
                handleSelection();
            }
        } else if (view == this.binding.imageView) {
            finish();
        } else if (view == this.binding.container) {
            // Opens this app's system details page, where permissions can be granted by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecked on each resume, so the container's visibility follows permission changes made
        // in system settings.
        if (PermissionChecker.hasPermission()) {
            this.binding.container.setVisibility(View.VISIBLE);
        } else {
            this.binding.container.setVisibility(View.GONE);
        }

        if (!permissionRequested) {
            permissionRequested = true;
            loadPictures();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_select_picture, null, false);
        int id = R.id.c_hint_open_permission;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findView(id, inflate);
        if (linearLayoutCompat != null) {
            id = R.id.img_page_close;
            ImageView imageView = (ImageView) ViewFinder.findView(id, inflate);
            if (imageView != null) {
                id = R.id.recycler_view_picture;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, inflate);
                if (recyclerView != null) {
                    id = R.id.tv_correct_select;
                    TextView textView = (TextView) ViewFinder.findView(id, inflate);
                    if (textView != null) {
                        id = R.id.tv_title;
                        // tv_title and view_top_bg are only checked for presence and are not
                        // stored in the binding.
                        if (ViewFinder.findView(id, inflate) != null) {
                            id = R.id.view_bottom_bg;
                            View bottomBgView = ViewFinder.findView(id, inflate);
                            if (bottomBgView != null) {
                                id = R.id.view_status_bar;
                                View statusBarView = ViewFinder.findView(id, inflate);
                                if (statusBarView != null) {
                                    id = R.id.view_top_bg;
                                    if (ViewFinder.findView(id, inflate) != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                                        this.binding = new ListPanelBinding(rootLayout, linearLayoutCompat, imageView, recyclerView, textView, bottomBgView, statusBarView);
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup tried, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.color_121212), false);
        this.binding.panelThree.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(this);

        this.paramKey = getIntent().getStringExtra("param_key");
        this.funKey = getIntent().getIntExtra("fun_key", 0);
        this.otherPhotos = getIntent().getParcelableArrayListExtra("other_photos");
        this.onlyShowOwnPics = getIntent().getBooleanExtra("only_show_oneself_pics", false);
        this.adapter = new MediaAdapter(this, 0, this);
        // Four columns; long presses reach this activity through the two listener fields set just
        // below.
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.adapter.itemLongClickListener = this;
        this.adapter.itemChildLongClickListener = this;

        this.binding.imageView.setOnClickListener(this);
        // The confirm button starts disabled, and onItemChildLongClick enables it once a picture
        // is marked.
        this.confirmButton = this.binding.titleText;
        this.confirmButton.setEnabled(false);
        this.binding.primaryView.setOnClickListener(this);
        this.binding.container.setOnClickListener(this);

        PermissionRequestContract contract = new PermissionRequestContract();

        // registerForActivityResult must be called before the activity reaches STARTED, so it is
        // done during setup; results go to SelectPictureRefreshListener.
        this.permissionLauncher = registerForActivityResult(contract, new SelectPictureRefreshListener(this));
    }

    @Override
    public final void initData() {

    }

    /** The add-more tile asks for access to more pictures. */
    @Override
    public final void onAddMoreClicked() {
        this.permissionLauncher.launch(PermissionChecker.getStoragePermission());
    }

    @Override
    public final void releaseResources() {

    }

    /**
     * Checks the selected picture, then returns it according to funKey; loading is hidden here
     * only on failure.
     */
    public final void handleSelection() {
        // Valid when the stored path is a readable, non-empty file, or a path can be resolved from the URI
        boolean isFileValid = selectedPicture != null && (
                !TextUtils.isEmpty(selectedPicture.filePath) &&
                        new File(selectedPicture.filePath).isFile() &&
                        new File(selectedPicture.filePath).canRead() &&
                        new File(selectedPicture.filePath).length() > 0L ||
                        selectedPicture.uri != null &&
                                !TextUtils.isEmpty(selectedPicture.filePath =
                                        FileUtils.getPathFromUriWithAppContext(
                                                selectedPicture.uri))
        );

        // The uri branch is tried only when the file checks fail, and it writes the resolved path
        // back into selectedPicture.filePath, so the picture passed on carries that path. With no
        // selection or no usable source, a toast asks for a new pick and the picker stays open.
        if (!isFileValid) {
            hideLoading();
            Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
        } else if (this.funKey == AiFeatureTab.AI_PIC_SING.id) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("KEY_BUNDLE_DATA", selectedPicture);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else if (this.funKey == AiFeatureTab.AI_PIC_DANCE.id) {
            if (pickCallback != null) {
                pickCallback.onMediaSelected(selectedPicture, this.paramKey);
            }
            finish();
        } else if (this.funKey == AiFeatureTab.AI_IMG_VIDEO.id) {
            // paramKey is parsed as ImgVideoSelectPicParam; if the result is null, nothing is
            // delivered and the picker stays open.
            ImgVideoSelectPicParam param = (new JsonParser())
                    .parse(this.paramKey, ImgVideoSelectPicParam.class);
            if (param != null) {
                if (pickCallback != null) {
                    pickCallback.onMediaSelected(selectedPicture, this.paramKey);
                }
                finish();
            }
        } else if (this.funKey == AiFeatureTab.AI_PIC_MOSAIC.id ||
                this.funKey == AiFeatureTab.AI_PIC_ENHANCE.id ||
                this.funKey == AiFeatureTab.AI_BLESSING.id ||
                this.funKey == AiFeatureTab.AI_CHAT.id
        ) {
            // Only the enhance feature goes through showFuncUsePerm; when it returns true,
            // delivery and finish are left to the lambda, otherwise they happen right below, as
            // for mosaic, blessing and chat.
            if (this.funKey == AiFeatureTab.AI_PIC_ENHANCE.id &&
                    FuncPermChecker.showFuncUsePerm(() -> {
                        if (pickCallback != null) {
                            pickCallback.onMediaSelected(selectedPicture, this.paramKey);
                        }
                        finish();
                    })
            ) return;
            if (pickCallback != null) {
                pickCallback.onMediaSelected(selectedPicture, this.paramKey);
            }
            finish();
        } else if (this.funKey == AiFeatureTab.AI_VIDEO.id) {
            if (pickCallback != null) {
                pickCallback.onMediaSelected(selectedPicture, this.paramKey);
            }
            finish();
        } else if (this.funKey == AiFeatureTab.AI_DRAWING.id) {
            if (pickCallback != null) {
                pickCallback.onMediaSelected(selectedPicture, this.paramKey);
            }
            finish();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("KEY_BUNDLE_DATA", selectedPicture);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }
}

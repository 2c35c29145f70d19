/*
 * Hosts the upload panel for a custom template. A tap on the upload background checks storage
 * permission, then either opens the in-app video picker or asks for permission. The chosen video
 * returns through onMediaSelected as a file path, which is posted to this view's queue. The
 * constructor must validate the inflated layout first, because it then wires the play widget's
 * audio listener and registers two activity-result launchers on the current activity. Point
 * updates multiply a per-unit rate by a count, persist the result through UserManage and push it
 * to the make activity on its UI thread.
 */
package com.privatro.libaipicsing.widgets;

import com.privatro.libaipicsing.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.util.MainActionRunnable;
import app.util.SecondaryActionRunnable;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.CalnoVikSelfMode;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.ui.SelectVideoActivity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.libaipicsing.CalnoVikMakeActivity;

import views.ViewFinder;

import logging.Logger2;

import h0.WidgetTask;

import common.ContextHolder;

import l0.MusicItemCallback;

import app.app.AppInitializer;

import app.adapter.ModePointsRunnable;

import contract.PickerContract;

import ui.binding.ralritra.RalriTraModePlayBinding;

import app.download.LocalMediaCallback;

import vb.MediaPickCallback;

/**
 * 图生唱自有模板上传控件
 */
public class CalnoVikModeUploadWidget extends FrameLayout implements
        View.OnClickListener, CalnoVikModePlayWidget.AudioExecuteListener, LocalMediaCallback {

    /**
     * Taken from AppInitializer's current activity rather than the constructor's context and cast
     * to BaseBindActivity, so creating the widget while another activity type is in front throws
     * ClassCastException.
     */
    public final BaseBindActivity<?> activity;

    public static final int DEFAULT_MODE = 0;

    public RalriTraModePlayBinding binding;

    // 上传背景视图
    public View uploadBackground;
    public Group loadGroup, uploadGroup;

    // 媒体选择
    public ActivityResultLauncher mediaLauncher;

    // 存储权限
    public ActivityResultLauncher requestPermissionLauncher;

    // 点数回调
    public CustomModePointCallback customModePointCallback;

    /**
     * Last total, computed as pointsPerUnit times a count; setModePoints writes it directly, while
     * updateCustomModePoints recomputes and persists it.
     */
    public int modePoints;
    /**
     * Per-unit rate read by updateCustomModePoints; while it is 0, every update yields 0 and
     * clears the saved mode.
     */
    public int pointsPerUnit;

    /**
     * Embedded player whose audio events come back here through AudioExecuteListener; getAudioPath
     * reads its file path.
     */
    public CalnoVikModePlayWidget playWidget;



    public CalnoVikModeUploadWidget(Context context) {
        this(context, null);
    }

    public CalnoVikModeUploadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalnoVikModeUploadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation uses the unwrapped context, while the activity that owns the launchers comes
        // separately from AppInitializer.
        Context _context = (Context) ContextHolder.unwrap(context);

        activity = ((BaseBindActivity<?>) AppInitializer.getCurrentActivity());

        // Inflated with attachToRoot false, so the root must be added to this FrameLayout
        // explicitly once the checks pass.
        View root = LayoutInflater.from(_context).inflate(R.layout.layout_ai_pic_sing_mode_upload, this, false);
        // Always holds the ID of the view most recently looked up, so when a lookup fails the
        // exception below names that exact view.
        int id;
        // The eight required views are checked in turn; the labeled break leaves the block only
        // when all are found, otherwise control falls through to the throw.
        missingId:
        {
            id = R.id.ai_load;
            AiBoxCircleBallLoadWidget aiLoad = (AiBoxCircleBallLoadWidget) ViewFinder.findView(id, root);
            if (aiLoad != null) {
                id = R.id.ai_mode_play;
                CalnoVikModePlayWidget playWidget = (CalnoVikModePlayWidget) ViewFinder.findView(id, root);
                if (playWidget != null) {
                    id = R.id.container_data;
                    ConstraintLayout containerData = (ConstraintLayout) ViewFinder.findView(id, root);
                    if (containerData != null) {
                        id = R.id.group_load;
                        Group groupLoad = (Group) ViewFinder.findView(id, root);
                        if (groupLoad != null) {
                            id = R.id.group_upload;
                            Group groupUpload = (Group) ViewFinder.findView(id, root);
                            if (groupUpload != null) {
                                id = R.id.tv_load;
                                TextView tvLoad = (TextView) ViewFinder.findView(id, root);
                                if (tvLoad != null) {
                                    id = R.id.tv_upload;
                                    TextView tvUpload = (TextView) ViewFinder.findView(id, root);
                                    if (tvUpload != null) {
                                        id = R.id.view_upload_bg;
                                        View viewUploadBg = ViewFinder.findView(id, root);
                                        if (viewUploadBg != null) {
                                            // Only six views go into the binding; the load
                                            // animation and the two text views must exist but are
                                            // not kept.
                                            binding = new RalriTraModePlayBinding(
                                                    (ConstraintLayout) root,
                                                    playWidget,
                                                    containerData,
                                                    groupLoad,
                                                    groupUpload,
                                                    viewUploadBg
                                            );
                                            uploadBackground = viewUploadBg;
                                            loadGroup = groupLoad;
                                            uploadGroup = groupUpload;
                                            // The local playWidget shadows the field, so the
                                            // explicit this is needed to store it.
                                            this.playWidget = playWidget;
                                            break missingId;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if group_upload is absent, id is R.id.group_upload here and the message
            // ends with its full resource name.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Must follow the block above, because the field is null until it is assigned there.
        playWidget.setOnAudioExecuteListener(this);

        uploadBackground.setOnClickListener(this);
        PickerContract pickMediaStrict = new PickerContract();
        // registerForActivityResult must run before the activity reaches STARTED, so the widget
        // has to be built during the activity's setup; permission results go to MediaPickCallback.
        requestPermissionLauncher = activity.registerForActivityResult(pickMediaStrict,
                new MediaPickCallback(this));
        // GetContent is the system picker used as a fallback from onClick; its results go to
        // MusicItemCallback.
        mediaLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(),
                (androidx.activity.result.ActivityResultCallback) new MusicItemCallback(this, 4));
        this.addView(binding.rootView);

        initUi();
    }


    /**
     * Both runnables are posted rather than run, so they execute on the main thread after the
     * current pass; the play widget's task goes to that widget's own queue.
     */
    public final void initUi() {
        playWidget.post(new MainActionRunnable(this, 12));
        post(new SecondaryActionRunnable(this, 10));
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v == uploadBackground) {
            // 选择视频上传
            int status = PermissionChecker.checkStorageStatus(activity);

            // Statuses 1 and 2 open the in-app picker, 3 goes through the permission paths, and
            // any other value does nothing.
            switch (status) {
                case 1:
                case 2:
                    LocalMediaCallback callback = SelectVideoActivity.pickCallback;
                    Activity current = AppInitializer.getCurrentActivity();
                    // The picker reports through a static field, so this widget replaces whatever
                    // callback was set before and receives onMediaSelected.
                    SelectVideoActivity.pickCallback = this;
                    Intent intent = new Intent(current, SelectVideoActivity.class);
                    intent.putExtra("sec_duration", (int) 0);
                    // Started from the current foreground activity, which can differ from the
                    // activity stored at construction.
                    current.startActivity(intent);
                    break;
                case 3:
                    // When a denial is recorded, the permission is requested directly with request
                    // code 1002.
                    if (SpConfig.isStorePermissionDenied()) {
                        PermissionChecker.requestStoragePermission(
                                activity,
                                1002,
                                activity.getString(R.string.string_request_album_read_permission));
                    } else {
                        // Without a rationale to show, a dialog explains the need and then uses
                        // requestPermissionLauncher; otherwise the system content picker opens for
                        // any video type.
                        if (!PermissionChecker.shouldShowRationale()) {
                            UserManage.showPermissionDialog(
                                    activity, requestPermissionLauncher,
                                    activity.getString(R.string.string_request_album_read_permission),
                                    PermissionChecker.getPermissions());
                        } else {
                            mediaLauncher.launch("video/*");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing until a callback is set. Example: pointsPerUnit 5 and uCount 3 give 15, which
     * is written into the stored self mode; a product of 0 saves null instead.
     */
    public final void updateCustomModePoints(int uCount) {
        Logger2.log("onCustomModePointCallback = " + customModePointCallback);
        if (customModePointCallback != null) {
            // Plain int multiplication, so very large inputs wrap around.
            modePoints = pointsPerUnit * uCount;
            CalnoVikSelfMode modeResult = UserManage.getRalriTraSelfMode();
            if (modePoints == 0) {
                modeResult = null;
            } else {
                modeResult.points = modePoints;
            }
            Logger2.log("自有模版的点数 = " + modePoints);
            UserManage.saveRalriTraMode(modeResult);
            // The callback must be an CalnoVikMakeActivity; any other implementation throws
            // ClassCastException here.
            CalnoVikMakeActivity makeActivity = (CalnoVikMakeActivity) customModePointCallback;
            // The update is queued on the make activity's UI thread, so callers need not be on the
            // main thread.
            makeActivity.runOnUiThread(new ModePointsRunnable(modePoints, makeActivity, 1));
        }
    }

    public String getAudioPath() {
        return playWidget.getAudioFilePath();
    }

    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String scene) {
        // The picked URI is turned into a file path through the app context, and the path goes to
        // a task posted to this view so it runs on the main thread.
        String path = FileUtils.getPathFromUriWithAppContext(result.uri);
        post(new WidgetTask(6, this, path));
    }

    public void setOnCustomModePointCallback(CustomModePointCallback customModePointCallback) {
        this.customModePointCallback = customModePointCallback;
    }

    public int getModePoints() {
        return modePoints;
    }

    /**
     * Sets the field only; unlike updateCustomModePoints, it neither persists nor notifies.
     */
    public void setModePoints(int modePoints) {
        this.modePoints = modePoints;
    }

    /**
     * Declares no methods; the widget casts any implementation to CalnoVikMakeActivity when points
     * change.
     */
    public interface CustomModePointCallback {
    }
}

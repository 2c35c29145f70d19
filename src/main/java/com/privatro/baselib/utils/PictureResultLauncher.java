/*
 * Launches the media picker activity for a result and configures it for trailer selection.
 * openTrailerSelector counts the items and videos already in the stored trailer list and derives
 * how many of each may still be added. It then fills a PickerBuilder and hands it to
 * startPictureSelector, which picks the launching fragment or activity and starts the picker with
 * request code 188. Limit types 5, 7 and 12 are answered with a toast.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.callback.EmptyCallback;
import app.callback.SelectLimitListener;
import com.privatro.baselib.entities.GlideEngine;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.UserManage;
import com.lanvanor.basetoolslibrary.R;
import picker.SystemPickerActivity;
import common.ContextHolder;
import logging.Logger2;
import java.lang.ref.SoftReference;
import java.util.List;
import picker.PickerBuilder;
import picker.PickerConfig;

public final class PictureResultLauncher {
    public static void startPictureSelector(PickerBuilder builder) {
        Logger2.trace("相册选择回调 = " + builder);
        // When startedTooSoon reports true, nothing is launched and no error is raised.
        if (LogHelpers.startedTooSoon()) {
            return;
        }
        Activity activity = (Activity) ((SoftReference) builder.holder.activityRef).get();
        if (activity == null) {
            throw new NullPointerException("Activity cannot be null");
        }
        PickerConfig config = builder.config;
        // Results arrive through onActivityResult rather than a listener, so the host must handle
        // request code 188.
        config.resultListenerBack = false;
        config.activityResultBack = true;
        // chooseMode 3 is the only mode allowed to run without an image engine.
        if (config.imageEngine == null && config.chooseMode != 3) {
            throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
        }
        Intent intent = new Intent(activity, SystemPickerActivity.class);
        Fragment fragment = null;
        SoftReference fragmentRef = (SoftReference) builder.holder.fragmentRef;
        if (fragmentRef != null) {
            fragment = (Fragment) fragmentRef.get();
        }
        // A live fragment launches the picker, so the result goes to that fragment. When no
        // fragment reference exists or it has been cleared, the activity launches instead.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 188, null);
        } else {
            activity.startActivityForResult(intent, 188);
        }
        activity.overridePendingTransition(builder.config.style.animationStyle().enterAnim, R.anim.ps_anim_fade_in);
    }

    public static final class TrailerSelectLimitChecker implements SelectLimitListener {
        /**
         * Returns true only for limit types 5, 7 and 12, each after showing a toast. Every other
         * type returns false.
         */
        public final boolean onCheck(Context context, PickerConfig config, int limitType) {
            if (limitType == 5) {
                config.getClass();
                ToastUtils.showToast(context, "图片最少不能低于0张");
                return true;
            }
            if (limitType == 7) {
                config.getClass();
                ToastUtils.showToast(context, "视频最少不能低于0个");
                return true;
            }
            if (limitType == 12) {
                config.getClass();
                ToastUtils.showToast(context, "音频最少不能低于0个");
                return true;
            }
            return false;
        }
    }

    public static void openTrailerSelector(Context context) {
        List<MelteFenSelectEntity> trailerSelectList = UserManage.getLastTrailerSet().getTrailerSelectList();
        int size = trailerSelectList.size();
        // Items still allowed is retentionDays minus the stored items: a limit of 10 with 3 stored
        // gives 7. If more items are stored than the limit, the result is negative and is passed
        // to setMaxSelectNum unchanged.
        int maxSelect = UserManage.retentionDays - size;
        int videoCount = 0;
        if (size > 0) {
            for (MelteFenSelectEntity it : trailerSelectList) {
                if (it.getIsVideoType()) {
                    videoCount++;
                }
            }
        }
        // Videos still allowed = maxTrailerVideoCount minus videos already in the list. For example, a limit
        // of 2 with 1 video gives 1.
        int videoRemaining = UserManage.maxTrailerVideoCount - videoCount;

        // context must be an Activity, or this cast throws ClassCastException.
        ContextHolder contextHolder = new ContextHolder((Activity) context, (Fragment) null);
        PickerBuilder builder = new PickerBuilder(contextHolder, 0);
        builder.setImageEngine(GlideEngine.createGlideEngine());
        builder.config.compressEngine = null;
        builder.config.selectLimitListener = new TrailerSelectLimitChecker();
        builder.config.displayCamera = false;
        builder.config.previewZoom = true;
        builder.config.fastSlideSelect = false;
        builder.config.emptyCallback = new EmptyCallback() {
            @Override
            public final void onEmpty() {
            }
        };
        builder.setSelectionMode(2);
        builder.config.maxDuration = -1;
        builder.config.previewFullScreen = true;
        builder.config.originalEnabled = false;
        builder.config.previewImage = true;
        builder.config.previewVideo = true;
        builder.applyDefaults();
        builder.config.withVideoImage = builder.config.chooseMode == 0;
        builder.config.cropEnabled = false;
        builder.config.compressEnabled = false;
        builder.config.cameraEnabled = false;
        builder.config.autoPlay = true;
        builder.setDirectReturn(false);
        builder.setMaxSelectNum(maxSelect);
        PickerConfig config = builder.config;
        // In chooseMode 2 the video cap is 0. In any other mode it is the remaining video
        // allowance computed above.
        config.maxVideoSelectNum = (config.chooseMode != 2) ? videoRemaining : 0;
        startPictureSelector(builder);
    }
}

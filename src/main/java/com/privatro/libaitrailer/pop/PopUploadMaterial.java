/*
 * A bottom popup that offers two sources for trailer material. Choosing the album calls back the
 * UploadListener, and choosing existing works opens the works-select screen. When its views are
 * created it reads the last trailer settings, estimates the trailer length from the script and
 * sums the durations of the chosen videos. It then shows both as a hint line. formatDuration turns
 * whole seconds into the minute-and-second text used in that hint.
 */
package com.privatro.libaitrailer.pop;

import app.core.ResultFilter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;


import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.StateResponseCallback;
import com.privatro.libaitrailer.R;
import com.privatro.metasearchaichat.ui.trailer.MelteFenWorksSelectActivity;

import logging.Logger2;

import java.util.List;
import java.util.Locale;

import navigation.ActivityNavigator;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PopUploadMaterial extends BasePopupWindow implements View.OnClickListener {
    public ImageView imgPopClose;
    public LinearLayoutCompat albumUploadLayout;
    public LinearLayoutCompat worksUploadLayout;
    public TextView descriptionText;
    public UploadListener uploadListener;

    public PopUploadMaterial(Context context, UploadListener listener) {
        super(context);
        FunnelReporter.getInstance();
        this.uploadListener = listener;
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_upload_material);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        AnimationHelper.AnimatorBuilder create = AnimationHelper.asAnimator();
        create.withScale(ScaleConfig.BOTTOM_TO_TOP);
        return create.toShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimationHelper.AnimatorBuilder create = AnimationHelper.asAnimator();
        create.withScale(ScaleConfig.TOP_TO_BOTTOM);
        return create.toDismiss();
    }

    @Override
    public final void onClick(View view) {
        if (view == imgPopClose) {
            dismiss();
        } else if (view == albumUploadLayout) {
            // Each choice dismisses first; the album path calls the listener only when one was
            // given.
            dismiss();
            if (uploadListener != null) {
                uploadListener.onUploadRequested();
            }
        } else if (view == worksUploadLayout) {
            dismiss();
            // The works screen opens only when the customer service helper has a listener set;
            // otherwise the tap just closes the popup.
            if (CustomerServiceHelper.getInstance().listener != null) {
                ActivityNavigator.start(AppInitializer.getCurrentActivity(), MelteFenWorksSelectActivity.class);
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        imgPopClose = view.findViewById(R.id.img_pop_close);
        descriptionText = view.findViewById(R.id.tv_description);
        albumUploadLayout = view.findViewById(R.id.linear_album_upload);
        worksUploadLayout = view.findViewById(R.id.linear_works_upload);
        imgPopClose.setOnClickListener(this);
        albumUploadLayout.setOnClickListener(this);
        worksUploadLayout.setOnClickListener(this);
        LastTrailerSetEntity lastTrailerSet = UserManage.getLastTrailerSet();
        // 当前宣传片脚本文案
        String trailerScript = lastTrailerSet.getTrailerScript();
        // 当前已选素材
        List<MelteFenSelectEntity> trailerSelectList = lastTrailerSet.getTrailerSelectList();
        // 当前已选视频素材的时长总和（毫秒）
        int selectTimeTotal = 0;
        for (MelteFenSelectEntity entity : trailerSelectList) {
            // Only video entries add to the total, and videoDuration is summed as milliseconds.
            if (entity.getIsVideoType()) {
                selectTimeTotal += entity.videoDuration;
            }
        }
        // 转秒数
        float floatSelectTimeTotal = selectTimeTotal / 1000f;
        //  预估时长的计算方式为
        //  文本长度 / 4.6
        //  单位 - 秒
        float floatAnchorTime = (float) UserManage.getCompactLength(trailerScript) / 4.6f;
        Logger2.log("读完这段文本需要的秒数 = " + floatAnchorTime);
        // A script with a compact length of 46 gives 46 / 4.6 = 10 seconds, which rounds to 10
        // before formatting.
        String strAnchorTime = formatDuration(Math.round(floatAnchorTime));
        // 格式化显示
        String strSelectTime = formatDuration(Math.round(floatSelectTimeTotal));
        String strText;
        // With no video duration the hint shows only the estimate; otherwise the current total is
        // added after it.
        if (floatSelectTimeTotal == 0) {
            strText = String.format(Locale.CHINA, "宣传片预估时长%s\n选择的视频时长不要超过预估时长", strAnchorTime);
        } else {
            strText = String.format(Locale.CHINA, "宣传片预估时长%s，当前已选素材时长：%s\n选择的视频时长不要超过预估时长",
                    strAnchorTime, strSelectTime);
        }
        descriptionText.setText(strText);
    }

    /**
     * Expects formatTime to return text containing a colon, with minutes before it and seconds
     * after; without one, split[1] throws. "10:05" gives "10分05秒". "05:30" loses one leading zero
     * and gives "5分30秒". "00:07" leaves minutes as "0", so the seconds-only form "7秒" is returned.
     * Seconds keep their leading zero whenever minutes are not zero.
     */
    public static String formatDuration(int time) {
        ResultFilter.logMessage("读写时间 = ", time);
        String formattedTime = StateResponseCallback.formatTime(time);
        Logger2.log("格式化的时长 = " + formattedTime);
        String[] split = formattedTime.split(":");
        String minute = split[0];
        String second = split[1];
        if (minute.startsWith("0")) {
            minute = minute.substring(1);
        }
        String presentation = String.format(Locale.CHINA, "%s分%s秒", minute, second);
        if (minute.isEmpty() || String.valueOf(0).equals(minute)) {
            if (second.startsWith("0")) {
                second = second.substring(1);
            }
            presentation = String.format(Locale.CHINA, "%s秒", second);
        }
        return presentation;
    }

    public interface UploadListener {
        void onUploadRequested();
    }
}

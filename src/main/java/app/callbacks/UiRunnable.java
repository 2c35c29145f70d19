/*
 * Performs one of six UI steps selected by mode, each casting target and payload to its own types.
 * Modes 0 and 3 read a video's first frame, from a cached download for http addresses or from a
 * local path. Mode 0 posts it to the popup's cover view with a height for a 306 dp width, and mode
 * 3 sizes the schedule activity's player to the video's ratio. The other modes toast messages,
 * start a picture from an example or fade in a guide bar.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import app.pay.PayManager;
import tasks.ViewPostRunnable;
import uitasks.UiThreadRunnable;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.pop.PopSelectVideoMaterial;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaimusic.pop.PopMusicStyle;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import logging.Logger2;

import app.guide.GuideCheckboxFragment;

/**
 * 异步任务回调
 */
public final class UiRunnable implements Runnable {

	/**
	 * Selects the branch in run; any other value does nothing.
	 */
	public final int mode;
	public final Object target;
	public final Object payload;

	public UiRunnable(int mode, Object target, Object payload) {
		this.mode = mode;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				VideoFrameManager frameManager = VideoFrameManager.getInstance();
				Bitmap frame;
				if (((String) payload).startsWith("http")) {
					frame = frameManager.loadFirstFrameCached((String) payload);
				} else {
					frame = frameManager.getFirstFrame((String) payload);
				}
				if (frame != null) {
					((PopSelectVideoMaterial) target).frameImage.post(new ViewPostRunnable(2, (PopSelectVideoMaterial) target, frame));

					int originalWidth = frame.getWidth();
					int originalHeight = frame.getHeight();
					int newWidth = DimenUtils.dpToPx(306);
					// The height keeps the frame's aspect at the fixed width. For example, a
					// 1080×1920 frame with 306 dp = 918 px gives 1920 / 1080 × 918 = 1632 px,
					// which View.post hands to ProgressRunnable mode 0 on the UI thread.
					int newHeight = (int) ((float) originalHeight / originalWidth * newWidth);
					Logger2.logDebug("封面的 宽高 = " + originalWidth + ":" + originalHeight);
					Logger2.logDebug("封面的 目标宽高 = " + newWidth + ":" + newHeight);
					((PopSelectVideoMaterial) target).frameImage.post(new ProgressRunnable((PopSelectVideoMaterial) target, newHeight, 0));
				}
				break;

			case 1:
				// The toast shows only while the pay result handler is still registered.
				if (((PayManager.PayResultHandler) target).registered) {
					Toast.makeText((Activity) payload, "点数购买成功", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				Toast.makeText(((PopMusicStyle) target).context, ((HttpResult) payload).msg, Toast.LENGTH_SHORT).show();
				break;
			case 3:
				VideoScheduleBean scheduleBean = (VideoScheduleBean) payload;
				String videoUrl = "";
				// When isTiaoshiChannel() holds, the URL comes from the reply; otherwise it comes
				// from the stored task for this activity's taskId.
				if (UserManage.isTiaoshiChannel()) {
					videoUrl = scheduleBean.videoUrl;
				} else {
					videoUrl = UserManage.getTaskEntity(((AiVideoScheduleActivity) target).taskId).getVideoPathUrl();
				}
				String videoSize = scheduleBean.videoSize;
				// 1440×1080 stays when the size string is empty and no first frame can be read.
				int videoWidth = 1440;
				int videoHeight = 1080;
				if (TextUtils.isEmpty(videoSize)) {
					VideoFrameManager videoFrameManager = VideoFrameManager.getInstance();
					Bitmap firstFrame;
					if (videoUrl.startsWith("http")) {
						firstFrame = videoFrameManager.loadFirstFrameCached(videoUrl);
					} else {
						firstFrame = videoFrameManager.getFirstFrame(videoUrl);
					}
					if (firstFrame != null) {
						videoWidth = firstFrame.getWidth();
						videoHeight = firstFrame.getHeight();
					}
				} else {
					Logger2.logDebug("视频宽高 w*h = " + videoSize);
					// The size is "width*height". The asterisk is escaped because split takes a
					// regex, so "720*1280" gives 720 and 1280.
					String[] split = videoSize.split("\\*");
					videoWidth = AppUtils.toInt(split[0]);
					videoHeight = AppUtils.toInt(split[1]);
				}
				float videoRatio = (float) videoWidth / videoHeight;
				Logger2.logDebug("视频宽度 = " + videoWidth + "  高度 = " + videoHeight);
				Logger2.logDebug("视频比例 = " + videoRatio);

				// These params are changed in place, and the rest of the setup then runs on the UI
				// thread through UiThreadRunnable mode 4.
				ViewGroup.LayoutParams layoutParams = ((AiVideoScheduleActivity) target).videoPlayer.getLayoutParams();
				DisplayMetrics metrics = ((AiVideoScheduleActivity) target).getResources().getDisplayMetrics();
				int maxVideoWidth = metrics.widthPixels;
				int maxVideoHeight = (int) ((AiVideoScheduleActivity) target).getResources().getDimension(R.dimen.dp_270);
				// Landscape fills the width and takes height from screen width over the ratio; for
				// example, 1080 px at ratio 1.333 gives 810. Portrait or square (ratio 1) takes
				// width from the 270 dp limit times the ratio and fills the height.
				if (videoRatio > 1) {
					// w>h
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					layoutParams.height = (int) (maxVideoWidth / videoRatio);
				} else {
					// w<h
					layoutParams.width = (int) (maxVideoHeight * videoRatio);
					layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				}
				((AiVideoScheduleActivity) target).runOnUiThread(new UiThreadRunnable(4, (AiVideoScheduleActivity) target, scheduleBean));
				break;
			case 4:
				AiDrawingFragment drawingFragment = (AiDrawingFragment) target;
				// While any picture is still generating, a new one is refused with a toast.
				// Otherwise the example's description fills the prompt, 2 is saved as the last
				// creation type, and generation starts.
				if (drawingFragment.historyAdapter.hasLoadingPicture()) {
					Toast.makeText(drawingFragment.fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
				} else {
					PictureExampleResultBean resultBean = (PictureExampleResultBean) payload;
					UserManage.isVip();
					drawingFragment.binding.promptInput.setText(resultBean.getDescription());
					SpConfig.setLastCreatePictureType(2);
					drawingFragment.hideLoading();
					drawingFragment.generateImage(resultBean);
				}
				break;
			case 5:
				((GuideCheckboxFragment) target).binding.bottomLayout.setVisibility(View.VISIBLE);
				((GuideCheckboxFragment) target).binding.bottomLayout.startAnimation((AlphaAnimation) payload);
				break;
		}
	}
}

/*
 * Gives the video view a rounded-rectangle outline with a 16 pixel corner radius, sized from
 * videoView's own width and height rather than from the view argument.
 */
package app.helper;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.privatro.baselib.widgets.RoundedCornerVideoView;

/** 视频控件的 圆角轮廓 */
public final class RoundedCornerOutlineProvider extends android.view.ViewOutlineProvider {
	public final RoundedCornerVideoView videoView;

	public RoundedCornerOutlineProvider(RoundedCornerVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void getOutline(View view, Outline outline) {
		outline.setRoundRect(0, 0, this.videoView.getWidth(), this.videoView.getHeight(), 16f);
	}
}

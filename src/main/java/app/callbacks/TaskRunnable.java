/*
 * Runs one of three deferred actions picked by mode, reading target, payload and extra as that
 * branch's types. Mode 0 uploads a report image, and mode 1 shows a bitmap and redraws the
 * comparison view. Mode 2, set by the second constructor, parses a style reply with Gson and fills
 * the style list.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.privatro.baselib.entities.beltara.BeltaRaStyleInfoEntity;
import com.google.gson.Gson;
import com.privatro.baselib.pop.ImageUploadCallback;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.UploadUtils;
import com.privatro.baselib.widgets.AiComparisonImageView;
import com.privatro.libaimusic.pop.StyleInfoCallback;

/**
 * 异步任务回调
 */
public final class TaskRunnable implements Runnable {

	public final int mode;
	public final Object target;
	public final Object payload;
	public final Object extra;

	public TaskRunnable(Object target, Object payload, Object extra, int mode) {
		this.mode = mode;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
	}

	/**
	 * 风格的描述
	 */
	public TaskRunnable(StyleInfoCallback target, Gson parser, String body) {
		// The parser goes in extra and the body in payload, the slots the mode 2 branch reads.
		mode = 2;
		this.target = target;
		this.extra = parser;
		this.payload = body;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				UploadUtils.upload((String) payload, new ImageUploadCallback((PopIllegalReport) target, (Uri) extra));
				break;
			case 1:
				((ImageView) target).setImageBitmap((Bitmap) payload);
				((AiComparisonImageView) extra).requestLayout();
				((AiComparisonImageView) extra).postInvalidate();
				break;
			default:
				try {
					BeltaRaStyleInfoEntity result = ((Gson) extra).fromJson((String) payload, BeltaRaStyleInfoEntity.class);
					// Only code 1 updates the style. A parse error, or a null code failing
					// intValue, lands in the catch and is just printed.
					if (result.getCode().intValue() == 1) {
						((StyleInfoCallback) target).style.styleInfo = result;
						((StyleInfoCallback) target).style.populateList();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}

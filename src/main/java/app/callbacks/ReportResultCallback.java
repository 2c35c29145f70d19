/*
 * Receives the image-picker result for the report popup and forwards the returned Intent to it.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.pop.PopIllegalReport;

public final class ReportResultCallback implements ActivityResultCallback {

	public final PopIllegalReport report;

	public ReportResultCallback(PopIllegalReport report) {
		this.report = report;
	}

	@Override
	public final void onActivityResult(Object p) {
		Intent imageData = ((ActivityResult) p).getData();
		// A result with no data Intent is ignored.
		if (imageData != null) {
            // 处理返回的图片
            report.handlePickedImage(imageData);
        }
	}
}

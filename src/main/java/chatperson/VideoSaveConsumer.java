/*
 * Consumes CameraX recording events for RecordVideoActivity. A start event sends message 1002 to
 * the activity's handler. A finalize event either logs the error code or stores the output file as
 * the activity's video file. Any other event type is ignored.
 */
package chatperson;

import android.util.Log;

import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import com.privatro.libaiperson.RecordVideoActivity;

import java.io.File;

public final class VideoSaveConsumer implements Consumer {
    public final File outputFile;
    public final RecordVideoActivity activity;

    public VideoSaveConsumer(RecordVideoActivity activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public void accept(Object result) {
        File outputFile = this.outputFile;
        RecordVideoActivity activity = this.activity;

        VideoRecordEvent recordEvent = (VideoRecordEvent) result;
        int requestCode = RecordVideoActivity.DEFAULT_REQUEST_CODE;

        if (recordEvent instanceof VideoRecordEvent.Start) {
            // 如果是 Start 类型事件
            activity.handler.sendEmptyMessage(1002);
        } else if (recordEvent instanceof VideoRecordEvent.Finalize) {
            // 如果是 Finalize 类型事件
            VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) recordEvent;
            // A nonzero error means the recording failed, so videoFile keeps its previous value
            // and only the error is logged.
            if (finalizeEvent.getError() != 0) { // 检查是否有错误
                Log.e("VideoCaptureActivity", "Recording error: " + finalizeEvent.getError());
            } else {
                // 录制完成，记录视频文件
                activity.videoFile = outputFile;
                Log.d("VideoCaptureActivity", "Video saved at: " + outputFile.getAbsolutePath());
            }
        }
    }
}

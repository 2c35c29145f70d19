package app.util;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.app.AppInitializer;

import com.privatro.baselib.widgets.AiBoxPicChatVoiceButton;
import com.privatro.libaiperson.RecordMeiyanVideoActivity;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class TargetActionRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public TargetActionRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 1:
                // The finger is lifted: recording stops; the file is sent on 500 ms later.
                ((AiBoxPicChatVoiceButton) this.target).audioRecorder.stopRecordAudio();
                return;
            case 2:
                // The music details could not be fetched.
                Toast.makeText(AppInitializer.getCurrentActivity(), "获取音乐信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 3: {
                // Off the main thread: the front camera takes the place of the one open.
                RecordMeiyanVideoActivity activity = (RecordMeiyanVideoActivity) this.target;
                if (activity.camera != null) {
                    activity.camera.stopPreview();
                    activity.camera.release();
                    activity.camera = null;
                }
                try {
                    activity.camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    activity.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                } catch (RuntimeException e) {
                    Log.w("VideoCaptureActivity", "打开前置相机失败: " + e);
                }
                return;
            }
            case 4:
                // Playing failed three times: the failed page offers a retry.
                ((PelleTorPlayActivity) this.target).downloadFailedView.setVisibility(View.VISIBLE);
                return;
            case 5:
                // The first back press: a second one within 2 s leaves.
                Toast.makeText(AppInitializer.getCurrentActivity(), "再按一次退出", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // Playback goes on after the drag: the controls show and hide again.
                ((MelteFenVideoPlayActivity) this.target).showControls();
                return;
            default:
        }
    }
}

package androidx.appcompat.widget;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.privatro.baselib.widgets.AiBoxPicChatVoiceButton;
import com.privatro.libaiperson.RecordMeiyanVideoActivity;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;
import com.privatro.metasearchaichat.utils.PopPayHelper;

import app.zaltarel.LoadingHolder;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class a1_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public a1_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 5: {
                // The recording has ended: its file is sent for speech recognition.
                AiBoxPicChatVoiceButton button = (AiBoxPicChatVoiceButton) this.target;
                button.audioRecorder.transformText(button.recognizeCallback);
                return;
            }
            case 6: {
                // Off the main thread: the back camera takes the place of the one open.
                RecordMeiyanVideoActivity activity = (RecordMeiyanVideoActivity) this.target;
                if (activity.camera != null) {
                    activity.camera.stopPreview();
                    activity.camera.release();
                    activity.camera = null;
                }
                try {
                    activity.camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    activity.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                } catch (RuntimeException e) {
                    Log.w("VideoCaptureActivity", "打开后置相机失败: " + e);
                }
                return;
            }
            case 9:
                // The drag has ended: the seek overlay goes.
                ((PelleTorPlayActivity) this.target).fastProgressLayout.setVisibility(View.GONE);
                return;
            case 10:
                ((LoadingHolder) this.target).loadingView.dismiss();
                return;
            case 15:
                ((AiVideoFragment) this.target).binding.inputEditText.requestFocus();
                return;
            case 16:
                ((PopPayHelper) this.target).showCorrectPopup();
                return;
            default:
        }
    }
}

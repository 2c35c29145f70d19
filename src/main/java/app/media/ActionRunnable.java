package app.media;

import android.view.View;

import com.privatro.baselib.utils.StateResponseCallback;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.guide.SecondAiMosaicEnhanceGuideActivity;
import com.vladsch.flexmark.ext.enumerated.reference.internal.EnumRefTextCollectingVisitor;

import logging.Logger;

/**
 * Single Runnable dispatching on type; target is cast per branch and value carries an int
 * argument.
 */
public final class ActionRunnable implements Runnable {

    public final Object target;

    public final int value;

    public final int type;

    public ActionRunnable(int value, Object target, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {

                RecorderTask stream = (RecorderTask) target;
                int size = value;

                int oldSize = stream.bufferSize;
                // Integer division truncates to whole frames: with a frame size of 4, a request of
                // 1026 gives 1024. A request smaller than one frame gives 0, and a frame size of 0
                // would throw ArithmeticException.
                if (oldSize != size) {
                    int frameSize = stream.frameSize;
                    // round down to a whole number of frames
                    stream.bufferSize = size / frameSize * frameSize;
                    Logger.d("BufferedAudioStream", "Update buffer size from " + oldSize + " to " + stream.bufferSize);
                }
            }
            case 1 -> {
                AiVideoScheduleActivity activity = (AiVideoScheduleActivity) target;
                int index = value;

                activity.playButton.setEnabled(true);
                activity.openPlayerButton.setEnabled(true);
                activity.timeText.setEnabled(true);
                activity.generatingOverlay.setVisibility(View.GONE);
                activity.generatingHint.setVisibility(View.GONE);
                // The int value is passed to formatTime as a duration for the finished video.
                String time = StateResponseCallback.formatTime(index);
                activity.durationText.setText(time);
            }
            case 2 -> {
                SecondAiMosaicEnhanceGuideActivity activity = (SecondAiMosaicEnhanceGuideActivity) target;
                int index = value;

                if (index > 0) {
                    activity.binding.previousButton.setVisibility(View.VISIBLE);
                }
                // Skip is shown only on steps 1 and 2; it is hidden on the first step and from
                // step 3 on.
                if (index <= 0 || index >= 3) {
                    activity.binding.skipButton.setVisibility(View.GONE);
                } else {
                    activity.binding.skipButton.setVisibility(View.VISIBLE);
                }

                // An out-of-range stepIndex is clamped to the last step, and the label then shows
                // the total as the current step.
                if (activity.stepIndex >= activity.stepClasses.size()) {
                    activity.stepIndex = activity.stepClasses.size() - 1;
                    activity.binding.stepText.setText(activity.getString(R.string.first_step, String.valueOf(activity.stepClasses.size()), String.valueOf(activity.stepClasses.size())));
                } else {
                    activity.binding.stepText.setText(activity.getString(R.string.first_step, String.valueOf(index + 1), String.valueOf(activity.stepClasses.size())));
                }
                // The step shown comes from stepIndex, not from value, so the two have to agree
                // for the label to match the page.
                activity.showFragment(activity.findVisibleFragment(), activity.stepClasses.get(activity.stepIndex), activity.binding.fragmentContainer.getId());
            }
            default -> {
                EnumRefTextCollectingVisitor enumRefTextCollectingVisitor = (EnumRefTextCollectingVisitor) target;
                int length = value;

                EnumRefTextCollectingVisitor.d(
                        enumRefTextCollectingVisitor,
                        length);
            }
        }
    }
}

package app.media;

import android.view.View;

import com.privatro.baselib.utils.StateResponseCallback;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.guide.SecondAiMosaicEnhanceGuideActivity;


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
                // Type 0 was CameraX's buffered audio stream resizing its buffer, folded in here;
                // the library runs its own, and no caller passes this type.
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
                    activity.binding.imageView.setVisibility(View.VISIBLE);
                }
                // The animation is shown only on steps 1 and 2; it is hidden on the first step and from
                // step 3 on.
                if (index <= 0 || index >= 3) {
                    activity.binding.animationView.setVisibility(View.GONE);
                } else {
                    activity.binding.animationView.setVisibility(View.VISIBLE);
                }

                // An out-of-range index is clamped to the last step, and the label then shows
                // the total as the current step.
                if (activity.index >= activity.fragments.size()) {
                    activity.index = activity.fragments.size() - 1;
                    activity.binding.textView.setText(activity.getString(R.string.first_step, String.valueOf(activity.fragments.size()), String.valueOf(activity.fragments.size())));
                } else {
                    activity.binding.textView.setText(activity.getString(R.string.first_step, String.valueOf(index + 1), String.valueOf(activity.fragments.size())));
                }
                // The step shown comes from index, not from value, so the two have to agree
                // for the label to match the page.
                activity.showStep(activity.fragments.get(activity.index));
            }
            default -> {
                // The flexmark text visitor step once folded in here is the library's own; no
                // caller passes another type.
            }
        }
    }
}

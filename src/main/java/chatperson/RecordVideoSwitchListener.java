/*
 * Keeps toggleLayout and toggleView of RecordVideoActivity in step with the switch. Both become
 * visible when it is checked, and both are set to GONE, taking no space, when it is unchecked.
 */
package chatperson;

import android.view.View;
import android.widget.CompoundButton;

import com.privatro.libaiperson.RecordVideoActivity;

/**
 * 录制页面开关监听器，选中时显示相关视图
 */
public final class RecordVideoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordVideoActivity activity;

    public RecordVideoSwitchListener(RecordVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int index = isChecked ? View.VISIBLE : View.GONE;
        activity.binding.toggleLayout.setVisibility(index);
        activity.binding.toggleView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}

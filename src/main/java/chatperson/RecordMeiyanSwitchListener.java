/*
 * Shows the deleteImage and moreImage views of RecordMeiyanVideoActivity together while the switch
 * is checked. When it is unchecked, both are set to GONE rather than INVISIBLE, so they take no
 * layout space.
 */
package chatperson;

import android.view.View;
import android.widget.CompoundButton;

import com.privatro.libaiperson.RecordMeiyanVideoActivity;

/**
 * 美妍录制页面开关监听器，选中时显示相关视图
 */
public final class RecordMeiyanSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordMeiyanVideoActivity activity;

    public RecordMeiyanSwitchListener(RecordMeiyanVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int index = isChecked ? View.VISIBLE : View.GONE;
        activity.binding.deleteImage.setVisibility(index);
        activity.binding.moreImage.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}

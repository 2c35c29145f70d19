/*
 * Receives the style picker's result. When the result is RESULT_OK and carries a style, it stores
 * that style on the making activity and selects it in the style selector.
 */
package ui.zaltarel.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dance.StyleGroupAdapter;

import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;

/**
 * 风格选择结果监听
 */
public final class DanceStyleResultListener implements ActivityResultCallback<ActivityResult> {
    public final AiZaltaRelMakeActivity activity;

    public DanceStyleResultListener(AiZaltaRelMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            // 获取选中的舞蹈风格数据
            DanceStyleConfigEntity selectedStyle = (DanceStyleConfigEntity) data.getSerializableExtra("KEY_DANCE_STYLE_DATA");
            if (selectedStyle != null) {
                // 保存选择结果
                activity.selectedStyle = selectedStyle;
                // The shared static flag is set before chooseStyle runs, so anything chooseStyle
                // triggers already sees it set.
                StyleGroupAdapter.scrollPending = Boolean.TRUE;
                activity.styleSelector.chooseStyle(selectedStyle);
            }
        }
    }
}

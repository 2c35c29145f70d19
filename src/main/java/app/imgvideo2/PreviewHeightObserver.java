/*
 * Sizes the word-video preview area from a height string posted to LiveData, clamping it to at
 * least 384 dp.
 */
package app.imgvideo2;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DimenUtils;

/**
 * 预览区域高度回调监听器
 * <p>
 * 按回调的高度值调整预览区域高度，不低于最小高度
 */
public final class PreviewHeightObserver implements Observer<String> {

    public final AiWordVideoOuterFragment host;

    public PreviewHeightObserver(AiWordVideoOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(String heightValue) {
        AiWordVideoOuterFragment h = host;
        int minHeight = DimenUtils.dp2px(384);
        ViewGroup.LayoutParams layoutParams = h.binding.lShowView.getLayoutParams();
        // Example: if dp2px(384) came to 1152 px, the value "1500" sets 1500 and "900" sets 1152.
        // A value equal to the minimum also takes the else branch.
        if (minHeight < AppUtils.toInt(heightValue)) {
            layoutParams.height = AppUtils.toInt(heightValue);
        } else {
            layoutParams.height = minHeight;
        }
        // Reassigning the params makes the view lay out again; changing the height field alone
        // would not re-measure it.
        h.binding.lShowView.setLayoutParams(layoutParams);
    }
}

/*
 * Sets the crop image view's layout size to the height and width given at construction.
 * ChatPicCropLayoutTask posts it 50 ms after resizing the surrounding container, passing the same
 * fitted dimensions.
 */
package app.ui.events;

import android.view.ViewGroup;

import com.privatro.baselib.ui.ChatPicCropActivity;

public final class CropViewSizeTask implements Runnable {
    public final ChatPicCropActivity activity;

    public final int viewHeight;

    public final int viewWidth;

    public CropViewSizeTask(ChatPicCropActivity activity, int viewHeight, int viewWidth) {
        this.activity = activity;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = activity.binding.cropImageView.getLayoutParams();
        params.height = viewHeight;
        params.width = viewWidth;
        activity.binding.cropImageView.setLayoutParams(params);
    }
}

/*
 * Opens a corner popup that previews a dance style's video when its card is tapped. It reaches the
 * making screen through the item listener and its group adapter's listener. The popup is created
 * once per screen and reused, and the style shown is recorded as previewStyle.
 */
package app.dance;

import android.view.View;
import android.view.ViewGroup;

import com.privatro.baselib.pop.PopCornerVideoPreview;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;

public final class ItemPreviewClickListener implements View.OnClickListener {

    public final DanceItemAdapter adapter;
    public final DanceStyleConfigEntity style;

    public ItemPreviewClickListener(DanceItemAdapter adapter, DanceStyleConfigEntity style) {
        this.adapter = adapter;
        this.style = style;
    }

    @Override
    public final void onClick(View v) {
        DanceItemAdapter adapter = this.adapter;
        DanceStyleConfigEntity style = this.style;
        DanceItemAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            StyleGroupAdapter.GroupListener listener1 = ((StyleGroupAdapter.StyleGroupViewHolder.ItemSelectionListener) listener).groupAdapter().listener;
            if (listener1 != null) {
                AiZaltaRelMakeActivity activity = (AiZaltaRelMakeActivity) listener1;
                // The popup is created on the first preview and reused on later taps.
                if (activity.videoPreviewPop == null) {
                    activity.videoPreviewPop = new PopCornerVideoPreview(activity);
                }
                // 设置比例
                ViewGroup.LayoutParams params = activity.videoPreviewPop.cardView.getLayoutParams();
                // The height follows a 9:16 portrait ratio from the current width. For example, a
                // width of 540 gives 540 / 9 * 16 = 960, truncated to int.
                params.height = (int) (params.width / 9f * 16f);
                activity.videoPreviewPop.cardView.setLayoutParams(params);

                activity.videoPreviewPop.audioButton.setVisibility(View.VISIBLE);

                PopCornerVideoPreview preview = activity.videoPreviewPop;
                // The action button label is set again on every open.
                preview.makeSameView.setText("使用模版");

                PopCornerVideoPreview preview1 = activity.videoPreviewPop;

                preview1.playVideo(style.videoCover, style.url);
                // The making screen receives the popup's video events.
                preview1.videoListener = activity;
                preview1.showPopupWindow();
                // Recorded so the screen knows which style the popup's action applies to.
                activity.previewStyle = style;
            }
        }
    }
}

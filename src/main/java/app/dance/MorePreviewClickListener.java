/*
 * On the full template list, a tap on a style stores it as the screen's selected style and opens
 * the corner preview popup for its video. The popup gets the same 9:16 sizing, visible audio
 * button and button label as the making screen's preview, and it is created on first use and kept
 * on the screen for later taps.
 */
package app.dance;

import android.view.View;
import android.view.ViewGroup;

import com.privatro.baselib.pop.PopCornerVideoPreview;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;

public final class MorePreviewClickListener implements View.OnClickListener {

    public final DanceStyleConfigEntity style;
    public final DanceStyleAdapter owner;

    public MorePreviewClickListener(DanceStyleAdapter owner, DanceStyleConfigEntity style) {
        this.owner = owner;
        this.style = style;
    }

    @Override
    public final void onClick(View v) {
        DanceStyleAdapter.StyleListener listener = owner.listener;
        if (listener != null) {
            DanceStyleConfigEntity style = this.style;
            AiZaltaRelMoreTemplateActivity activity = (AiZaltaRelMoreTemplateActivity) listener;
            // The style counts as selected as soon as it is previewed.
            activity.selectedStyle = style;
            if (activity.previewPopup == null) {
                activity.previewPopup = new PopCornerVideoPreview(activity);
            }
            // 设置比例
            ViewGroup.LayoutParams params = activity.previewPopup.cardView.getLayoutParams();
            // The height is 9:16 portrait from the current width, so a width of 360 gives 640. The
            // float result is truncated to int.
            params.height = (int) (params.width / 9f * 16f);

            activity.previewPopup.cardView.setLayoutParams(params);

            activity.previewPopup.audioButton.setVisibility(View.VISIBLE);

            PopCornerVideoPreview popCornerVideoPreview = activity.previewPopup;
            popCornerVideoPreview.makeSameView.setText("使用模版");

            popCornerVideoPreview.playVideo(style.videoCover, style.url);

            PopCornerVideoPreview popCornerVideoPreview1 = activity.previewPopup;

            // The template screen receives the popup's video events.
            popCornerVideoPreview1.videoListener = activity;

            popCornerVideoPreview1.showPopupWindow();
        }
    }
}

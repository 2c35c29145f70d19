/*
 * Completes the feedback window flow for one row. On a successful submit it hides the normal
 * feedback icon, shows the checked icon, and reports feedback type 2 with the submitted message. A
 * failed submit changes nothing.
 */
package trailer.list;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.metasearchaichat.R;

public final class FeedbackCallback implements PopFeedbackWindow.SubmitListener {
    public final TrailerHistoryAdapter adapter;
    public final ImageView isIcon;
    public final ImageView check_icon;
    public final VideoDetailEntity entity;

    public FeedbackCallback(ImageView isIcon, ImageView check_icon, VideoDetailEntity entity, TrailerHistoryAdapter adapter) {
        this.adapter = adapter;
        this.isIcon = isIcon;
        this.check_icon = check_icon;
        this.entity = entity;
    }

    @Override
    public void onSubmit(String msg, boolean isSuccess) {
        if (isSuccess) {
            // Setting the unchecked drawable before hiding the view means it shows that icon if it
            // is made visible again.
            this.isIcon.setImageDrawable(this.adapter.context.getDrawable(R.drawable.icon_no_check));
            this.isIcon.setVisibility(View.GONE);
            this.check_icon.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.icon_had_check));
            this.check_icon.setVisibility(View.VISIBLE);

            // Requires a non-null adapter callback; FeedbackClickListener creates this object only
            // after checking that the callback is set.
            this.adapter.callback.onFeedback(2, this.entity, msg);

        }
    }
}

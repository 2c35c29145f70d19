/*
 * Handles a tap on a row's first feedback icon. The tap takes effect only outside select mode,
 * while the normal icon is visible and a callback is set. It then reports feedback type 1 with an
 * empty message, shows the checked view with the is-check icon, and hides the normal view.
 */
package trailer.list;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.metasearchaichat.R;

public final class VisibilityClickListener implements View.OnClickListener {
    public final ImageView normalView;
    public final VideoDetailEntity entity;
    public final ImageView checkedView;
    public final TrailerHistoryAdapter adapter;

    public VisibilityClickListener(ImageView normalView, ImageView checkedView, VideoDetailEntity entity, TrailerHistoryAdapter adapter) {
        this.adapter = adapter;
        this.normalView = normalView;
        this.entity = entity;
        this.checkedView = checkedView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) return;
        if (normalView.getVisibility() == View.GONE) return;
        if (adapter.callback != null) {
            // The callback is notified before the icons swap. Once the normal view is GONE, the
            // guard above turns further taps into no-ops until that view is shown again.
            this.adapter.callback.onFeedback(1, this.entity, "");

            this.checkedView.setImageDrawable(this.adapter.context.getDrawable(R.drawable.icon_is_check));
            this.checkedView.setVisibility(View.VISIBLE);

            this.normalView.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.icon_unchecked));
            // The normal view gets the unchecked icon before it is hidden, so it looks unchecked
            // if it is made visible later.
            this.normalView.setVisibility(View.GONE);
        }
    }
}

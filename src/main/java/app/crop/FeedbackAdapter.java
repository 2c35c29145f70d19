/*
 * Renders feedback choices as toggleable text rows. The chosen state picks both the background
 * drawable and the text color, and each row gets a FeedbackChoiceClickListener that flips that
 * state and rebuilds the list.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.FeedBackChoseEntity;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class FeedbackAdapter extends BaseAdapter {
    public final Context activityContext;
    /**
     * While this is null, clicks only toggle the row. Once it is set, it must be a
     * PopFeedbackListener, because the click listener casts it to one.
     */
    public FeedbackListener listener;

    public FeedbackAdapter(Activity context) {
        super(context);
        this.activityContext = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(context);
    }

    @Override // app.adapter.BaseAdapter
    public final void convert(BaseViewHolder holder, Object entity, int position) {
        FeedBackChoseEntity feedBackChoseEntity = (FeedBackChoseEntity) entity;
        TextView textView = (TextView) holder.getView(R.id.tv_radio_text);
        // The state read here is frozen into the click listener, which sets its negation; the
        // rebind after each click hands the row a fresh value.
        final boolean booleanValue = feedBackChoseEntity.getChosestate().booleanValue();
        Context context = this.activityContext;
        int backgroundRes = R.drawable.shape_feedback_selected_bg;
        if (!booleanValue) {
            backgroundRes = R.drawable.shape_feedback_unselected_bg;
        }
        textView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
        textView.setText(feedBackChoseEntity.getWarnstr());
        int textColorRes = R.color.color_1A57DC;
        if (!booleanValue) {
            textColorRes = R.color.color_333333;
        }
        textView.setTextColor(context.getColor(textColorRes));
        textView.setOnClickListener(new FeedbackChoiceClickListener(this, feedBackChoseEntity, booleanValue));
    }

    @Override // app.adapter.BaseAdapter
    public final int getLayoutId(int viewType) {
        return R.layout.feedback_item;
    }

    @Override // app.adapter.BaseAdapter
    public final int[] getItemMargins() {
        // Returns no margin values.
        return new int[0];
    }

    public interface FeedbackListener {
    }
}

package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.widgets.AiComparisonImageView;

/**
 * Runs the UI step chosen by actionId for a view and the image view it draws from; posted to the
 * main thread by its callers.
 */
public final class ComputedValue implements Runnable {

    public final Object target;
    public final Object value;
    public final ImageView imageView;
    public final int actionId;

    public ComputedValue(Object target, Object value, ImageView imageView, int actionId) {
        this.target = target;
        this.value = value;
        this.imageView = imageView;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 1: {
                // A drawable resource is shown in the comparison view's image; its size is kept
                // for measuring, then the view lays out and draws again.
                AiComparisonImageView view = (AiComparisonImageView) this.target;
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), (Integer) this.value);
                this.imageView.setImageDrawable(drawable);
                if (drawable != null) {
                    view.setBitmapWidth(drawable.getIntrinsicWidth());
                    view.setBitmapHeight(drawable.getIntrinsicHeight());
                }
                view.requestLayout();
                view.postInvalidate();
                return;
            }
            default:
        }
    }
}

/*
 * Sets a given text view's selected state to true when run.
 */
package trailer.list;

import android.widget.TextView;

public final class SelectRunnable implements Runnable {
    public final TextView textView;

    public SelectRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setSelected(true);
    }
}

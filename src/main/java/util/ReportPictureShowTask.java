package util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.UrlUploadCallback;

/**
 * Runs the UI step chosen by kind for its target, with one argument.
 */
public final class ReportPictureShowTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ReportPictureShowTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // An uploaded report picture shows in the slot it was picked for.
                PopIllegalReport report = ((UrlUploadCallback) target).report;
                ImageView slot = (ImageView) report.imageViews.get(report.pickIndex);
                Glide.with(report.context).load((String) arg).into(slot);
                break;
            }
            default:
                break;
        }
    }
}

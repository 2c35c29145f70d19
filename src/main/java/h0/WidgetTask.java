package h0;

import android.view.View;

import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;

/**
 * Kind 6: a video picked for the photo-sing custom mode is loaded into its play widget, with the
 * upload prompt swapped for the loading state until the widget has checked and cut it.
 */
public final class WidgetTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public WidgetTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        CalnoVikModeUploadWidget widget = (CalnoVikModeUploadWidget) this.target;
        String path = (String) this.argument;
        widget.activity.showLoading();
        widget.uploadGroup.setVisibility(View.GONE);
        widget.loadGroup.setVisibility(View.VISIBLE);
        widget.playWidget.loadVideo(path);
    }
}

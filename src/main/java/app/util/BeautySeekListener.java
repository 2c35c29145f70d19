package app.util;

import com.privatro.libaiperson.RecordMeiyanVideoActivity;
import com.privatro.libaiperson.widgets.CustomSeekBar;

/**
 * The record screen's beauty strength bar reports to this screen; CustomSeekBar applies the
 * progress to the screen's beauty controller.
 */
public final class BeautySeekListener implements CustomSeekBar.SeekChangeListener {
    public final RecordMeiyanVideoActivity activity;

    public BeautySeekListener(RecordMeiyanVideoActivity activity) {
        this.activity = activity;
    }
}

/*
 * Forwards the text from a file result callback straight to the disc widget, which displays it
 * through showMusicName.
 */
package ui.music.callbacks;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaimusic.widgets.BeltaRaDiscWidget;

/**
 * 结果回调，将文本交给唱片控件显示
 */
public final class DiscTextListener implements FileUtils.FileResultCallback {
    public final BeltaRaDiscWidget discWidget;

    public DiscTextListener(BeltaRaDiscWidget discWidget) {
        this.discWidget = discWidget;
    }

    @Override
    public void onResult(String textContent) {
        discWidget.showMusicName(textContent);
    }
}

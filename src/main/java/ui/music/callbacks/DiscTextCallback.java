/*
 * Passes the music name delivered by a file result callback to the disc widget's showMusicName,
 * using the widget given at construction.
 */
package ui.music.callbacks;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaimusic.widgets.BeltaRaDiscWidget;

/**
 * 结果回调，将音乐名称交给唱片控件显示。
 */
public final class DiscTextCallback implements FileUtils.FileResultCallback {
    public final BeltaRaDiscWidget discWidget;

    public DiscTextCallback(BeltaRaDiscWidget discWidget) {
        this.discWidget = discWidget;
    }

    @Override
    public void onResult(String musicName) {
        discWidget.showMusicName(musicName);
    }
}

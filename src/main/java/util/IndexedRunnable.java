package util;

import android.view.View;

import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;

/**
 * A delayed UI step: the target and an id that says which step it is.
 * <ul>
 *   <li>8: the trailer voice popup (PopTrailerVoiceConfigure) has its voices set and selected; 300 ms
 *   later the loading is replaced by the settings.</li>
 *   <li>12: the subscription gift animation (AiBoxSubGiftAnimWidget), 1400 ms after it started:
 *   the pending hint views, hidden when the animation is reset, fade in.</li>
 * </ul>
 */
public final class IndexedRunnable implements Runnable {

    public final Object target;
    public final int id;

    public IndexedRunnable(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 8: {
                PopTrailerVoiceConfigure popup = (PopTrailerVoiceConfigure) target;
                if (popup.configContainer == null) {
                    return;
                }
                popup.loaded = true;
                popup.loadingGroup.setVisibility(View.GONE);
                popup.errorGroup.setVisibility(View.GONE);
                popup.configContainer.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                AiBoxSubGiftAnimWidget widget = (AiBoxSubGiftAnimWidget) target;
                if (widget.binding == null) {
                    return;
                }
                fadeIn(widget.binding.pendingView);
                fadeIn(widget.binding.pendingExtraView);
                return;
            }
            default:
        }
    }

    private static void fadeIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300L).start();
    }
}

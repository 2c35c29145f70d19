package bgm;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;

/**
 * Runs the UI step chosen by kind on the background music select widget; kind 8 shows the chosen
 * music's name.
 */
public final class WidgetBgmUpdate implements Runnable {
    public final int kind;
    public final AiBoxBellaRioSelectWidget widget;
    public final BellaRioEntity bgm;

    public WidgetBgmUpdate(int kind, AiBoxBellaRioSelectWidget widget, BellaRioEntity bgm) {
        this.kind = kind;
        this.widget = widget;
        this.bgm = bgm;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                widget.bgmNameText.setText(bgm.description);
                return;
            default:
        }
    }
}

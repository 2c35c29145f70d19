/*
 * Each emission of the observed string hides the soft keyboard tied to AiWordVideoOuterFragment's
 * binding.aiBoxPrinter, regardless of the string's content.
 */
package app.imgvideo2;

import com.privatro.baselib.utils.AppConfig;

import androidx.lifecycle.Observer;

public final class SecondaryViewRefreshObserver implements Observer<Object> {
    public final AiWordVideoOuterFragment page;

    public SecondaryViewRefreshObserver(AiWordVideoOuterFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object b) {
        final String pluginConfigs = (String) b;
        AppConfig.hideKeyboard(this.page.binding.aiBoxPrinter);
    }
}

/*
 * Each emission of the observed string hides the soft keyboard tied to ImgVideoSingleFragment's
 * binding.aiBoxPrinter, whatever the string holds.
 */
package app.imgvideo2;

import com.privatro.baselib.utils.AppConfig;

import androidx.lifecycle.Observer;

public final class PrimaryViewRefreshObserver implements Observer<Object> {
    public final ImgVideoSingleFragment page;

    public PrimaryViewRefreshObserver(ImgVideoSingleFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object b) {
        final String pluginConfigs = (String) b;
        AppConfig.hideKeyboard(this.page.binding.aiBoxPrinter);
    }
}

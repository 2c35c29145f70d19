/*
 * On each emission of the observed string, hides the soft keyboard attached to
 * ImgToVideoFragment's editText, whatever the string holds.
 */
package app.imgvideo2;

import com.privatro.baselib.utils.AppConfig;

import androidx.lifecycle.Observer;

public final class InspirationViewRefreshObserver implements Observer<Object> {
    public final ImgToVideoFragment page;

    public InspirationViewRefreshObserver(ImgToVideoFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object b) {
        final String pluginConfigs = (String) b;
        AppConfig.hideKeyboard(this.page.viewBinding.editText);
    }
}

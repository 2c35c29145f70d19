/*
 * Hosts the picture selector's container fragment. It reads the shared SelectorConfig from
 * SelectorConfigHolder and applies the configured locale both when the base context is attached
 * and on configuration changes. onCreate then stores the config, colors the status bar grey, and
 * adds SelectorContainerFragment with an empty argument bundle. finish uses the exit animation
 * from the config's UI style.
 */
package com.privatro.libselector.basic;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.privatro.libselector.R;

import support.FragmentHelper;
import support.LocaleContextWrapper;

import settings.SelectorConfig;
import settings.SelectorConfigHolder;

import locale.LocaleUtils;

import com.privatro.baselib.utils.StatusBarUtils;

import fragments.SelectorContainerFragment;

public class PictureSelectorSupporterActivity extends AppCompatActivity {

    public SelectorConfig config;

    @Override
    public final void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the config field is still unset here and the
        // holder is read directly.
        SelectorConfig config = SelectorConfigHolder.getInstance().getConfig();
        if (config != null) {
            int language = config.language;
            int country = config.country;
            // The locale is applied only when language is not -2. The context is wrapped whenever
            // a config exists, even when the locale is left alone.
            if (language != -2) {
                LocaleUtils.setLocale(newBase, language, country);
            }
            super.attachBaseContext(new LocaleContextWrapper(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // config stays null if onCreate never assigned it, and then the default transition is
        // kept.
        if (config != null) {
            overridePendingTransition(0, config.uiStyle.getAnimationConfig().exitAnim);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the locale after a configuration change, under the same -2 rule used in
        // attachBaseContext.
        if (config != null && config.language != -2) {
            LocaleUtils.setLocale(this, config.language, config.country);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.config = SelectorConfigHolder.getInstance().getConfig();
        // Fails fast when no UI style is configured
        config.uiStyle.getClass();

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.ps_color_grey),
                ContextCompat.getColor(this, R.color.ps_color_grey));
        setContentView(R.layout.psp_activity_container);
        String tag = SelectorContainerFragment.TAG;
        SelectorContainerFragment fragment = new SelectorContainerFragment();

        Bundle bundle = new Bundle();

        // The container fragment receives an empty bundle, so it reads its settings from elsewhere
        // rather than from arguments.
        fragment.setArguments(bundle);
        FragmentHelper.add(this, tag, fragment);
    }
}

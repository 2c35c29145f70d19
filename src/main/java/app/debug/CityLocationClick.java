/*
 * Debug click handler that inverts the stored user-location flag, with a missing value counted as
 * false, and shows the new value in the panel subtitle.
 */
package app.debug;

import android.view.View;

import com.privatro.baselib.utils.SpConfig;
import ui.screen.EditBinding;

public final class CityLocationClick implements View.OnClickListener {
    public final EditBinding panel;

    public CityLocationClick(EditBinding editBinding) {
        this.panel = editBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SpConfig.setUserLocation(!SpConfig.getPrefs().getBoolean("user_location", false));
        // The label reads the preference back after writing, so it shows what was stored.
        this.panel.subtitleView.setText("Debug - 设置是否是一线城市 - " + SpConfig.getPrefs().getBoolean("user_location", false));
    }
  }

/*
 * Holds a DeepReadTextWidget for a text-to-speech completion listener and overrides no callback
 * method.
 */
package app.helper;

import com.privatro.baselib.utils.TtsManager;
import com.privatro.baselib.widgets.DeepReadTextWidget;

public final class DeepReadTextListener implements TtsManager.CompletionListener {

	public final DeepReadTextWidget widget;

	public DeepReadTextListener(DeepReadTextWidget widget) {
		this.widget = widget;
	}
}

/*
 * Callback that is handed an Android Intent through onIntent.
 */
package app.download;

import android.content.Intent;

public interface IntentCallback {
    void onIntent(Intent intent);
}

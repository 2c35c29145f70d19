/*
 * Has the system media scanner index one path. The constructor connects at once, the connect
 * callback starts the scan, and the completion callback disconnects.
 */
package photoselect;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection scannerConnection;
    public final String path;

    public MediaScanner(FragmentActivity fragmentActivity, String path) {
        this.path = path;
        this.scannerConnection = new MediaScannerConnection(fragmentActivity.getApplicationContext(), this);
        this.scannerConnection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        // An empty or null path starts no scan; the only disconnect call is in onScanCompleted.
        if (!TextUtils.isEmpty(this.path)) {
            this.scannerConnection.scanFile(this.path, null);
        }
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        this.scannerConnection.disconnect();
    }
}

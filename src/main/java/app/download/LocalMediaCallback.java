/*
 * Callback receiving a LocalPictureVideoResult together with a String passed as referName.
 */
package app.download;

import com.privatro.baselib.entities.LocalPictureVideoResult;

public interface LocalMediaCallback {
    void onMediaSelected(LocalPictureVideoResult media, String referName);

}

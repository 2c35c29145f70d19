package callbacks;

import com.privatro.libimgvideo.entities.InspirationListDTO;

/**
 * Told when an inspiration is to be used, e.g. from the material video popups' use button.
 */
public interface InspirationCallback {
    void onInspirationClick(InspirationListDTO inspiration);
}

package callback;

import com.privatro.libimgvideo.entities.InspirationListDTO;

/**
 * A make screen that takes an inspiration chosen elsewhere (the same-idea screen, the inspiration
 * video list) and fills itself from it.
 */
public interface InspirationListener {
    void applyInspiration(InspirationListDTO inspiration);
}

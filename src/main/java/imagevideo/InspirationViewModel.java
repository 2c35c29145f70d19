package imagevideo;

import androidx.lifecycle.p_2;

import com.privatro.libimgvideo.entities.InspirationListDTO;

import app.adapter.BaseViewModel;

public final class InspirationViewModel extends BaseViewModel {
    /**
     * Not final, so other code may replace this field after construction.
     */
    public p_2<InspirationListDTO> inspirations = new p_2<>();
}

/*
 * Holds one observable inspiration list for a screen, on top of BaseViewModel.
 */
package imagevideo;

import androidx.lifecycle.MutableLiveData;

import com.privatro.libimgvideo.entities.InspirationListDTO;

import app.adapter.BaseViewModel;

public final class InspirationViewModel extends BaseViewModel {
    public MutableLiveData<InspirationListDTO> inspirations = new MutableLiveData<>();
}

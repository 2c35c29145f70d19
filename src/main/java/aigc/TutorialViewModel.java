package aigc;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privatro.baselib.entities.TutorialEntity;

/**
 * Holds the video tutorial loaded for the history page.
 */
public final class TutorialViewModel extends ViewModel {
    public final MutableLiveData<TutorialEntity> tutorialData = new MutableLiveData<>();
}

package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.HttpResult;
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity;

import java.util.List;

import app.adapter.BaseViewModel;

/**
 * View model of the photo-sing make screen: the make-same template list and the result of
 * starting a generation task, each posted by its request callback.
 */
public class AiPicSingViewModel extends BaseViewModel {
    public final MutableLiveData<HttpResult<List<CalnoVikMkSameEntity>>> makeSameListLiveData = new MutableLiveData<>();
    public final MutableLiveData<HttpResult<String>> makeTaskLiveData = new MutableLiveData<>();
}

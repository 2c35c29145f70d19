/*
 * Holds four string LiveData slots. Each is filled by the matching First, Second, Third or Fourth
 * ResultCallback, with a response body or an empty string on failure.
 */
package shortvideo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ShortDramaViewModel extends ViewModel {
    public final MutableLiveData<String> firstResult = new MutableLiveData<>();
    public final MutableLiveData<String> secondResult = new MutableLiveData<>();
    public final MutableLiveData<String> thirdResult = new MutableLiveData<>();
    public final MutableLiveData<String> fourthResult = new MutableLiveData<>();
}

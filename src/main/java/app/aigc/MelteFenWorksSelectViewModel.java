package app.aigc;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The activity-wide events that a host screen and its history/works pages share: the list reached
 * its bottom (load the next page), edit mode and deleting, and the host page's own state.
 */
public final class MelteFenWorksSelectViewModel extends ViewModel {
    /** The list was scrolled to its bottom (true) or away from it (false). */
    public final MutableLiveData<Boolean> reachedBottom = new MutableLiveData<>();
    /** The same event, under the names the pages observe it by. */
    public final MutableLiveData<Boolean> reachBottom = reachedBottom;
    public final MutableLiveData<Boolean> reachedEnd = reachedBottom;
    public final MutableLiveData<Boolean> bottomReachedEvent = reachedBottom;
    public final MutableLiveData<Boolean> loadMoreEvent = reachedBottom;
    public final MutableLiveData<Boolean> loadMoreTrigger = reachedBottom;
    public final MutableLiveData<Boolean> nextPageEvent = reachedBottom;
    public final MutableLiveData<Boolean> selectResult = reachedBottom;
    public final MutableLiveData<Boolean> selectedResult = reachedBottom;

    /** Edit mode of the history pages is on. */
    public final MutableLiveData<Boolean> editModeLiveData = new MutableLiveData<>();
    /** Something is selected that may be deleted. */
    public final MutableLiveData<Boolean> deleteAllowLiveData = new MutableLiveData<>();
    /** The same state, under the name the explore history page posts it by. */
    public final MutableLiveData<Boolean> deleteEnabled = deleteAllowLiveData;
    /** The same state, under the name the explore history page's ticks post it by. */
    public final MutableLiveData<Boolean> loadingState = deleteAllowLiveData;
    /** The host page should scroll its list to the top. */
    public final MutableLiveData<Boolean> scrollEvent = new MutableLiveData<>();
    /** The chat state changed: the user info is asked again. */
    public final MutableLiveData<Boolean> chatState = new MutableLiveData<>();
    /** The host page is hidden. */
    public final MutableLiveData<Boolean> hiddenState = new MutableLiveData<>();
}

package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the explore page: functionsData carries the feature categories as the server's JSON
 * text; an empty text makes the page use its built-in list.
 */
public final class ExploreViewModel extends ViewModel {
    public final MutableLiveData<String> functionsData = new MutableLiveData<>();

    /**
     * Runs off the main thread. No request of the categories is known to this build, so the page
     * is told to use its built-in list.
     */
    public final void loadFunctions() {
        functionsData.postValue("");
    }
}

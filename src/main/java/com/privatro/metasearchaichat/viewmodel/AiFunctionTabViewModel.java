package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The AI function tabs and their categories, as the raw JSON of the last response; null when the
 * tab request failed.
 */
public final class AiFunctionTabViewModel extends ViewModel {
    public final MutableLiveData<String> tabResult = new MutableLiveData<>();
    public final MutableLiveData<String> categoryData = new MutableLiveData<>();
}

/*
 * Holds two independent observable strings for screens to share; nothing here writes them.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ResultViewModel extends ViewModel {

    public final MutableLiveData<String> firstResult = new MutableLiveData<>();

    public final MutableLiveData<String> secondResult = new MutableLiveData<>();
}

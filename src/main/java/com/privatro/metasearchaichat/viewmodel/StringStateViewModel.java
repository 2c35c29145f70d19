/*
 * Holds a single observable string that StringStateCallback fills with a reply.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StringStateViewModel extends ViewModel {

    public final MutableLiveData<String> stringResult = new MutableLiveData<>();

}

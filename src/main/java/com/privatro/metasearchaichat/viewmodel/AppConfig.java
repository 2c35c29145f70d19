/*
 * Holds configData, which StringResponseCallback fills with the response body, or with null on
 * failure.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AppConfig extends ViewModel {

    public MutableLiveData<String> configData = new MutableLiveData<>();
}

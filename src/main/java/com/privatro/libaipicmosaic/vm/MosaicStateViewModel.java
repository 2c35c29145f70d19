/*
 * Holds a loading flag and a raw result string as LiveData, which ResponseHandler updates from
 * network callbacks.
 */
package com.privatro.libaipicmosaic.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MosaicStateViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> result = new MutableLiveData<>();
}

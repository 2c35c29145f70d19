/*
 * Holds one Bundle in LiveData for observers of this ViewModel to read and update.
 */
package com.privatro.metasearchaichat.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.adapter.BaseViewModel

class BundleViewModel : BaseViewModel() {

  @JvmField
  val bundleResult = MutableLiveData<Bundle>()

}

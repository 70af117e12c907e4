/*
 * Hilt-injected view model that holds the splash ad state, starting at AdState.NULL, and a
 * navigation event as LiveData.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor() : ViewModel() {
    val adState = MutableLiveData(AdState.NULL)
    val navigationEvent = MutableLiveData<Any>()
}

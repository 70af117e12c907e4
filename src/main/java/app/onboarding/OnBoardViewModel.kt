/*
 * An injectable ViewModel with no state or methods; its init only builds two live-data values.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnBoardViewModel @Inject constructor() : ViewModel() {
    init {
        // Created with false and not kept.
        MutableLiveData(false)
        MutableLiveData(false)
    }
}

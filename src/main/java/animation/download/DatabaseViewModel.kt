/*
 * Exposes the cache DAO's downloaded animation rows to the UI through LiveData, running the query
 * on the IO dispatcher inside the view model's scope.
 */
package animation.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.charginganimation.room.MyDataBase

import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DatabaseViewModel @Inject constructor(val database: MyDataBase): ViewModel() {

    val mutableState: MutableLiveData<Any> = MutableLiveData()
    /**
     * state refers to the same MutableLiveData object as mutableState, so anything holding state
     * can also write to it.
     */
    val state:MutableLiveData<Any> = mutableState

    /** Posts the downloaded animations, an ArrayList of AnimationsDownloaded rows, to state. */
    fun loadAnimations() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread; ArrayList(...) copies the
            // DAO result into a new list before it is posted.
            mutableState.postValue(ArrayList(database.cacheDao().getAllAnimations()))
        }
    }
}

package downloads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.AnimationsDownloaded
import com.example.charginganimation.room.MyDataBase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The downloaded animations, as Room holds them.
 */
@HiltViewModel
class DownloadAnimationViewModel @Inject constructor(val database: MyDataBase) : ViewModel() {
    /**
     * Holds null until the first load posts the rows.
     */
    val itemsLiveData = MutableLiveData<ArrayList<AnimationsDownloaded>?>(null)

    fun loadItems() {
        viewModelScope.launch(Dispatchers.IO) {
            itemsLiveData.postValue(ArrayList(database.getDao().getAllAnimations()))
        }
    }
}

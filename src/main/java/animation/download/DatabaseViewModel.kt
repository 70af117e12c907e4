package animation.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.charginganimation.room.MyDataBase

import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class DatabaseViewModel (val database: MyDataBase): ViewModel() {

    val mutableState: MutableLiveData<Any> = MutableLiveData()
    /**
     * state is the same object as mutableState, so anything posted through either name reaches the
     * same observers.
     */
    val state:MutableLiveData<Any> = mutableState

}

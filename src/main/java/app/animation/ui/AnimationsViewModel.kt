/*
 * Fills animationsLiveData from the Room cache via LoadAnimationsCoroutine, or asks the network
 * service for categories and leaves the result to AnimationsCallback; the caller picks the source
 * by the method it calls.
 */
package app.animation.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForGetAnimations
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.room.MyDataBase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class AnimationsViewModel @Inject constructor(
    val db: MyDataBase,
    @ApplicationContext context: Context
) : ViewModel() {
    val networkService: NetworkServiceForGetAnimations

    init {
        networkService = ModuleForNetwork.getInstance(context).create(NetworkServiceForGetAnimations::class.java)
    }

    val animationsLiveData: MutableLiveData<ArrayList<AnimationsModel>?> = MutableLiveData(null)
    /**
     * This is the same object as animationsLiveData, not a copy, so a value posted to one is seen
     * through the other.
     */
    val animationsLiveDataCopy: MutableLiveData<ArrayList<AnimationsModel>?> = animationsLiveData
    var animations: ArrayList<AnimationsModel> = ArrayList()

    /**
     * The categories of the downloaded animations, from Room.
     */
    fun loadAnimations() {
        // Runs on the IO dispatcher inside viewModelScope, so the database read is off the main
        // thread and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = LoadAnimationsCoroutine(this))
    }

    /**
     * All the categories, from the API.
     */
    fun loadPremiumAnimations() {
        networkService.getAnimations().enqueue(AnimationsCallback(this))
    }
}

package app.dashboard.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForPopularAnimation
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PopularAnimationViewModel(context: Context) : ViewModel() {

    val mutableData = MutableLiveData<Any?>()
    val data: MutableLiveData<Any?> = mutableData

    /**
     * The service is created once per ViewModel, at construction.
     */
    val networkService: NetworkServiceForPopularAnimation =
        ModuleForNetwork.getInstance(context).create(NetworkServiceForPopularAnimation::class.java)

    /**
     * status starts with an explicit null that observers receive. data has no value until one is
     * set.
     */
    val mutableStatus = MutableLiveData<Any?>(null)
    val status: MutableLiveData<Any?> = mutableStatus
}

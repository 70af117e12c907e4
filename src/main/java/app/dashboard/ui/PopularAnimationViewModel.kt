package app.dashboard.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForPopularAnimation
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class PopularAnimationViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {

    val _multiWallpaper = MutableLiveData<Any?>()
    val multiWallpaper: MutableLiveData<Any?> = _multiWallpaper

    /**
     * The service is created once per ViewModel, at construction.
     */
    val apiService: NetworkServiceForPopularAnimation =
        ModuleForNetwork.getInstance(context).create(NetworkServiceForPopularAnimation::class.java)

    /**
     * animations starts with an explicit null that observers receive (still loading).
     * multiWallpaper has no value until one is set.
     */
    val mutableStatus = MutableLiveData<Any?>(null)
    val animations: MutableLiveData<Any?> = mutableStatus

    // True once the popular animations have arrived.
    val animBoolean = MutableLiveData<Boolean>()
}

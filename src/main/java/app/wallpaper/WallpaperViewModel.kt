package app.wallpaper

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.WallpaperEntity
import app.events.LiveEvent
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForGetWallpaper
import com.example.charginganimation.data.repository.response.Wallpaper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class WallpaperViewModel @Inject constructor(
    @ApplicationContext context: Context
) : ViewModel() {

    /**
     * Built once at construction from the application context, so the service holds no activity.
     */
    private val networkService =
        ModuleForNetwork.getInstance(context).create(NetworkServiceForGetWallpaper::class.java)


    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    /**
     * These lists are public vars, so callers can replace them whole; combinedWallpapers holds
     * mixed element types.
     */
    var wallpapers = ArrayList<Wallpaper?>()
    var savedWallpapers = ArrayList<WallpaperEntity?>()
    var combinedWallpapers = ArrayList<Any>()
    private val _event = LiveEvent()
    /**
     * Exposes the same LiveEvent instance, not a read-only view.
     */
    val event: LiveEvent = _event


}

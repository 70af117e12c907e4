package app.wallpaper

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForGetWallpaper
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.repository.response.Live
import com.example.charginganimation.data.repository.response.Panorama
import com.example.charginganimation.data.repository.response.Static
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
    val networkService =
        ModuleForNetwork.getInstance(context).create(NetworkServiceForGetWallpaper::class.java)


    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    // Set by LoadWallpapersBlock: true once the lists below hold the API's answer, false on a failure.
    val isLoading: MutableLiveData<Boolean> = _isLoading
    /**
     * These lists are public vars, so callers can replace them whole: the panorama, live and
     * static wallpapers of the API's answer.
     */
    var wallpapers = ArrayList<Panorama>()
    var selectedWallpapers = ArrayList<Live>()
    var pendingWallpapers = ArrayList<Static>()
    // The Live / Panorama / Statics tabs built from those lists (selector 19).
    val state = MutableLiveData<ArrayList<WallpaperPagerListModel>>()
    /**
     * Exposes the same instance, not a read-only view.
     */
    val exposedState: LiveData<ArrayList<WallpaperPagerListModel>> = state


}

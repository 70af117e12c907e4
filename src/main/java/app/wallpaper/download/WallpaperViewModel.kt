/*
 * Holds the downloaded wallpapers for the download screen. loadWallpapers runs the database read
 * on the IO dispatcher through LoadWallpapersAction. That action fills wallpaperList and posts it
 * to the LiveData, which stays null until the first load finishes.
 */
package app.wallpaper.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.charginganimation.room.MyDataBase
import app.cache.WallpaperEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class WallpaperViewModel @Inject constructor(val database: MyDataBase) : ViewModel() {
    private val _wallpapers = MutableLiveData<ArrayList<WallpaperEntity>?>(null)
    val wallpapers: LiveData<ArrayList<WallpaperEntity>?> = _wallpapers
    /**
     * A plain list kept beside the LiveData; click handlers remove entries from it by adapter
     * position.
     */
    var wallpaperList: ArrayList<WallpaperEntity> = arrayListOf()

    /**
     * Exposes the mutable LiveData so LoadWallpapersAction can post to it from a background
     * thread.
     */
    val postValueWallpapers get() = _wallpapers

    fun loadWallpapers() {
        viewModelScope.launch(Dispatchers.IO) {
            LoadWallpapersAction(this@WallpaperViewModel).invokeSuspend()
        }
    }
}

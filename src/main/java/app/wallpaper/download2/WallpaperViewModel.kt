/*
 * Hilt-injected view model that holds the database handle and a LiveData of downloaded wallpaper
 * entities, exposed under a second name that refers to the same object.
 */
package app.wallpaper.download2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.WallpaperEntity
import com.example.charginganimation.room.MyDataBase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WallpaperViewModel @Inject constructor(val db:MyDataBase): ViewModel() {
    val mutableWallpapers = MutableLiveData<List<WallpaperEntity>>()
    val wallpapers: MutableLiveData<List<WallpaperEntity>> = mutableWallpapers
}

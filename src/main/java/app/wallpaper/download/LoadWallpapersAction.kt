package app.wallpaper.download

import com.example.charginganimation.room.WallpaperThumbNail

class LoadWallpapersAction(private val viewModel: WallpaperViewModel) {
    fun invokeSuspend() {
        // If the query throws, the error is printed and nothing is posted.
        try {
            val wallpapers = viewModel.database.dao.getAllWallpaper()
            viewModel.wallpaperList = wallpapers as ArrayList<WallpaperThumbNail>
            // postValue is used because this runs off the main thread.
            viewModel.postValueWallpapers?.postValue(viewModel.wallpaperList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

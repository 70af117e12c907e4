/*
 * Reads all wallpaper rows from the view model's database, stores them as its list and posts that
 * list to its LiveData. Any exception is printed and the previous list stays in place.
 */
package app.wallpaper.download

import app.cache.WallpaperEntity

class LoadWallpapersAction(private val viewModel: WallpaperViewModel) {
    fun invokeSuspend() {
        try {
            val wallpapers = viewModel.database.dao.getAllWallpaper()
            viewModel.wallpaperList = wallpapers as ArrayList<WallpaperEntity>
            viewModel.postValueWallpapers?.postValue(viewModel.wallpaperList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

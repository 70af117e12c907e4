/*
 * Reads every stored wallpaper entity from the database and posts it to the view model's LiveData,
 * printing any exception instead of throwing it.
 */
package app.wallpaper.download2

import app.cache.WallpaperEntity

suspend fun loadWallpapers(viewModel: WallpaperViewModel) {
    try {

        val wallpapers = viewModel.db.getDao().getAllWallpaper()
        viewModel.mutableWallpapers.postValue(wallpapers as ArrayList<WallpaperEntity>)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

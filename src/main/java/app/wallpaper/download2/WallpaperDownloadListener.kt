/*
 * Receives events from a downloader and applies them to the download fragment. A saved file
 * becomes a cached wallpaper entity, which is stored in the database and added to both the pager
 * adapter and the fragment's items. Progress, failure and cancel events are each relaunched on the
 * main thread in the fragment's lifecycleScope, and kind only picks which progress handler runs.
 */
package app.wallpaper.download2

import androidx.lifecycle.lifecycleScope
import app.cache.CacheDaoImpl
import app.cache.WallpaperEntity
import app.wallpaper.download3.Presenter
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WallpaperDownloadListener(
    val fragment: DownloadWallFragment,
    private val callback: (Boolean) -> Unit,
    val wallpaper: Wallpaper,
    private val position: Int,
    private val kind: Int
) : Presenter {

    override fun onFileSaved(savedPath: String?) {
        // A null savedPath is dropped without storing or updating anything.
        if (savedPath != null) {

            val wallpaperEntity = WallpaperEntity(
                null,
                wallpaper.wallpaperId,
                savedPath,
                fragment.wallpaperType,
                wallpaper.extension,
                wallpaper.name,
                wallpaper.fileLongDescription,
                wallpaper.thumbnail
            )

            (fragment.db.getDao() as CacheDaoImpl).insertAllWallpaper(wallpaperEntity)
            // The adapter gets a copy that includes the new entity before fragment.items itself
            // grows, so the two lists are separate objects.
            val updatedList = ArrayList(fragment.items)
            updatedList.add(wallpaperEntity)

            fragment.wallpaperAdapterForViewPager.updateWallpapers(updatedList)

            fragment.items.add(wallpaperEntity)
        }
    }

    override fun onProgressUpdate(progress: Int) {
        when (kind) {
            0 -> {
                // lifecycleScope ties each update to the fragment's lifecycle, so pending updates
                // are cancelled once the fragment is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    applyDownloadProgressCoroutine(
                        callback,
                        wallpaper,
                        progress,
                        fragment,
                        position
                    )
                }
            }

            else -> {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    applyDownloadProgressResourcesCoroutine(
                        callback,
                        wallpaper,
                        progress,
                        fragment,
                        position
                    )
                }
            }
        }
    }

    override fun onFailed() {
        // Failure and cancel handling use the same main-thread relaunch.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            onFailedCoroutine(fragment)
        }
    }

    override fun onCancelled() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            onCancelledCoroutine(fragment)
        }
    }
}

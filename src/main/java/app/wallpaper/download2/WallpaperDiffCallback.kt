/*
 * Tells DiffUtil how two wallpaper lists differ, matching rows by wallpaper id and treating a row
 * as changed when its wallpaper data or its downloaded file path differs between the old and new
 * download maps.
 */
package app.wallpaper.download2

import androidx.recyclerview.widget.DiffUtil
import com.example.charginganimation.data.repository.response.Wallpaper
import app.cache.WallpaperEntity

class WallpaperDiffCallback(
    private val oldList: List<Wallpaper>,
    private val newList: List<Wallpaper>,
    private val oldDownloadedMap: Map<String, WallpaperEntity>,
    private val newDownloadedMap: LinkedHashMap<String, WallpaperEntity>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compare wallpaper IDs
        return oldList[oldItemPosition].wallpaperId == newList[newItemPosition].wallpaperId
    }

    /**
     * A wallpaper missing from a map gives a null path, so a row changes when it becomes
     * downloaded or stops being downloaded, for example null before and a file path after.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compare the entire wallpaper object and the relevant state
        val oldWallpaper = oldList[oldItemPosition]
        val newWallpaper = newList[newItemPosition]

        val oldDownloadStatus = oldDownloadedMap[oldWallpaper.wallpaperId]
        val newDownloadStatus = newDownloadedMap[newWallpaper.wallpaperId]

        // Check if wallpaper data and download status are the same
        return oldWallpaper == newWallpaper &&
                oldDownloadStatus?.getWallpaperPath() == newDownloadStatus?.getWallpaperPath()
    }
}

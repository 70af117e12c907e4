package animation.download

import androidx.recyclerview.widget.DiffUtil
import app.cache.AnimationsDownloaded
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel

/**
 * Items match by _id. Downloaded data is looked up in the map that went with each list: the old
 * list's in oldDownloadedMap, the new list's in downloadedMap.
 */
class AnimationDiffCallback(
    private val oldList: List<AnimationsCategoryModel>,
    private val newList: List<AnimationsCategoryModel>,
    private val oldDownloadedMap: Map<String?, AnimationsDownloaded?>,
    private val downloadedMap: Map<String?, AnimationsDownloaded?>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two items with a null _id count as the same item.
        return oldList[oldItemPosition]._id == newList[newItemPosition]._id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        val oldDownloadedItem = oldDownloadedMap[oldItem._id]
        val newDownloadedItem = downloadedMap[newItem._id]

        // Contents differ when the models are not equal or the downloaded imageUrl differs. A
        // missing map entry compares as null.
        return oldItem == newItem && oldDownloadedItem?.imageUrl == newDownloadedItem?.imageUrl
    }
}

/*
 * Builds the settings menu as six icon-and-label entries, with each label read from string
 * resources through the given context, and hands the finished list to the owner's state. The list
 * is filled completely before anything is published, and the single assignment runs on the main
 * dispatcher.
 */
package app.settings.actions

import android.content.Context
import app.cache.Category
import com.example.charginganimation.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

suspend fun buildSettingItems(context: Context, owner: SettingsHost) {
    val newItems = ArrayList<Category>()
    // Both download entries use the same icon and differ only by label.
    newItems.add(
        Category(R.drawable.ic_img_download, context.getString(R.string.download_animation))
    )
    newItems.add(
        Category(R.drawable.ic_img_download, context.getString(R.string.download_wallpaper))
    )
    newItems.add(
        Category(R.drawable.ic_language_icon, context.getString(R.string.Language))
    )
    newItems.add(
        Category(R.drawable.ic_set_alarm, context.getString(R.string.set_alarm))
    )
    newItems.add(
        Category(R.drawable.ic_privacy_icon, context.getString(R.string.privacy_policy))
    )
    newItems.add(
        Category(R.drawable.ic_share, context.getString(R.string.share))
    )
    withContext(Dispatchers.Main) {
        owner.state.value = newItems
    }
}

/*
 * Binds one animation card on the main thread. It shows the image view, starts the thumbnail load
 * as a separate coroutine, sets the premium badge's visibility and installs the click handler. Any
 * exception is printed and stops the remaining steps, so the row can be left partly bound.
 */
package app.animation

import android.view.View
import app.cache.AnimationsDownloaded
import app.util.AppUtils
import com.bumptech.glide.g_2
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BindThumbnailCoroutine(val model: AnimationsCategoryModel, val adapter: AnimationAdapter, val holder: ItemViewHolder, val animation: AnimationsDownloaded?, val position: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val thumbnail = model.thumbnail
            AppUtils.show(holder.binding.imageView)
            // launch returns immediately, so the badge and the click handler are set before the
            // thumbnail arrives.
            adapter.scope.launch(block = LoadThumbnailCoroutine(holder, adapter, thumbnail))
            val badge = holder.binding.badgeView
            var visibility: Int
            // The badge is VISIBLE (0) only for a premium model when neither subscription value
            // matches and no downloaded entry was found. Every other case gives INVISIBLE (4),
            // which keeps the badge's layout space. For example, a premium model that has already
            // been downloaded by a user with no plan gets 4.
            if (model.premium) {
                val context = adapter.context
                visibility = 0
                if (context.getSharedPreferences("my_prefs", 0).getString("SUBSCRIPTION_PLAN_MONTHLY", "null")
                        .equals("monthly", false)
                ) {
                    g_2.n = true
                    visibility = 4
                } else if (context.getSharedPreferences("my_prefs", 0).getString("SUBSCRIPTION_PLAN_YEARLY", "null")
                        .equals("year", false)
                ) {
                    g_2.n = true
                    visibility = 4
                } else {
                    g_2.n = false
                    if (animation != null) {
                        visibility = 4
                    }
                }
            } else {
                visibility = 4
            }
            badge.visibility = visibility
            val itemView: View = holder.itemView
            // The handler captures this bind's position, which is recorded in g_2.animationPosition on click.
            AppUtils.setClickAction(itemView, "animations_screen_item_clicked") { ItemClickAction(position, adapter, model).invoke(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

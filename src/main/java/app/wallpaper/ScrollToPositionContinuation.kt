/*
 * After a 100 ms delay, finds the child fragment tagged "f" followed by the index. If it is a
 * PlaceholderFragment with a binding, that binding is cast to a RecyclerView and scrolled to the
 * given position.
 */
package app.wallpaper

import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment
import kotlinx.coroutines.delay

internal class ScrollToPositionContinuation(
    private val receiver: WallpaperFragment,
    private val index: Int,
    private val position: Int,
) {
    suspend fun scrollToPosition() {
        delay(100)
        (receiver.childFragmentManager.findFragmentByTag("f$index") as? PlaceholderFragment)
            ?.binding?.let {
                (it as RecyclerView).scrollToPosition(
                    position,
                )
            }
    }
}

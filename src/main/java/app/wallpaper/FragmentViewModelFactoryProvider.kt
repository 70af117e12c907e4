/*
 * Supplies a ViewModelProvider.Factory lazily. It reads the Lazy owner and uses that owner's
 * default factory when it has one, and otherwise falls back to the WallpaperFragment's own default
 * factory.
 */
package app.wallpaper

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment

internal class FragmentViewModelFactoryProvider(
    private val receiver: WallpaperFragment,
    private val fragmentViewModelLazy: Lazy<ViewModelStoreOwner>,
    private val index: Int,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() =
        (fragmentViewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: receiver.defaultViewModelProviderFactory
}

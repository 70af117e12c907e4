/*
 * Supplies a ViewModelProvider.Factory by reading the lazy owner on each call. It uses the owner's
 * default factory if the owner has one, and otherwise the fragment's own default factory.
 */
package app.animation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment

class DefaultViewModelFactoryProvider(
    private val fragment: AnimationFragment,
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val ownerValue = owner.value
        return (ownerValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

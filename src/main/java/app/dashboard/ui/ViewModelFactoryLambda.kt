/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner. It uses the
 * owner's own default factory when the owner offers one, and the fragment's otherwise. Reading the
 * lazy on invoke creates the owner on first use.
 */
package app.dashboard.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment

class ViewModelFactoryLambda(
    private val fragment: DashBoardBFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = viewModelLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}

/*
 * Supplies ViewModel inputs from an owner resolved lazily. Each call reads lazyOwner.value, casts
 * it to ViewModelStoreOwner and returns either its ViewModelStore or its creation extras, using
 * CreationExtras.Empty when the owner has no default factory.
 */
package app.wallpaper.download2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even kinds yield the owner's ViewModelStore, odd kinds its default CreationExtras.
class ViewModelOwnerLambda : () -> Any {
    /**
     * The first read of value initializes the Lazy, and a value that is not a ViewModelStoreOwner
     * makes invoke throw ClassCastException.
     */
    val lazyOwner: Lazy<*>
    val kind: Int

    constructor(lazyOwner: Lazy<*>, kind: Int) {
        this.lazyOwner = lazyOwner
        this.kind = kind
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            1 -> {
                val ownerInstance = lazyOwner.value as ViewModelStoreOwner
                return if (ownerInstance is HasDefaultViewModelProviderFactory) ownerInstance.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            2 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            3 -> {
                val ownerInstance = lazyOwner.value as ViewModelStoreOwner
                return if (ownerInstance is HasDefaultViewModelProviderFactory) ownerInstance.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            4 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val ownerInstance = lazyOwner.value as ViewModelStoreOwner
                return if (ownerInstance is HasDefaultViewModelProviderFactory) ownerInstance.defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
    }
}

/*
 * Supplies either the ViewModelStore or the default CreationExtras of an owner held behind a Lazy.
 * Nothing reads the Lazy until invoke, so the owner is resolved at the first call, not when the
 * provider is built. The many kind values repeat the same two branches; kind only decides which of
 * the two an instance returns. Extending Kotlin's Lambda with arity 0 matches the no-argument
 * invoke.
 */
package app.animation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Even kinds return the owner's ViewModelStore, odd kinds (and the default) its default creation extras.
 */
class ViewModelStoreProvider(
    val owner: Lazy<*>,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Even kinds from 0 to 28 return the store. Kind 29, every kind above 28 and every negative
     * kind reach the default branch and return creation extras, so kind 30 yields extras even
     * though it is even.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // owner.value must be a ViewModelStoreOwner, or this cast throws ClassCastException.
            0 -> (owner.value as ViewModelStoreOwner).viewModelStore
            1 -> {
                val value = owner.value as ViewModelStoreOwner
                // Extras come from the owner only when it also implements
                // HasDefaultViewModelProviderFactory, as androidx activities and fragments do.
                // Otherwise CreationExtras.Empty is returned, never null.
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            // Same store lookup as kind 0.
            2 -> (owner.value as ViewModelStoreOwner).viewModelStore
            3 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            4 -> (owner.value as ViewModelStoreOwner).viewModelStore
            5 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            6 -> (owner.value as ViewModelStoreOwner).viewModelStore
            7 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            8 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // Odd kind with the same extras lookup as kind 1. The result depends on the owner's
            // type, not on the number.
            9 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            10 -> (owner.value as ViewModelStoreOwner).viewModelStore
            11 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            12 -> (owner.value as ViewModelStoreOwner).viewModelStore
            13 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            // Kind 14 follows the same even-kind rule and returns the owner's store.
            14 -> (owner.value as ViewModelStoreOwner).viewModelStore
            15 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            16 -> (owner.value as ViewModelStoreOwner).viewModelStore
            17 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            18 -> (owner.value as ViewModelStoreOwner).viewModelStore
            19 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            20 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // Kind 21, like every odd kind, falls back to CreationExtras.Empty for owners without
            // a default factory.
            21 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            22 -> (owner.value as ViewModelStoreOwner).viewModelStore
            23 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            24 -> (owner.value as ViewModelStoreOwner).viewModelStore
            25 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            26 -> (owner.value as ViewModelStoreOwner).viewModelStore
            27 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            // Kind 28 is the highest kind that still returns the store.
            28 -> (owner.value as ViewModelStoreOwner).viewModelStore
            else -> {
                // Default branch, also reached by kinds outside the listed range. It performs the
                // same extras lookup as every odd kind.
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
    }
}

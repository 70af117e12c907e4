/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each emitted value to it. kind only
 * picks the callback type the function is cast to, so a function of the wrong type for its kind
 * fails with ClassCastException on first use. equals and hashCode defer to the wrapped function,
 * so a new wrapper around the same function matches one already registered wherever observers are
 * compared by equals. DataChangeAction is the imported cache.ActionDispatcher, not this package's
 * class of that name.
 */
package app.animation.ui

import androidx.lifecycle.Observer
import animation.download.DownloadAnimCallback
import cache.ActionDispatcher as DataChangeAction
import app.language.LanguageActionHandler
import app.language.LanguageFragmentCallback
import app.onboarding.OnBoardActionHandler
import app.settings.actions.SettingClickHandler
import app.wallpaper.download2.DownloadWallFragmentAction
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function]; [kind] tells which callback type it wraps.
 */
class FunctionDelegateObserver(
    val function: Function1<*, *>,
    val kind: Int
) : Observer<Any?>, FunctionAdapter {

    /**
     * Kinds 2, 3, 4, 8 and 10 all cast to DataChangeAction. Any kind outside 0 to 10, negatives
     * included, is treated as a LanguageActionHandler.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as FragmentCallback).invoke(value)
            1 -> (function as DownloadAnimCallback).invoke(value)
            2 -> (function as DataChangeAction).invoke(value)
            3 -> (function as DataChangeAction).invoke(value)
            4 -> (function as DataChangeAction).invoke(value)
            5 -> (function as LanguageFragmentCallback).invoke(value)
            6 -> (function as OnBoardActionHandler).invoke(value)
            7 -> (function as SettingClickHandler).invoke(value)
            8 -> (function as DataChangeAction).invoke(value)
            9 -> (function as DownloadWallFragmentAction).invoke(value)
            10 -> (function as DataChangeAction).invoke(value)
            else -> (function as LanguageActionHandler).invoke(value)
        }
    }

    /**
     * Returns false for anything that is not both an Observer and a FunctionAdapter. Otherwise it
     * compares the wrapped function with the other's delegate and ignores the other's kind, so
     * wrappers of kinds 2 and 8 around one function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as FragmentCallback).equals(other.getFunctionDelegate()) else false
            1 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as DownloadAnimCallback).equals(other.getFunctionDelegate()) else false
            2 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as DataChangeAction).equals(other.getFunctionDelegate()) else false
            3 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as DataChangeAction).equals(other.getFunctionDelegate()) else false
            4 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as DataChangeAction).equals(other.getFunctionDelegate()) else false
            5 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as LanguageFragmentCallback).equals(other.getFunctionDelegate()) else false
            6 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as OnBoardActionHandler).equals(other.getFunctionDelegate()) else false
            7 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as SettingClickHandler).equals(other.getFunctionDelegate()) else false
            8 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as DataChangeAction).equals(other.getFunctionDelegate()) else false
            9 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as DownloadWallFragmentAction).equals(other.getFunctionDelegate()) else false
            10 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as DataChangeAction).equals(other.getFunctionDelegate()) else false
            else -> if (other is Observer<*> && other is FunctionAdapter)
                (function as LanguageActionHandler).equals(other.getFunctionDelegate()) else false
        }
    }

    /**
     * FunctionAdapter requires this, and equals on other instances reads it to reach the wrapped
     * function. It returns the same object as function, only typed per kind.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function as FragmentCallback
            1 -> function as DownloadAnimCallback
            2 -> function as DataChangeAction
            3 -> function as DataChangeAction
            4 -> function as DataChangeAction
            5 -> function as LanguageFragmentCallback
            6 -> function as OnBoardActionHandler
            7 -> function as SettingClickHandler
            8 -> function as DataChangeAction
            9 -> function as DownloadWallFragmentAction
            10 -> function as DataChangeAction
            else -> function as LanguageActionHandler
        }
    }

    /**
     * Uses the wrapped function's hash, so it agrees with equals: two wrappers that compare equal
     * through one function also hash alike.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (function as FragmentCallback).hashCode()
            1 -> (function as DownloadAnimCallback).hashCode()
            2 -> (function as DataChangeAction).hashCode()
            3 -> (function as DataChangeAction).hashCode()
            4 -> (function as DataChangeAction).hashCode()
            5 -> (function as LanguageFragmentCallback).hashCode()
            6 -> (function as OnBoardActionHandler).hashCode()
            7 -> (function as SettingClickHandler).hashCode()
            8 -> (function as DataChangeAction).hashCode()
            9 -> (function as DownloadWallFragmentAction).hashCode()
            10 -> (function as DataChangeAction).hashCode()
            else -> (function as LanguageActionHandler).hashCode()
        }
    }
}

// Stand-in for Yandex Mobile Ads' common classes (com.yandex.mobile.ads.common: YandexAds and its
// InitializationListener, AdRequest, the error and impression types, AdBindingResult). No ad
// network here: initialisation completes at once, reported on the main looper.
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

internal fun onMainLooper(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

object YandexAds {
    internal var userConsent = false

    @JvmStatic
    fun setUserConsent(consent: Boolean) {
        userConsent = consent
    }

    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        onMainLooper { listener.onInitializationCompleted() }
    }
}

fun interface InitializationListener {
    fun onInitializationCompleted()
}

/** An ad request, with the ad unit in the form that names it here (the older form sets it on the ad). */
class AdRequest private constructor(val adUnitId: String?) {
    class Builder @JvmOverloads constructor(private val adUnitId: String? = null) {
        fun build() = AdRequest(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String)

class AdError(val description: String)

/** What an impression reports; the stand-in's ads have none to give, so listeners get null. */
interface ImpressionData

sealed class AdBindingResult {
    object Success : AdBindingResult()
}

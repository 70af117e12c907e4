package app.callbacks

import app.core.InterstitialHolder

/**
 * The lock screen's Apply after its Yandex interstitial (kind 13): [next] runs when the ad closes.
 */
class DismissCallback(private val next: () -> Unit, private val kind: Int) : InterstitialHolder.Callback {
    override fun onAdClosed() = next()
}

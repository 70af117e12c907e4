package app.handlers

import app.core.InterstitialHolder

/**
 * The lock screen's Apply after its MAX interstitial (kind 12): [next] runs when the ad closes.
 */
class InterstitialCallback(private val next: () -> Unit, private val kind: Int) : InterstitialHolder.Callback {
    override fun onAdClosed() = next()
}

package app.onboarding

import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment
import kotlinx.coroutines.flow.collect

/**
 * Suspends while flagAlias keeps emitting, and hands each value to adStateChanged.
 */
suspend fun loadAds(fragment: OnBoardFragment) {
    AppOpenAdManager.flagAlias.collect { state ->
        adStateChanged(fragment, state)
    }
}

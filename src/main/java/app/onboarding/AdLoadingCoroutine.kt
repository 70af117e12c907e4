package app.onboarding

import android.view.View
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

// The cover behind an app-open ad: shown while one is on screen (state false), hidden otherwise.
fun adStateChanged(fragment: OnBoardFragment, state: Boolean) {
    fragment.binding?.appOpenBg?.visibility = if (state) View.GONE else View.VISIBLE
}

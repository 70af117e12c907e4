package app.dashboard.ui

import android.view.View
import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment
import kotlinx.coroutines.flow.collectLatest

class DashBoardBLoadCoroutine (private val fragment: DashBoardBFragment) {
    suspend fun run() {
        // Each value of AppOpenAdManager.flagAlias goes to loadDashboardItems, and run suspends
        // while the flag keeps emitting.
        val job = AppOpenAdManager.flagAlias
        job.collectLatest(loadDashboardItems(fragment))
    }
}

// The cover behind an app-open ad: shown while one is on screen (the flag is false).
fun loadDashboardItems(fragment: DashBoardBFragment): suspend (Boolean) -> Unit = { state ->
    fragment.binding?.appOpenBg?.visibility = if (state) View.GONE else View.VISIBLE
}

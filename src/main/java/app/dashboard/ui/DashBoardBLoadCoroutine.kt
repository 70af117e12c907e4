package app.dashboard.ui

import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment
import kotlinx.coroutines.withContext

class DashBoardBLoadCoroutine (private val fragment: DashBoardBFragment) {
    suspend fun run() {
        // Item loading runs in the context held by AppOpenAdManager.flagAlias, and run suspends
        // until it completes.
        val job = AppOpenAdManager.flagAlias
        withContext(job, loadDashboardItems(fragment))
    }
}

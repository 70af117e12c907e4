/*
 * Feeds each value of AppOpenAdManager.flagAlias to an AlarmStateCollectorBlock for the fragment,
 * and collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.alarm

import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.alarmScreen.AlarmFragment
import kotlinx.coroutines.flow.collectLatest

class AlarmStateCollector {

    val fragment: AlarmFragment

    constructor(fragment: AlarmFragment) {
        this.fragment = fragment
    }

    suspend fun collectAlarmState() {
        AppOpenAdManager.flagAlias.collectLatest(AlarmStateCollectorBlock(fragment))
    }
}

package app.alarm

import android.view.View
import com.example.charginganimation.ui.alarmScreen.AlarmFragment

/**
 * Each value of the app-open ad flag (false while an app-open ad shows): the alarm screen's
 * app-open background covers the screen while the ad shows.
 */
class AlarmStateCollectorBlock(val fragment: AlarmFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        fragment.binding?.divider?.visibility = if (value) View.GONE else View.VISIBLE
    }
}

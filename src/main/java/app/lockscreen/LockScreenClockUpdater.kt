package app.lockscreen

import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun LockScreenActivity.updateLockScreenClock(
    timeFormat24h: DateTimeFormatter,
    timeFormat12h: DateTimeFormatter,
    dateFormat: DateTimeFormatter
) {
    // Refreshes the clock once a second until the collecting coroutine is cancelled.
    while (currentCoroutineContext().isActive) {
        // Formatting runs on the Default dispatcher; the result (time, date) is applied back on
        // the caller's context.
        val clock = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
            runTask<Pair<String, String>>(FormatClockTask(this@updateLockScreenClock, timeFormat24h, timeFormat12h, dateFormat, null))
        }
        // binding may be null, for example once the view is gone; the write is then skipped.
        binding?.timeText?.text = clock.first
        binding?.dateText?.text = clock.second
        kotlinx.coroutines.delay(1_000L)
    }
}

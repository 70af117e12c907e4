package app.lockscreen

import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun LockScreenActivity.updateLockScreenClock(
    timeFormatter: DateTimeFormatter,
    dateFormatter: DateTimeFormatter,
    weekdayFormatter: DateTimeFormatter
) {
    // Refreshes the clock once a second until the collecting coroutine is cancelled.
    while (currentCoroutineContext().isActive) {
        // Formatting runs on the Default dispatcher; the result is applied back on the caller's
        // context.
        val clock = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
            FormatClockTask(this@updateLockScreenClock, timeFormatter, dateFormatter, weekdayFormatter)()
        }
        // binding may be null, for example once the view is gone; the write is then skipped.
        binding?.timeText?.text = clock.time
        binding?.dateText?.text = clock.date
        kotlinx.coroutines.delay(1_000L)
    }
}

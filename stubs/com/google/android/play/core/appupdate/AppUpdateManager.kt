// Stand-in for Play in-app updates (com.google.android.play.core.appupdate: AppUpdateManager,
// AppUpdateManagerFactory, AppUpdateInfo, AppUpdateOptions): there is no Play Store here, so no update is ever
// available; the info comes on the main looper, and no update flow starts.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateManager internal constructor() {
    /**
     * Listeners are stored but never called here; Play Core reports install progress to them.
     */
    private val listeners = LinkedHashSet<InstallStateUpdatedListener>()

    /**
     * Resolves on the main looper with no update available and status UNKNOWN, unlike Play Core,
     * which asks the Play Store.
     */
    val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            val source = TaskCompletionSource<AppUpdateInfo>()
            Handler(Looper.getMainLooper()).post {
                source.setResult(AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN))
            }
            return source.task
        }

    fun registerListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners.remove(listener)
    }

    /** Starts nothing: an update flow needs an available update. */
    fun startUpdateFlowForResult(info: AppUpdateInfo, updateType: Int, activity: Activity, requestCode: Int): Boolean =
        info.isUpdateTypeAllowed(updateType)

    fun startUpdateFlowForResult(
        info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions
    ): Boolean = info.isUpdateTypeAllowed(options)

    fun completeUpdate(): Task<Void> = Tasks.forException(IllegalStateException("no update has been downloaded"))
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context) = AppUpdateManager()
}

class AppUpdateInfo internal constructor(private val availability: Int, private val status: Int) {
    fun updateAvailability() = availability

    fun installStatus() = status

    /**
     * Ignores updateType: any type is allowed once an update is available, unlike Play Core.
     */
    fun isUpdateTypeAllowed(updateType: Int) = availability == UpdateAvailability.UPDATE_AVAILABLE

    fun isUpdateTypeAllowed(options: AppUpdateOptions) = isUpdateTypeAllowed(options.appUpdateType)
}

class AppUpdateOptions private constructor(val appUpdateType: Int) {
    class Builder internal constructor(private val appUpdateType: Int) {
        fun build() = AppUpdateOptions(appUpdateType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(appUpdateType: Int) = Builder(appUpdateType)
    }
}

/*
 * Lists this app's running processes as ProcessInfo values and finds the entry for the calling
 * process. getAppProcesses asks ActivityManager for running processes, keeps those whose uid
 * equals the app's uid, and flags the entry whose name equals applicationInfo.processName as
 * current. getCurrentProcess looks for Process.myPid in that list. When the pid is absent, it
 * builds an entry from the platform process name with importance 0 and isCurrent false.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import model.CurrentProcessInfo
import model.ProcessInfo
import model.ProcessInfoBuilder

object ProcessInfoUtils {

    /**
     * getCurrentProcess relies on the default importance of 0 for its fallback entry. Every value
     * built here has isCurrent false.
     */
    private fun buildProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0
    ): ProcessInfo {
        return ProcessInfoBuilder().apply {
            this.processName = processName
            this.pid = pid
            this.importance = importance
            this.isCurrent = false
        }.build()
    }

    /**
     * Public wrapper over buildProcessInfo that takes pid, importance and name in that order.
     */
    fun createProcessInfo(pid: Int, importance: Int, processName: String): ProcessInfo {
        return buildProcessInfo(processName, pid, importance)
    }

    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ProcessInfo> {
        val packageUID = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName

        // A missing ActivityManager or a null process list gives an empty result instead of an
        // exception.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processes: List<ActivityManager.RunningAppProcessInfo> =
            (am?.runningAppProcesses ?: emptyList()).filterNotNull()
        val appProcesses = ArrayList<ActivityManager.RunningAppProcessInfo>()
        
        // Filter processes by UID
        for (process in processes) {
            if (process.uid == packageUID) {
                appProcesses.add(process)
            }
        }

        val result = ArrayList<ProcessInfo>(appProcesses.size)

        // Transform to ProcessInfo list
        for (process in appProcesses) {
            val item = ProcessInfoBuilder().apply {
                this.processName = process.processName
                this.pid = process.pid
                this.importance = process.importance
                this.isCurrent = process.processName == currentProcessName
            }.build()
            result.add(item)
        }

        return result
    }

    fun getCurrentProcess(context: Context): CurrentProcessInfo {
        val pid = Process.myPid()
        var currentProcessInfo: CurrentProcessInfo? = getAppProcesses(context).firstOrNull { it.pid == pid }

        if (currentProcessInfo == null) {
            // Process.myProcessName is only chosen above TIRAMISU, so API 33 itself takes the
            // Application.getProcessName branch. Below P, or when that call returns null, the name
            // is empty.
            val processName: String = when {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                else -> ""
            }
            currentProcessInfo = buildProcessInfo(processName, pid)
        }
        return currentProcessInfo
    }
}

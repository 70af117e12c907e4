// Stand-in for Play in-app updates' install state (com.google.android.play.core.install:
// InstallState, InstallStateUpdatedListener). With no update nothing installs, so no state is ever
// reported.
package com.google.android.play.core.install

class InstallState(private val status: Int) {
    fun installStatus() = status
}

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}

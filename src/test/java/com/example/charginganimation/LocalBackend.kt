package com.example.charginganimation

import apiserver.ApiServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.nio.file.Paths

/**
 * Starts the backend stand-in (stubs/api-server, its own data folder) on a free loopback port and
 * publishes its URL as the remote config value newUrl, which ModuleForNetwork reads, so the app's
 * own code reaches it. The caller stops the server it gets back.
 */
object LocalBackend {
    fun start(secret: String = "YOUR_SIGNING_SECRET"): ApiServer =
        ApiServer.start(Paths.get("stubs/api-server/data"), secret).also {
            FirebaseRemoteConfig.publish(mapOf("newUrl" to it.url()))
        }
}

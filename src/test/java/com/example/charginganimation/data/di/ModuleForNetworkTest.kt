package com.example.charginganimation.data.di

import android.app.Application
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForAnimationCategory
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForGetAnimations
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForGetWallpaper
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForPopularAnimation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleForNetworkTest {

    /**
     * With newUrl pointing at the backend stand-in, the four signed calls, made as the view models
     * make them, return its catalogue in the app's models; {type} picks one category's animations,
     * and the file URLs they carry serve the files.
     */
    @Test
    fun reachesTheServerNamedByNewUrl() {
        // Publishes the server's URL as newUrl before getInstance, which reads it.
        val server = LocalBackend.start()
        try {
            val retrofit = ModuleForNetwork.getInstance(RuntimeEnvironment.getApplication())
            val categories = retrofit.create(NetworkServiceForGetAnimations::class.java)
                .getAnimations().execute().body()!!.response!!.data
            assertEquals(listOf("Neon", "Battery"), categories.map { it.type })

            // Neon as the {type} argument narrows the reply to that category's two animations.
            val neon = retrofit.create(NetworkServiceForAnimationCategory::class.java)
                .getAnimationsCategory("Neon", "device-uuid").execute().body()!!.response!!.data
            // Pairs of Id and premium flag: the first animation is free, the second premium.
            assertEquals(listOf("anim-neon-1" to false, "anim-neon-2" to true), neon.map { it.Id to it.premium })
            assertEquals(listOf("gif", "mp4"), neon.map { it.extension })

            val wallpapers = retrofit.create(NetworkServiceForGetWallpaper::class.java)
                .getWallpaper().execute().body()!!.response!!
            assertEquals(listOf("Blue flow"), wallpapers.live.map { it.name })
            assertEquals(listOf("Indigo wide" to true), wallpapers.panorama.map { it.name to it.premium })
            // The static section is matched by Id, the other two sections by name.
            assertEquals(listOf("wall-static-1"), wallpapers.static.map { it.Id })

            val popular = retrofit.create(NetworkServiceForPopularAnimation::class.java)
                .getPopularAnimations().execute().body()!!.response
            assertEquals(listOf("Neon", "Battery"), popular.map { it.type })

            // the current downloaders sign their requests the same way
            val video = URL(neon[1].file).openConnection() as HttpURLConnection
            // A fresh signature for the file request, made the same way the downloaders sign
            // theirs.
            val signature = CreateSignature.generateSignature()
            video.setRequestProperty("x-signature", signature.first)
            video.setRequestProperty("x-timestamp", signature.second)
            // The body's byte count must equal the fileSize the catalogue gave for neon[1], which
            // is anim-neon-2, the mp4.
            assertEquals(neon[1].fileSize!!.toInt(), video.inputStream.use { it.readBytes() }.size)
        } finally {
            server.stop()
        }
    }

    /** A server that holds another secret refuses the app's signature. */
    @Test
    fun refusesAWrongSignature() {
        // The app signs as usual, but this server was started with another secret, so verification
        // fails.
        val server = LocalBackend.start(secret = "another secret")
        try {
            val response = ModuleForNetwork.getInstance(RuntimeEnvironment.getApplication())
                .create(NetworkServiceForPopularAnimation::class.java).getPopularAnimations().execute()
            // Retrofit does not throw on a 401: it reports the code and leaves the body null.
            assertEquals(401, response.code())
            assertNull(response.body())
        } finally {
            server.stop()
        }
    }
}

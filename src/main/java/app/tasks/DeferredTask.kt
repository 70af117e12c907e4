/*
 * Stores a call and its four arguments so the call can be run later by whatever thread executes
 * this Runnable. The constructors only store the fields. run() then casts receiver, firstArg,
 * secondArg and thirdArg to the types the chosen taskType expects and passes them on, in an order
 * that differs from case to case. Two cases do their own work: case 0 writes a session's user
 * metadata, and case 19 releases an AudioTrack and updates AudioSink's shared count of pending
 * releases. Any taskType above 20, or a negative one, goes to the else branch.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import audio.AudioSink
import audio.TrackConfig
import callbacks.CallbackTask
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d2_2
import com.applovin.impl.e2_2
import com.applovin.impl.f1_2
import com.applovin.impl.j_2
import com.applovin.impl.k0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n2_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinAd
import com.google.android.ump.FormError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.yandex.div.core.images.DivImageDownloadCallback
import io.appmetrica.analytics.impl.H0_2
import io.appmetrica.analytics.impl.N0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.jvm.internal.x_2
import metadata.UserMetadata
import org.json.JSONObject
import player.AudioEventListener
import utils.IoUtils
import yads.ah0
import yads.gl1
import yads.jl1
import yads.kl1
import yads.pk1

/**
 * Every field is set once in a constructor. A mismatch between taskType and the stored argument
 * types is not checked until run() casts them, and it then throws ClassCastException.
 */
class DeferredTask : Runnable {

    val receiver : Any?
    val firstArg : Any?
    val secondArg : Any?
    val thirdArg : Any?
    val taskType : Int

    /**
     * Takes the type first and only accepts a String as firstArg, so callers must choose the
     * overload whose parameter order matches what they pass.
     */
    constructor(taskType : Int, firstArg : String?, receiver : Any?, secondArg : Any?, thirdArg : Any?) {
        this.taskType = taskType
        this.receiver = receiver
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
    }

    /**
     * Here the type comes last and firstArg may be any object, as needed by cases such as 2 and
     * 15, which cast it to non-String types.
     */
    constructor(receiver : Any?, firstArg : Any?, secondArg : Any?, thirdArg : Any?, taskType : Int) {
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.taskType = taskType
    }

    override fun run() {
        // Which field feeds which parameter varies per case: case 4 passes secondArg before
        // firstArg, and case 8 puts receiver third.
        when (taskType) {
            0 -> {
                // Persist the user id for the session, then the key values and the list if present
                val metadata = receiver as UserMetadata
                val reference = (metadata.userId as AtomicMarkableReference<*>).reference as String?
                val sessionId = firstArg as String?
                val store = metadata.store as UserDataStore
                // With no user id set, the session's user-data file is not written at all, but the
                // key values and the list below are still processed.
                if (reference != null) {
                    // The id is read from the reference a second time to get the value that is
                    // serialized.
                    val userId = (metadata.userId as AtomicMarkableReference<*>).reference as String?
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer : BufferedWriter? = null
                    try {
                        val json : JSONObject = UserDataJson()
                        json.put("userId", userId)
                        val content = json.toString()
                        // FileOutputStream is opened without append, so any earlier content of the
                        // session's user-data file is replaced.
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), UserDataStore.CHARSET))
                        writer.write(content)
                        writer.flush()
                    } catch (e : Exception) {
                        // A failure while building or writing the JSON is only logged, and the
                        // key-value and list writes below still run.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // Runs whether or not the write succeeded, so a stream that was opened is
                        // closed even after an exception.
                        IoUtils.closeQuietly(writer, "Failed to close user metadata file.")
                    }
                }
                val keyValues = secondArg as Map<String?, String?>
                // An empty map skips the write and leaves any stored key values unchanged.
                if (!keyValues.isEmpty()) {
                    store.writeKeyValues(sessionId, keyValues, false)
                }
                val entries = thirdArg as List<String?>
                // An empty list likewise skips the write.
                if (!entries.isEmpty()) {
                    store.writeList(sessionId, entries)
                }
            }
            1 -> {
                e2_2.b(receiver as e2_2, firstArg as String, secondArg as d2_2, thirdArg as JSONObject)
            }
            2 -> {
                f1_2.c(receiver as f1_2, firstArg as com.applovin.impl.adview.a_2, secondArg as Activity, thirdArg as Uri)
            }
            3 -> {
                f1_2.d(receiver as f1_2, firstArg as AppLovinNativeAdImpl, secondArg as Activity, thirdArg as Uri)
            }
            4 -> {
                j_2.a(receiver as j_2, secondArg as j_2.b_2, firstArg as String, thirdArg as String)
            }
            5 -> {
                MaxFullscreenAdImpl.p(receiver as MaxFullscreenAdImpl, firstArg as Activity, secondArg as Context, thirdArg as com.applovin.impl.i_2)
            }
            6 -> {
                MaxFullscreenAdImpl.d(receiver as MaxFullscreenAdImpl, firstArg as String, secondArg as String, thirdArg as Activity)
            }
            7 -> {
                n2_2.c(receiver as n2_2, secondArg as Activity, thirdArg as AppLovinFullscreenAdViewObserver, firstArg as ViewGroup)
            }
            8 -> {
                com.applovin.impl.privacy.cmp.a_2.d(secondArg as k0_2, thirdArg as com.applovin.impl.privacy.cmp.a_2.a_3, receiver as com.applovin.impl.privacy.cmp.a_2, firstArg as FormError)
            }
            9 -> {
                r1_2.e(receiver as r1_2, firstArg as String, secondArg as String, thirdArg as Throwable)
            }
            10 -> {
                EventServiceImpl.b(receiver as EventServiceImpl, firstArg as String, secondArg as Map<String?, String?>, thirdArg as Map<String?, String?>)
            }
            11 -> {
                com.applovin.impl.sdk.c_2.b(receiver as com.applovin.impl.sdk.c_2, firstArg as File, secondArg as com.applovin.impl.sdk.c_2.c_3, thirdArg as com.applovin.impl.sdk.c_2.a_2)
            }
            12 -> {
                // This is the only type with a dedicated constructor, which fixes both the type
                // and these argument types.
                ImageViewUtils.d(firstArg as String, receiver as k_2, secondArg as ImageView, thirdArg as Uri)
            }
            13 -> {
                t2_2.C(receiver as AppLovinAdViewEventListener, firstArg as AppLovinAd, secondArg as AppLovinAdView, thirdArg as AppLovinAdViewDisplayErrorCode)
            }
            14 -> {
                VungleInitializer.a(receiver as VungleInitializer, secondArg as Context, firstArg as String, thirdArg as Lazy<kotlinx.serialization.json.Json>)
            }
            15 -> {
                `BaseAdLoader$assetDownloadListener$1`.a(receiver as File?, firstArg as `BaseAdLoader$assetDownloadListener$1`, secondArg as DownloadRequest, thirdArg as BaseAdLoader)
            }
            16 -> {
                `BaseAdLoader$assetDownloadListener$1`.c(receiver as DownloadRequest, firstArg as BaseAdLoader, secondArg as `BaseAdLoader$assetDownloadListener$1`, thirdArg as AssetDownloadListener.DownloadError)
            }
            17 -> {
                H0_2.a(receiver as H0_2, firstArg as String, secondArg as String, thirdArg as String)
            }
            18 -> {
                N0_2.a(receiver as N0_2, firstArg as String, secondArg as String, thirdArg as PluginErrorDetails)
            }
            19 -> {
                // Release the track, notify the listener and shut the shared executor down once no release is pending
                val audioTrack = receiver as AudioTrack
                val listener = firstArg as AudioEventListener?
                val handler = secondArg as Handler
                val config = thirdArg as TrackConfig?
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The callback is posted only when a listener exists and the handler's looper
                    // thread is still alive, so nothing is queued for a thread that has ended.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(CallbackTask(25, listener, config))
                    }
                    synchronized(AudioSink.lock) {
                        // Each task removes one pending release, and the task that brings the
                        // count to zero shuts the executor down and clears the field. For example,
                        // with two releases pending, the first task leaves 1 and the second
                        // reaches 0. Doing both steps under AudioSink.lock keeps the count and the
                        // executor field consistent with each other.
                        if (--AudioSink.pendingReleaseCount == 0) {
                            AudioSink.releaseExecutor.shutdown()
                            AudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            20 -> {
                ah0.a(receiver as x_2, secondArg as ah0, firstArg as String, thirdArg as DivImageDownloadCallback)
            }
            else -> {
                (receiver as jl1).a(firstArg as kl1, secondArg as gl1, thirdArg as pk1)
            }
        }
    }

    /**
     * Sets taskType to 12 and types the parameters to match the casts that case 12 performs.
     */
    constructor(firstArg: String?, receiver: k_2, secondArg: ImageView, thirdArg: Uri) {
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.taskType = 12
    }
}

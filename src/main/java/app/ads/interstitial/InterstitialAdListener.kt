/*
 * Acts as one shared implementation for several unrelated interfaces, with the constructor's kind
 * choosing behaviour where methods differ. The MAX ad callbacks update the shared InterstitialAds
 * flags, analytics events and the AdCallbacks listener, and kind 10 schedules reloads on the
 * InterstitialAds scope instead of notifying that listener. The codec path creates a MediaCodec by
 * name, configures and starts it, and releases it if any step throws. Most other members are fixed
 * stubs, and the companion also parses a class name into a matching prefix entry plus a numeric
 * arity.
 */
package app.ads.interstitial

import E3.E0_2
import M0.C_2
import M0.I_2
import analytics.Analytics
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import ads.AppOpenAds
import ads.InterstitialAds
import callbacks.AdCallbacks
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * kind is compared with 10 in the ad callbacks and with 27 in endTracks, f and track; every other
 * value takes the else branch.
 */
open class InterstitialAdListener(val kind: Int) :
    B0.o_2,
    D3.a_2,
    SuccessContinuation<Void, Boolean>,
    F0.i_2,
    F2.f_2,
    MaxAdListener,
    I0.j_2,
    M0.g_2,
    M0.q_2 {

    override fun a(value: Long): Long = value

    override fun b(): Long {
        throw NoSuchElementException()
    }

    override fun c(): Long {
        throw NoSuchElementException()
    }

    override fun cancelLoad() {}

    override fun d(): Boolean = true

    override fun e(): Any = ArrayList<Any?>()

    /**
     * Kind 27 rejects this with UnsupportedOperationException; every other kind treats it as a
     * no-op.
     */
    override fun endTracks() {
        when (kind) {
            27 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    override fun f(seekMap: C_2) {
        when (kind) {
            27 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    @Throws(IOException::class)
    override fun h(configuration: E0_2): B0.p_2 {
        var codec: MediaCodec? = null
        try {
            codec = g(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.e as Surface?
            val flags =
                if (surface == null && (configuration.b as B0.s_2).h && Build.VERSION.SDK_INT >= 35) 8 else 0
            codec.configure(configuration.c as MediaFormat?, surface, configuration.f as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return B0.d_2(codec, configuration.g as B0.n_2?)
        } catch (e: IOException) {
            // codec is still null only if g itself threw, so release runs just for a codec that
            // was created, and the same exception is rethrown.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Maps 7 to 6 and every other input, negatives included, to 3.
     */
    fun j(i: Int): Int {
        if (i == 7) {
            return 6
        }
        return 3
    }

    /**
     * k and l both cast their argument to G.j_2, so null or any other type throws instead of
     * returning a value.
     */
    fun k(o: Any?): Int = (o as G.j_2).c

    fun l(o: Any?): Boolean = (o as G.j_2).d

    /**
     * The outer lock on J0.c_2.a stops two callers from both computing the offset, while the inner
     * value lock guards c and d themselves.
     */
    override fun load() {
        synchronized(J0.c_2.a) {
            val valueLock = J0.c_2.b
            synchronized(valueLock) {
                // Once c is set, later calls return here without recomputing the offset.
                if (J0.c_2.c) {
                    return
                }
            }
            // The offset is computed while only the outer lock is held, so code that takes just
            // the value lock is not blocked while it runs.
            val offset = J0.c_2.a()
            synchronized(valueLock) {
                SystemClock.elapsedRealtime()
                J0.c_2.d = offset
                J0.c_2.c = true
            }
        }
    }

    override fun next(): Boolean = false

    // Kind 10 listens to the interstitial loaded after the dashboard, other kinds to the one loaded before it.
    override fun onAdClicked(ad: MaxAd) {}

    /**
     * Kind 10 only schedules a reload and clears isLoaded; it leaves isShowing, analytics and the
     * interstitial callback untouched, unlike the other kinds.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (kind) {
            10 -> {
                InterstitialAds.scope.launch {
                    InterstitialAds.reloadAfterDisplayFailure()
                }
                InterstitialAds.isLoaded = false
            }
            else -> {
                Log.e("inter_app_lovin", "MAX Interstitial Display loadBeforeDashboard Failed: " + error.message)
                InterstitialAds.isLoaded = false
                InterstitialAds.isShowing = false
                Analytics.logEvent("ads_show_failed")
                AdCallbacks.interstitialCallback?.onInterstitialFailed()
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (kind) {
            10 -> {
                InterstitialAds.isShowing = true
                // Only kind 10 also marks AppOpenAds as covered by an interstitial.
                AppOpenAds.isInterstitialShowing = true
                Log.d("inter_app_lovin", "onAdDisplayed: loadAfterDashBoard " + InterstitialAds.isShowing)
            }
            else -> {
                InterstitialAds.isShowing = true
                Log.d("inter_app_lovin", "MAX Interstitial loadBeforeDashboard Displayed")
            }
        }
    }

    /**
     * Kind 10 clears isLoaded but not isShowing and sends no dismissal callback; other kinds reset
     * both flags and notify the listener.
     */
    override fun onAdHidden(ad: MaxAd) {
        when (kind) {
            10 -> {
                InterstitialAds.scope.launch {
                    InterstitialAds.reloadAfterHidden()
                }
                InterstitialAds.isLoaded = false
            }
            else -> {
                InterstitialAds.isShowing = false
                InterstitialAds.isLoaded = false
                Log.d("inter_app_lovin", "MAX Interstitial loadBeforeDashboard Dismissed")
                AdCallbacks.interstitialCallback?.onInterstitialDismissed()
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        when (kind) {
            10 -> {
                val message = "MAX Interstitial Failed to Load: " + error.message
                Analytics.logEvent("ads_load_failed")
                Log.e("inter_app_lovin", message)
                InterstitialAds.isLoaded = false
            }
            else -> {
                Log.e("inter_app_lovin", "MAX Interstitial Failed loadBeforeDashboard  to Load: " + error.message)
                InterstitialAds.isLoaded = false
                Analytics.logEvent("ads_load_failed")
            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        when (kind) {
            10 -> {
                Analytics.logEvent("ads_loaded")
                InterstitialAds.isLoaded = true
                Log.e("inter_app_lovin", "MAX Interstitial Loaded: loadAfterDashBoard")
            }
            else -> {
                Log.e("inter_app_lovin", "MAX Interstitial Loaded loadBeforeDashboard")
                InterstitialAds.isLoaded = true
                Analytics.logEvent("ads_loaded")
            }
        }
    }

    override fun shutdown() {}

    /**
     * Ignores the Void result and returns an already-completed task holding true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)

    /**
     * Kind 27 throws; any other kind gets a fresh M0.n_2 on each call, whatever id and type are.
     */
    override fun track(id: Int, type: Int): I_2 {
        when (kind) {
            27 -> throw UnsupportedOperationException()
            else -> return M0.n_2()
        }
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun g(configuration: E0_2): MediaCodec {
            val name = (configuration.b as B0.s_2).a
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun m(className: String, packageFqName: l9.c_2): L8.d_2? {
            var kind: L8.e_2? = null
            for (entry in L8.e_2.values()) {
                if (entry.b == packageFqName && className.startsWith(entry.c)) {
                    kind = entry
                    // The first match wins, so when several prefixes fit, the order of values()
                    // decides the entry.
                    break
                }
            }
            if (kind != null) {
                val arityText = className.substring(kind.c.length)
                // Digits only; anything else means the name has no arity suffix.
                val arity: Int? = run {
                    if (arityText.length == 0) return@run null
                    var result = 0
                    for (ch in arityText) {
                        val digit = ch - '0'
                        if (digit < 0 || digit >= 10) return@run null
                        // Digit runs longer than Int can hold wrap around without any error.
                        result = result * 10 + digit
                    }
                    result
                }
                if (arity != null) {
                    return L8.d_2(kind, arity)
                }
            }
            return null
        }
    }
}

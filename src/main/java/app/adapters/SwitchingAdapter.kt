/*
 * Implements a set of single-method callback interfaces in one class, and the constructor's
 * adapterType decides, inside some of the methods, which call each one makes. apply, then, the
 * settings lookup and the event check branch on adapterType. The other overrides ignore
 * adapterType and behave the same for every instance. No state besides adapterType is kept, so the
 * methods can be called in any order, but a caller must pass the type number that matches the role
 * it uses the object for.
 */
package app.adapters

import M0.o_2
import M0.r_2
import a1.g_2
import android.content.ContentResolver
import android.provider.Settings
import android.util.Log
import com.applovin.impl.h5_2
import com.applovin.impl.k3_2
import com.applovin.impl.s3
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.u3_2
import com.applovin.impl.y2_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.config.component.log.LogCpt
import com.mbridge.msdk.tracker.f_2
import com.vungle.ads.internal.util.FileUtility
import e5.y_2
import e6.q_2
import f.b_2
import g1.m_2
import app.dispatch.k_2
import o4.e_2
import java.io.ByteArrayOutputStream
import java.io.IOException

class SwitchingAdapter(
    val adapterType: Int
) : com.mbridge.msdk.config.component.info.provider.listener.a_2,
    j.a_2,
    l_2.d_2, s3.b_2, f_2,
    FileUtility.ObjectInputStreamProvider, y_2, Continuation<Any?, Int>,
    e_2, g_2, l5.e_2, r_2, b_2,
    OnFailureListener {

    /**
     * Casts the input to Long?, so a non-null value of any other type throws ClassCastException
     * before u3_2.b is reached.
     */
    override fun a(value: Any?): Any? {
        return u3_2.b(value as Long?)
    }

    /**
     * Types 1 to 17 cast the input to h5_2? and pass it to the matching call, and type 24 turns it
     * into bytes. Any other number, including 8, 9, 18 and 22, returns the input cast to g1.q_2?,
     * which throws for a non-null value of another class.
     */
    fun apply(instance: Any?): Any? {
        return when (adapterType) {
            1 -> k3_2.h(instance as h5_2?)
            2 -> com.applovin.impl.sdk.ad.b_2.J(instance as h5_2?)
            3 -> com.applovin.impl.sdk.ad.b_2.t(instance as h5_2?)
            4 -> com.applovin.impl.sdk.ad.b_2.z(instance as h5_2?)
            5 -> com.applovin.impl.sdk.ad.b_2.N(instance as h5_2?)
            6 -> com.applovin.impl.sdk.ad.b_2.D(instance as h5_2?)
            7 -> com.applovin.impl.sdk.ad.b_2.u(instance as h5_2?)
            11 -> AppLovinNativeAdImpl.t(instance as h5_2?)
            13 -> y2_2.t(instance as h5_2?)
            14 -> y2_2.u(instance as h5_2?)
            15 -> y2_2.y(instance as h5_2?)
            16 -> y2_2.v(instance as h5_2?)
            17 -> y2_2.x(instance as h5_2?)
            24 -> {
                // This cast is non-nullable, so a null input throws here rather than giving back
                // an empty array.
                val bitmapValue = instance as f6.f_2
                val encoder = q_2.a
                val byteArrayStream = ByteArrayOutputStream()
                try {
                    encoder.i(bitmapValue, byteArrayStream)
                } catch (e: IOException) {
                    // Encoding failures are ignored; whatever was written is returned
                }
                byteArrayStream.toByteArray()
            }

            else -> instance as g1.q_2?
        }
    }

    override fun c(result: Any?) {
        // The result is not used
    }

    override fun provideObjectInputStream(inputStream: java.io.InputStream): java.io.ObjectInputStream {
        return FileUtility.a(inputStream)
    }

    /**
     * The task is never read: type 22 yields 403 and every other type yields -1.
     */
    override fun then(task: Task<Any?>): Int {

        return when (adapterType) {

            22 -> 403

            else -> -1

        }
    }

    /**
     * Type 8 reads Settings.System and 9 reads Settings.Secure, while any other type uses
     * Settings.Global. Each lookup returns null when the name has no stored value.
     */
    override fun a(resolver: ContentResolver, name: String): String? {
        return when (adapterType) {
            8 -> Settings.System.getString(resolver, name)
            9 -> Settings.Secure.getString(resolver, name)
            else -> Settings.Global.getString(resolver, name)
        }
    }

    override fun a(map: Map<Any?, Any?>?) {
        com.mbridge.msdk.config.component.info.provider.a_2.b(map)
    }

    // Accepts the COMM and MLLT frames
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Both frames need the first three ids to match. The fourth id is checked only when
        // version is not 2, so for version 2 any fourth id passes.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) ||
                (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2))
    }

    override fun createExtractors(): Array<o_2> {
        return arrayOf<o_2>(m_2(k_2.U8, 16))
    }

    /**
     * Type 18 sends the event to the metrics check, and any other type uses LogCpt.g. The chosen
     * call's Boolean is returned unchanged.
     */
    override fun a(event: com.mbridge.msdk.tracker.e_2): Boolean {
        return when (adapterType) {
            18 -> com.mbridge.msdk.config.component.common.metrics.a_2.b(event)
            else -> LogCpt.g(event)
        }
    }

    override fun onFailure(exception: Exception) {
        Log.d("SplashForceUpdate", "checkAppUpdate: " + exception.message)
    }
}

/*
 * Bundles many unrelated callback and adapter roles into one class, with the integer kind picking
 * the role and value holding that role's state. Each constructor fixes kind and either stores
 * value as given or builds it, such as a collection, an atomic flag or a rebuilt type list. Each
 * interface method casts value to the type its role expects, so calling a method on an instance
 * built for another kind fails with ClassCastException. Apart from view(), every method only reads
 * value after construction; onPostMessage also creates kind-19 holders and assigns their value.
 */
package app.bridge

import A9.z_2

import B0.A_2
import B0.o_2
import B0.p_2

import E3.E0_2

import H8.F_2
import H8.H_2
import H8.N_2
import H8.Z_2
import H8.c0_2
import H8.f0_2
import H8.s0_2

import L2.B_2

import N8.t_2

import Q8.J_2
import Q8.K_2
import Q8.L_2
import Q8.T_2
import Q8.w_2
import Q8.y_2

import app.bridge.f_2
import app.bridge.l_2

import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView

import com.android.billingclient.api.ProxyBillingActivityV2
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder

import g9.Q_2
import g9.X_2

import app.util.AppUtils

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import n0.D

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

open class ProxyHolder : WebMessageListenerBoundaryInterface, o_2, E2.h_2,
    SuccessContinuation<Any?, Any?>, ViewWithFragmentComponentBuilder, G0.e_2, InterstitialAdEventListener,
    N8.l_2, J.h_2, L4.a_2, G3.l_2, f.b_2, e9.k_2 {
    // Selects which of the roles this instance plays; decides what value holds.
    @JvmField
    val kind: Int

    /**
     * Mutable because some roles fill it after construction: view() overwrites it, and
     * onPostMessage sets it on the port holders it creates.
     */
    @JvmField
    var value: Any? = null

    constructor(values: Any?, kind: Int) {
        this.kind = kind
        value = values
    }

    /**
     * Leaves value null; the caller must assign it, as onPostMessage does for each kind-19 port
     * holder.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(contentInfoCompat: ContentInfo) {
        this.kind = 8
        value = contentInfoCompat
    }

    constructor(inputStream: InputStream) {
        this.kind = 27
        value = ha.k_2(inputStream, N9.b_2.a)
    }

    constructor(initialValue: Boolean) {
        this.kind = 18
        value = AtomicBoolean(initialValue)
    }

    constructor(container: F_2) {
        this.kind = 7
        value = container
    }

    /**
     * Picks the backing object from kind alone, for example 10 gives the HashSet used by
     * setMergePathsEnabled and 28 is not listed here; any kind not in the table gets the c_2(14)
     * fallback.
     */
    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            10 -> HashSet<Any>()
            16 -> AtomicInteger()
            22 -> HashMap<Any, Any>()
            23 -> LinkedHashMap<Any, Any>()
            29 -> ArrayDeque<Any>()
            else -> com.google.android.material.datepicker.c_2(14)
        }
    }

    /**
     * When bit 0 of c is clear, d is stored unchanged; when set, entries from index e onward are
     * rebuilt. Example: three types with e = 1 keep entry 0 and rebuild entries 1 and 2.
     */
    constructor(typeTable: X_2) {
        this.kind = 28
        var types: List<*> = typeTable.d
        if ((typeTable.c and 1) == 1) {
            val firstNullable = typeTable.e
            var index = 0

            val arrayList = ArrayList<Q_2>(j8.o_2.I(types, 10))

            val iterator = types.iterator()
            while (iterator.hasNext()) {
                // index counts entries as they are read, so it equals each element's position in
                // d.
                val nextIndex = index + 1
                var type = iterator.next() as Q_2
                // Types from the first nullable index on are rebuilt as nullable.
                if (index >= firstNullable) {
                    val builder = Q_2.u(type)
                    // Sets flag bit 2 in the builder and marks g before building the replacement
                    // type.
                    builder.e = builder.e or 2
                    builder.g = true
                    type = builder.e()
                    // A rebuilt type that reports itself uninitialized aborts the whole
                    // constructor with F2.e_2(10).
                    if (!type.isInitialized()) throw F2.e_2(10)
                }
                arrayList.add(type)
                index = nextIndex
            }
            types = arrayList
        }
        value = types
    }

    companion object {
        @JvmStatic
        fun ensureEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw E4.a_2.d(iterator)
            }
        }
    }

    /**
     * Turns the raw invocation handlers from the WebView boundary into typed interfaces, wraps the
     * message and its ports, and forwards them to the listener stored in value, which must be a
     * Z1.d_2.
     */
    override fun onPostMessage(
        webView: WebView,
        webMessage: InvocationHandler,
        targetOrigin: Uri,
        isMainFrame: Boolean,
        jsReplyProxy: InvocationHandler,
    ) {
        val mBIPostMessage =
            ya.b_2.f(WebMessageBoundaryInterface::class.java, webMessage) as WebMessageBoundaryInterface
        val ports = mBIPostMessage.ports
        val portHolders = arrayOfNulls<ProxyHolder>(ports.size)
        var i = 0
        for (index in ports.indices) {
            val port = ports[index]
            // Each port gets its own kind-19 holder whose value is the typed port interface,
            // keeping the array parallel to ports.
            val proxyHolder = ProxyHolder(19, false)
            proxyHolder.value = ya.b_2.f(WebMessagePortBoundaryInterface::class.java, port)
            portHolders[i] = proxyHolder
            ++i
        }
        var message: Z1.c_2? = null
        // When l_2.a.b() is true the typed payload is read; otherwise the older data property is
        // used.
        if (l_2.a.b()) {
            val payloadHandler = mBIPostMessage.messagePayload
            val payload =
                ya.b_2.f(WebMessagePayloadBoundaryInterface::class.java, payloadHandler) as WebMessagePayloadBoundaryInterface
            // Only payload types 0 (string) and 1 (array buffer) build a message; any other type
            // leaves message null and nothing is delivered.
            when (payload.type) {
                0 -> message = Z1.c_2(payload.asString, portHolders)
                1 -> message = Z1.c_2(payload.asArrayBuffer, portHolders)
            }
        } else {
            val data = mBIPostMessage.data
            message = Z1.c_2(data, portHolders)
        }
        if (message != null) {
            val jsReplyProxyBoundaryInterface =
                ya.b_2.f(JsReplyProxyBoundaryInterface::class.java, jsReplyProxy) as JsReplyProxyBoundaryInterface
            // The reply proxy's peer is fetched through getOrCreatePeer with an L2.l_2 factory of
            // kind 1 and must be an f_2.
            val orCreatePeer = jsReplyProxyBoundaryInterface.getOrCreatePeer(
                L2.l_2(
                    jsReplyProxyBoundaryInterface,
                    1
                )
            ) as f_2
            val listener = this.value as Z1.d_2
            listener.onPostMessage(webView, message, targetOrigin, isMainFrame, orCreatePeer)
        }
    }

    /**
     * Reports the two feature names this listener declares to the boundary.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun n(): ContentInfo {
        return this.value as ContentInfo
    }

    /**
     * Only kind 8 prints its ContentInfo; every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Both paths return an already completed task with a null result. A null settings object only
     * logs a warning; otherwise the controller held in the B0.d_2 value runs a(), then m.o, and
     * only then completes q.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as M5.b_2?
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null as Throwable?)
            return Tasks.forResult(null)
        }
        val holder = value as B0.d_2
        E5.p_2.a(holder.d as E5.p_2)
        val controller = holder.d as E5.p_2
        controller.m.o(null, controller.e.a)
        controller.q.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * Failure to show and close (next method) run the same stored callback, so either outcome
     * leads to the same next step.
     */
    override fun z() {
        // Handle ad failure to show (yandex)
        (value as A6.H_2).invoke()
        Log.d("TAG", "onInterstitialFailedToShow: yandex move to next screen")
    }

    override fun p() {
        // Handle ad closed (yandex)
        (value as A6.H_2).invoke()
        Log.d("TAG", "onInterstitialClosed: yandex move to next screen")
    }

    /**
     * Stores the view regardless of kind; build() must come after this call.
     */
    override fun view(view: View): ViewWithFragmentComponentBuilder {
        value = view
        return this
    }

    /**
     * Fails through checkNotNull if view() was never called, then returns a new component.
     */
    override fun build(): ViewWithFragmentComponent {
        AppUtils.checkNotNull(View::class.java, value as View?)
        return F3.l_2()
    }

    /**
     * Requires kind 10; returns true only when the set actually changed, for example false when
     * enabling an already enabled flag.
     */
    fun setMergePathsEnabled(enabled: Boolean): Boolean {
        if (enabled) {
            return (value as HashSet<Any>).add(B_2.MergePathsApi19)
        }
        return (value as HashSet<Any>).remove(B_2.MergePathsApi19)
    }

    /**
     * Requires kind 28; an index outside the list throws IndexOutOfBoundsException.
     */
    fun getTypeAt(index: Int): Q_2 {
        return (value as List<Q_2>)[index]
    }

    /**
     * Forwards the billing response code and intent extras to the activity's receiver if one
     * exists, then always finishes the activity.
     */
    override fun c(purchaseResultWrapper: Any?) {
        val result = purchaseResultWrapper as f.a_2
        val activity = value as ProxyBillingActivityV2
        val intent = result.c
        val billingResult = zze.zzf(intent, "ProxyBillingActivityV2")
        val resultReceiver = activity.f

        resultReceiver?.send(
            billingResult.a,
            intent?.extras
        )

        val resultCode = result.b
        // -1 is the platform's RESULT_OK, so a message is logged unless both the activity result
        // is OK and the billing response code is 0.
        if (resultCode != -1 || billingResult.a != 0) {
            zze.zzl("ProxyBillingActivityV2", "External offer dialog finished with resultCode: $resultCode and billing's responseCode: ${billingResult.a}")
        }

        activity.finish()
    }

    override fun a(level: Int) {
    }

    override fun l() {
    }

    /**
     * Below API 31, a missing context, an API level below 28 or a missing tv_screen feature
     * selects the a5.e_2(2) factory. Example: API 30 at level 28 or above with the feature present
     * takes the asynchronous branch, and API 31 and later always do.
     */
    @Throws(IOException::class)
    override fun h(configuration: E0_2): p_2 {
        val sdkInt = Build.VERSION.SDK_INT
        val context = value as LockScreenActivity?

        return if (
            sdkInt < Build.VERSION_CODES.S &&
            (context == null || sdkInt < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))
        ) {
            a5.e_2(2).h(configuration)
        } else {
            // The track type comes from the configuration's format field n and names the two
            // B0.c_2 parts of the asynchronous adapter.
            val trackType: Int = D.i((configuration.d as n0.o_2).n)
            q0.a_2.t("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + q0.y_2.y(trackType))

            B0.d_2(
                0,
                B0.c_2(trackType, 0),
                B0.c_2(trackType, 1)
            ).h(configuration)
        }
    }

    /**
     * Most descriptor visits yield null; only the L_2, K_2 and k_2 visits and q build objects,
     * using the F_2 container that kind 7 stores.
     */
    override fun B(descriptor: T_2, data: Any?): Any? {
        return null
    }

    override fun i(descriptor: w_2, data: Any?): Any? {
        return null
    }

    override fun y(owner: l9.b_2, name: l9.f_2): e9.k_2? {
        return null
    }

    override fun C(name: l9.f_2): e9.l_2? {
        // Only a name whose b() equals "b" gets a handler; every other name gets null.
        if ("b" == name.b()) {
            return f9.c_2(this, 2)
        }
        return null
    }

    override fun e(descriptor: z_2, data: Any?): Any? {
        return null
    }

    override fun u(descriptor: Q8.A_2, data: Any?): Any? {
        return null
    }

    override fun d(descriptor: y_2, data: Any?): Any? {
        return null
    }

    override fun t(descriptor: Q8.D, data: Any?): Any? {
        return null
    }

    override fun w(descriptor: Q8.j_2, data: Any?): Any? {
        return null
    }

    override fun j(descriptor: Q8.B_2, data: Any?): Any? {
        return null
    }

    override fun D(descriptor: L_2, data: Any?): Any? {
        return f(descriptor, data)
    }

    override fun x(descriptor: K_2, data: Any?): Any? {
        return f(descriptor, data)
    }

    override fun k(descriptor: Q8.k_2, data: Any?): Any? {
        return f(descriptor, data)
    }

    /**
     * Wraps the descriptor with the container in value, so it needs an instance built with an F_2.
     */
    override fun f(descriptor: t_2, data: Any?): Any? {
        return H_2(this.value as F_2, descriptor)
    }

    /**
     * n counts which of u and v are set (0 to 2) and g chooses the mutable or read-only family.
     * Example: g true with only u set gives n = 1 and returns H8.L_2.
     */
    override fun q(descriptor: J_2, data: Any?): Any? {
        val n = (if (descriptor.u != null) 1 else 0) +
                (if (descriptor.v != null) 1 else 0)
        val mutable = descriptor.g
        val container = value as F_2

        if (mutable) {
            if (n == 0) return H8.J_2(container, descriptor)
            if (n == 1) return H8.L_2(container, descriptor)
            if (n == 2) return N_2(container, descriptor)
        } else {
            if (n == 0) return Z_2(container, descriptor)
            if (n == 1) return c0_2(container, descriptor)
            if (n == 2) return f0_2(container, descriptor)
        }

        throw s0_2("Unsupported property: $descriptor")
    }

    override fun m(name: l9.f_2, argument: Any?) {
    }

    override fun o(
        name: l9.f_2,
        owner: l9.b_2,
        entry: l9.f_2,
    ) {
    }

    override fun v(
        name: l9.f_2,
        argument: q9.f_2,
    ) {
    }

    /**
     * The three accessors below read fields of the kind-8 ContentInfo.
     */
    override fun r(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun A(): Int {
        return (value as ContentInfo).flags
    }

    override fun b(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Never returns a cached entry: lookups always miss.
     */
    override fun g(key: E2.b_2): E2.c_2? {
        return null
    }

    override fun s(
        key: E2.b_2,
        bitmap: Bitmap,
        extras: Map<*, *>,
    ) {
        // The byte size is computed from the bitmap first and passed with the key and extras to
        // the A_2 held in value.
        val size = o0.b_2.U(bitmap)
        (value as A_2).r(key, bitmap, extras, size)
    }
}

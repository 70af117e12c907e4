/*
 * Holds one untyped payload in objects plus a type code, and acts as many unrelated callbacks and
 * builders, each of which casts objects to the kind it expects. Which methods work depends on how
 * objects was filled. A Context and Uri open a provider client for queryProvider and
 * releaseProvider. The no-argument form makes the map for addIfAbsent. service() must come before
 * build(), and the rollout and config setters before their builders. A mismatched payload fails at
 * the cast. The companion turns URLs into cache file names used by findCachedFile and
 * writeCacheFile.
 */
package app.notification

import app.datastore2.ActionScope
import app.datastore2.ScopeAction
import app.di.ServiceComponentImpl
import app.lambdas.PersonItemBinding
import app.util.AppUtils
import app.paging.CallbackAdapter
import app.animation.ui.AnimationsViewModel

import C9.z_2
import J.G_2
import N8.e_2
import c0.x_2
import s2.f_2

import android.app.Service
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.h_2
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.data.repository.response.AllAnimationResponse
import com.example.charginganimation.data.repository.response.Data
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ComponentHolder : ServiceComponentBuilder, K.r_2, G3.l_2, L9.b_2, Callback<Any>, ScopeAction, a2.n_2,
    OnCompleteListener<Any>, c0.q_2 {
    /**
     * Selects the branch in b and buildOmidDeviceInfo: 6 is swipe dismissal and 8 is the M6 device
     * info. Other values take the else branches.
     */
    var type: Int = 0
        private set

    var objects: Any? = null

    constructor(objects: Any?, type: Int) {
        this.type = type
        this.objects = objects
    }

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Keeps only activity.c, cast to zzco, under type 21.
     */
    constructor(activity: f_2) : this(21) {
        objects = activity.c as zzco
    }

    /**
     * Only the recycler view is stored, under type 9.
     */
    constructor(constraintLayout: ConstraintLayout, recyclerView: RecyclerView) : this(9) {
        objects = recyclerView
    }

    constructor() : this(10) {
        objects = LinkedHashMap<Any, Any?>()
    }

    /**
     * On API 30 and above the view goes into a G_2 whose d is also set to the view. Below API 30
     * it goes into an f_2.
     */
    constructor(view: View) : this(7) {
        if (Build.VERSION.SDK_INT >= 30) {
            val g = G_2(view, 7)
            g.d = view
            objects = g
        }
        else {
            objects = f_2(view, 7)
        }
    }

    constructor(context: Context, uri: Uri) : this(4) {
        // acquireUnstableContentProviderClient returns null when no provider matches the uri,
        // which queryProvider and releaseProvider both accept.
        objects = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Expects objects to be an M8.n_2. For each element it follows v0().e()?.a(), keeps only
     * results that are e_2, and converts them through f. Null chains and other types are dropped
     * by mapNotNull.
     */
    override fun a(dataObject: Any?): Iterable<*> {
        val n2Instance = objects as M8.n_2
        val outerInstance = dataObject as e_2

        // Supertypes of the type constructor
        val notifications = outerInstance.o().f() as Collection<z_2>

        // Keep the converted class descriptors of the supertypes
        return notifications.mapNotNull { z2Instance ->
            when (val nestedInstance = z2Instance.v0().e()?.a()) {
                is e_2 -> n2Instance.f(nestedInstance)
                else -> null
            }
        }
    }

    /**
     * Type 6 dismisses the view when the behavior's v check passes. Any other type advances the
     * pager by one and reports true.
     */
    override fun b(p0: View): Boolean {
        when (this.type) {
            6 -> {
                val t = objects as SwipeDismissBehavior<View?>
                if (t.v(p0)) {
                    // A layout direction of 1 is right-to-left. Mode 0 in RTL, or mode 1 in LTR,
                    // moves the view left by its width; for example, a 300-pixel view shifts by
                    // -300. Other cases move it right.
                    var a = p0.layoutDirection == 1
                    val x = if (t.e == 0 && a || t.e == 1 && !a) -p0.width else p0.width
                    p0.offsetLeftAndRight(x)
                    p0.alpha = 0.0f

                    // The behavior's b holder, when set, hides the view and calls a(0) on its own
                    // payload.
                    val b = t.b as ComponentHolder?
                    b?.hideView(p0)

                    return true
                }
                return false
            }
            else -> {
                // The next index comes from the view passed in, but the move is made on the
                // binding's pager, and only when its s flag is set. The true in smooth scrolling
                // animates the move.
                val n = (p0 as ViewPager2).currentItem + 1
                val v2 = (objects as PersonItemBinding).viewPager as ViewPager2
                if (v2.s) {
                    v2.f(n, true)
                }

                return true
            }
        }
    }

    override fun build(): ServiceComponent {
        // Fails unless service() stored a Service first. A new ServiceComponentImpl is returned on
        // every call.
        AppUtils.checkNotNull(Service::class.java, objects as Service?)
        // objects is a Service instance
        return ServiceComponentImpl()
    }

    override fun c(): Array<String?> {

        return (objects as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * The raw provider from createWebView is passed with the boundary interface class to ya.b_2.f,
     * and the result is cast back. getProfileStore and getStatics work the same way.
     */
    override fun createWebView(p0: WebView?): WebViewProviderBoundaryInterface {
        return ya.b_2.f(WebViewProviderBoundaryInterface::class.java,
            (objects as WebViewProviderFactoryBoundaryInterface).createWebView(p0)) as WebViewProviderBoundaryInterface
    }

    override fun execute(p0: ActionScope): Any? {
        // objects must be a function taking an ActionScope. Its result is returned unchanged.
        return (objects as (ActionScope) -> Any?).invoke(p0)
    }

    override fun e(): Any {
        return this
    }

    /**
     * If the range from i up to i2 equals the stored string, x.c keeps only its low two bits and
     * gains bit value 4, so 9 becomes 5, and false is returned. A null charSequence throws.
     */
    override fun f(charSequence: CharSequence?, i: Int, i2: Int, x: x_2): Boolean {
        return if (TextUtils.equals(charSequence!!.subSequence(i, i2), objects as String)) {
            x.c = x.c and 3 or 4
            false
        } else {
            true
        }
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return ya.b_2.f(ProfileStoreBoundaryInterface::class.java,
            (objects as WebViewProviderFactoryBoundaryInterface).profileStore) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return ya.b_2.f(StaticsBoundaryInterface::class.java,
            (objects as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface
    }

    /**
     * Entries are keyed by their first id, so the first entry seen for an id wins. Entries with no
     * ids are ignored, and the LinkedHashMap keeps insertion order.
     */
    fun addIfAbsent(entry: M0.k_2) {
        val ids = entry.e
        if (ids.size > 0) {
            val map = objects as LinkedHashMap<Any?, Any?>
            if (!map.containsKey(ids[0])) {
                map[entry.e[0]] = entry
            }
        }
    }

    /**
     * Reads the list stored by setRolloutAssignments, and throws when none was set.
     */
    fun buildRollouts(): H5.p0_2 {
        val rollouts = objects as List<*>?
        if (rollouts == null) {
            throw IllegalStateException("Missing required properties: rolloutAssignments")
        }
        return H5.p0_2(rollouts)
    }

    fun toConfig(): f6.f_2 {
        return f6.f_2(objects as f6.e_2)
    }

    /**
     * p and z both run the stored no-argument function.
     */
    override fun p() {
        (objects as () -> Unit).invoke()
    }

    fun releaseProvider() {
        (objects as ContentProviderClient?)?.close()
    }

    /**
     * Both branches build an object with four zero arguments and set one boolean, noOutputDevice.
     * The table value is looked up from the mode: the mode constant when the current mode type is
     * 4, otherwise 2. Type 8 uses the M6 classes and other types use the W6 classes. A
     * JSONException is only logged, and the object is still returned.
     */
    fun buildOmidDeviceInfo(view: View?) : JSONObject {
        return when (this.type) {
            8 -> {
                val u = M6.b_2.a(0, 0, 0, 0)
                val f = ra.l_2.e
                val uiMode = f?.currentModeType
                val v2 = if (uiMode != 1 && uiMode == 4) ya.b_2.c else 2

                val z = when (M6.a_2.a[p.e_2.d(v2)]) {
                    1 -> true
                    else -> false
                }
                try {
                    u.put("noOutputDevice", z)
                } catch (e: JSONException) {
                    Log.e("OMIDLIB", "Error with setting output device status", e)
                }

                return u
            }
            else -> {
                val v3 = W6.b_2.a(0, 0, 0, 0)
                val gVar = com.bumptech.glide.g_2.c
                val uiMode2 = gVar?.currentModeType
                val v4 = if (uiMode2 != 1 && uiMode2 == 4) h_2.c else 2
                val z2 = when (W6.a_2.a[p.e_2.d(v4)]) {
                    1 -> true
                    else -> false
                }
                try {
                    v3.put("noOutputDevice", z2)
                } catch (e: JSONException) {
                    Log.e("OMIDLIB", "Error with setting output device status", e)
                }

                return v3
            }
        }
    }

    fun findCachedFile(str: String): File? {
        val networkCacheDir = getNetworkCacheDir()
        val jsonFile = File(
            networkCacheDir,
            buildCacheFileName(str, CacheFileType.JSON, false)
        )
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getNetworkCacheDir(),  buildCacheFileName(str, CacheFileType.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getNetworkCacheDir(), buildCacheFileName(str, CacheFileType.GZIP, false))
        return if (gzipFile.exists()) {
            gzipFile
        } else null
    }

    /**
     * The view is set to GONE only while it has a parent, but a(0) on the payload runs in every
     * case.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (objects as c5.g_2).a(0)
    }

    /**
     * An exception takes priority over cancellation. A cancelled task calls e(null) instead of
     * resuming, and only a task that neither failed nor was cancelled resumes with its result.
     */
    override fun onComplete(p0: Task<Any>) {
        val exception: Throwable? = p0.exception
        val result = objects as Q9.l_2<Any?>
        if (exception != null) {
            result.resumeWith(Result.failure(exception))
        } else if (p0.isCanceled) {
            result.e(null)
        } else {
            result.resumeWith(Result.success(p0.result))
        }
    }

    /**
     * Replaces any earlier list with an empty one, so observers receive a value on failure too.
     */
    override fun onFailure(p0: Call<Any>, p1: kotlin.Throwable) {
        var animationsViewModel = objects as AnimationsViewModel
        animationsViewModel.animationsLiveData.postValue(emptyList<AnimationsModel>())
    }

    /**
     * A null body or null data posts nothing and leaves the previous value in place. Otherwise
     * each Data becomes an AnimationsModel built from its type, thumbnail and fileSize.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val responseStaff : Any? = response.body()
        var data : List<Data>?
        if(responseStaff!=null){
            val value : AllAnimationResponse = responseStaff as AllAnimationResponse

            data  = value.response?.data
        }
        else{
            data = null
        }

        data?.let { it ->
            var animationsViewModel = objects as AnimationsViewModel

            var animationsList = it.map {
                AnimationsModel(
                    it.type,
                    it.thumbnail,
                    it.fileSize
                )
            }
            // postValue accepts calls from any thread and delivers the value on the main thread.
            animationsViewModel.animationsLiveData.postValue(animationsList)
        }
    }

    /**
     * Stores the Service and returns this, so the caller can chain straight into build().
     */
    override fun service(p0: Service): ServiceComponentBuilder {
        objects = p0
        return this
    }

    override fun z() {
        (objects as () -> Unit).invoke()
    }

    fun setConfig(config: f6.e_2) {
        this.objects = config
    }

    fun setRolloutAssignments(rolloutAssignments: List<*>?) {
        // Rejects null here, so buildRollouts can only fail when the setter was never called.
        if (rolloutAssignments == null) {
            throw NullPointerException("Null rolloutAssignments")
        }
        this.objects = rolloutAssignments
    }

    /**
     * The subscriber is wrapped in B5.c_2 and then in a CallbackAdapter with 3 before it is handed
     * to the y5.o_2 payload.
     */
    fun addSubscriber(th: K5.c_2) {
        val handler = B5.c_2(th)
        val adapter = CallbackAdapter(handler, 3)

        val q9UsersRepositoryImpl1 = this.objects
        val viewModel = q9UsersRepositoryImpl1 as y5.o_2

        viewModel.a(adapter)
    }

    @Throws(IOException::class)
    fun writeCacheFile(url: String, file: InputStream, fileExtension: CacheFileType): File {
        val fileName: String = buildCacheFileName(url, fileExtension, true)
        val cachedFile = File(getNetworkCacheDir(), fileName)
        // use closes the input and the output even when a read or write throws.
        file.use { input ->
            FileOutputStream(cachedFile).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                // Copies in 1024-byte chunks until read returns -1. Only the bytes actually read
                // are written, so a short last chunk is not padded.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return cachedFile
    }

    fun getNetworkCacheDir() : File {
        // objects must be a CallbackAdapter whose value is a Context.
        val file = File(((objects as CallbackAdapter).value as Context).cacheDir, "lottie_network_cache")
        // A plain file in the directory's place is deleted first, so that mkdirs can create the
        // directory.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    // This queries the actual ContentProvider
    fun queryProvider(uri: Uri, projection: Array<String>?, selection: Array<String>?): Cursor? {
        // A null provider client gives a null cursor without querying.
        val context = objects as ContentProviderClient? ?: return null

        return try {
            // The selection is fixed to "query = ?", and the array passed in supplies its
            // argument. A RemoteException is logged and turned into null.
            context?.query(uri, projection, "query = ?", selection, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    companion object {
        @JvmStatic
        fun forUri(context: Context, uri: Uri): ComponentHolder {
            return ComponentHolder(context, uri)
        }

        @JvmStatic
        fun buildCacheFileName(url: String, fileExtension: CacheFileType, temporary: Boolean): String {
            // A temporary name puts ".temp" before the extension.
            var extension = fileExtension.extension
            if (temporary) {
                extension = ".temp$extension"
            }
            var name = Regex("\\W+").replace(url, "")

            // 242 minus the extension is the room left for the name. A 5-character extension made
            // temporary takes 10 characters, leaving 232.
            val maxFileNameLength = 242 - extension!!.length
            if (name.length > maxFileNameLength) {
                try {
                    // A name longer than that is replaced by the 32-character hex MD5 of itself.
                    // It is truncated instead only if MD5 is unavailable.
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val md5 = messageDigest.digest(name.toByteArray())
                    val sb = StringBuilder()
                    for (i in md5.indices) {
                        // %02x on a Byte prints negative values as two unsigned hex digits, so
                        // each byte adds exactly two characters.
                        sb.append(String.format("%02x", md5[i]))
                    }
                    name = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxFileNameLength)
                }
            }
            // All cache names share the prefix, and findCachedFile relies on it when it rebuilds a
            // name from the same URL.
            return "lottie_cache_$name$extension"
        }
    }
}

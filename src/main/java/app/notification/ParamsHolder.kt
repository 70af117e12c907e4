/*
 * Acts as a multi-role holder: one class implements many listener, builder and callback
 * interfaces, and each instance serves one of those roles. The constructor picks the role by
 * setting `tag` and storing the role's target object in `value`. Each method then casts `value` to
 * the type its role needs, so calling a method that does not match the constructor used throws
 * ClassCastException or NullPointerException. Most of the lower half reads notification parameters
 * from a Bundle stored by the Bundle constructor (tag 20), falling back from "gcm.n." keys to
 * "gcm.notification." keys.
 */
package app.notification

import accessibility.ViewCommand
import ads.Listener
import anim.CompositionLoader
import anim.CompositionResult
import app.ads2.PendingAdAction
import app.animation.AnimationCategoryViewModel
import app.cache.CategoryDownloaded
import app.dashboard.ui.PopularAnimationViewModel
import app.di.ServiceComponentImpl
import app.wallpaper.WallpaperViewModel
import audio.AudioApi32
import billing.BillingOutcome
import billing.BillingStateListener
import callbacks.ActionCallback
import capabilities.RendererSupport
import common.Requirements
import constants.ClassLiteral
import content.ContentInfoHolder
import crash.CrashController
import crash.SendReportsTask
import descriptors.TypeDescriptor
import download.DownloadListener
import graphics.InsetValues
import header.HeaderArrayVisitor
import header.HeaderData
import header.HeaderKind
import lists.ElementChecks
import lists.ImmutableItems
import loaders.AssetFetcherFactory
import loaders.AssetResourceLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import logging.AnimLogger
import media.AudioSettings
import media.MimeCheck
import media.TrackFormat
import metadata.ArgumentVisitor
import metadata.ArrayArgumentVisitor
import names.ClassRef
import names.SimpleName
import pager.PagerAccessibility
import planscreen.BillingConfig
import planscreen.BillingUpdateListener
import platform.ContentInfoApi31
import products.ProductBuilder
import queries.ParamsBuilder
import result.ActivityOutcome
import result.ResultCallback
import schema.SchemaKey
import settings.AppSettings
import sync.Lockable
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.InsetsBuilderApi20
import viewcompat.InsetsBuilderApi29
import viewcompat.InsetsBuilderApi30
import viewcompat.InsetsBuilderBase
import viewcompat.WindowInsetsState
import android.content.ClipData
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.g_2
import com.bumptech.glide.load.data.j_2
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.data.repository.response.AllWallpaperResponse
import com.example.charginganimation.data.repository.response.AnimationsCategoryResponse
import com.example.charginganimation.data.repository.response.CategoryData
import com.example.charginganimation.data.repository.response.PopularAnimationResponse
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.MissingFormatArgumentException
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParamsHolder : Listener, SuccessContinuation<Any?, Void>,
    ViewComponentBuilder, ContentBuilder, ActionCallback, DownloadListener,
    Callback<Any?>, ViewCommand, Lockable, ResultCallback,
    BillingStateListener, ArgumentVisitor, LoaderFactory,
    AssetFetcherFactory {

    /**
     * Role selector. It is read in the Int constructor, createLoader, onResponse and onFailure to
     * choose a branch; the other methods rely only on the type held in value.
     */
    @JvmField
    val tag: Int

    /**
     * The role's target: a Bundle, builder, view model, lock, map, pending action, activity or
     * cache, depending on the constructor. It is mutable because view() replaces it and clear()
     * nulls it.
     */
    @JvmField
    var value: Any? = null

    /**
     * Builds an AudioAttributes instance (tag 29) and applies the API-level extras only on devices
     * that support them: one helper from API 29, and spatialization plus haptics settings from API
     * 32.
     */
    constructor(settings: AudioSettings) {
        this.tag = 29
        val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        if (Build.VERSION.SDK_INT >= 29) {
            com.mbridge.msdk.config.dynamic.utils.image.c_2.j(builder)
        }

        if (Build.VERSION.SDK_INT >= 32) {
            AudioApi32.setSpatialization(builder)
            AudioApi32.setHaptics(builder)
        }
        value = builder.build()
    }

    /**
     * Tag 23 gets a thread-safe map used by getCached, tag 24 a plain HashMap, and any other tag
     * leaves value null for a later setter such as view().
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            23 -> {
                value = ConcurrentHashMap<Any, Any>(16)
            }
            24 -> {
                value = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            else -> {
                value = null
            }
        }
    }

    /**
     * Tag 5 holds a ContentInfo.Builder, which setLinkUri, setExtras, setFlags and buildContent
     * then fill in and build. ContentInfo requires API 31.
     */
    constructor(clipData: ClipData, source: Int) {
        this.tag = 5
        this.value = ContentInfoApi31.newBuilder(clipData, source)
    }

    /**
     * Tag 20 copies the incoming Bundle, so later changes to the caller's Bundle do not change the
     * parameters read here. A null Bundle fails at once with an NPE whose message is "data".
     */
    constructor(bundle: Bundle?) {
        this.tag = 20
        if (bundle == null) {
            throw NullPointerException("data")
        } else {
            value = Bundle(bundle)
        }
    }

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        value = target
    }

    constructor(tag: Int, value: Any?, value1: Any?) {
        this.tag = tag
        this.value = value
    }

    /**
     * Tag 6 chooses the insets builder for the running API level (30+, 29, otherwise the API 20
     * one). attachTo and buildInsets then work on the chosen builder.
     */
    constructor(n0: WindowInsetsState) {
        this.tag = 6
        value = when {
            Build.VERSION.SDK_INT >= 30 -> InsetsBuilderApi30(n0)
            Build.VERSION.SDK_INT >= 29 -> InsetsBuilderApi29(n0)
            else -> InsetsBuilderApi20(n0)
        }
    }

    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Returns a filtered copy and leaves the stored Bundle unchanged. Only keys starting with
     * "google.c.a." and the exact key "from" survive. The loop walks a list snapshot of the
     * original keys while removing from the copy, so nothing is modified during iteration.
     */
    fun copyGoogleExtras(): Bundle {
        val bundle = Bundle(value as Bundle)

        for (key in (value as Bundle).keySet().toList()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun clear() {
        value = null
    }

    fun attachTo(insets: InsetValues) {
        (value as InsetsBuilderBase).setSystemInsets(insets)
    }

    /**
     * Only the "d1" and "d2" array arguments get a visitor, with index 0 and 1 respectively.
     * Returning null for any other name tells the caller to skip that array.
     */
    override fun visitArray(name: SimpleName): ArrayArgumentVisitor? {
        return when (name.asString()) {
            "d1" -> HeaderArrayVisitor(this, 0)
            "d2" -> HeaderArrayVisitor(this, 1)
            else -> null
        }
    }

    /**
     * Requires view() to have run first. If it has not, the cast of value to View fails before the
     * component is created.
     */
    override fun build(): ViewComponent? {
        Requirements.requireSet(View::class.java, (value as View))
        return ServiceComponentImpl()
    }

    /**
     * Stores the view and returns this, so the builder calls can be chained as view(v).build().
     */
    override fun view(view: View): ViewComponentBuilder {
        value = view
        return this
    }

    override fun buildContent(): ContentPayload? {
        return ContentPayload(ContentInfoHolder((value as ContentInfo.Builder).build()))
    }

    /**
     * Tag 27 expects value to be an AssetManager and passes this as the fetcher factory, which
     * routes fetches through buildFetcher. Every other tag expects Resources and wraps a
     * Uri-to-AssetFileDescriptor loader obtained from the multi-factory.
     */
    override fun createLoader(factory: MultiLoaderFactory): Loader {
        return when (tag) {
            27 -> AssetResourceLoader(0, value as AssetManager, this)
            else -> {
                val uriLoader = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
                AssetResourceLoader(value as Resources, uriLoader)
            }
        }
    }

    override fun buildFetcher(manager: AssetManager, str: String): com.bumptech.glide.load.data.d_2<*> {
        return j_2(manager, str, 1)
    }

    /**
     * Value must be the ReentrantLock that lock() acquired. Unlocking from a thread that does not
     * hold it throws IllegalMonitorStateException.
     */
    override fun unlock() {
        (value as ReentrantLock).unlock()
    }

    override fun visitAnnotation(classRef: ClassRef, name: SimpleName): ArgumentVisitor? {
        return null
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoApi31.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun setExtras(bundle: Bundle) {
        ContentInfoApi31.setExtras(value as ContentInfo.Builder, bundle)
    }

    /**
     * Both resume() and proceed() run the same pending action. Each call runs it again, because
     * nothing clears value.
     */
    override fun resume() {
        (value as PendingAdAction).invoke()
    }

    override fun proceed() {
        (value as PendingAdAction).invoke()
    }

    override fun lock() {
        (value as ReentrantLock).lock()
    }

    override fun visitEnd() {}

    @Throws(IOException::class)
    fun loadComposition(context: Context, url: String, sourceStream: InputStream, fileExtension: String?, cacheKey: String?): CompositionResult {
        var fileExtension = fileExtension
        if (fileExtension == null) {
            fileExtension = "application/json"
        }

        val cache = value as NetworkCache
        val result: CompositionResult
        val type: CacheFormat

        if (fileExtension.contains("application/zip") ||
            fileExtension.contains("application/x-zip") ||
            fileExtension.contains("application/x-zip-compressed") ||
            url.split("?")[0].endsWith(".lottie")
        ) {
            // ZIP format handling
            AnimLogger.trace()
            type = CacheFormat.ZIP
            // With a cache key, the stream is first written to a temporary cache file and parsed
            // from that file, with the URL as the composition key. Without one, it is parsed
            // straight from the stream with a null key, so nothing is cached.
            result = if (cacheKey != null) {
                val tempCacheFile: File = cache.writeTempCacheFile(url, sourceStream, type)
                CompositionLoader.fromZipStream(context, ZipInputStream(FileInputStream(tempCacheFile)), url)
            } else {
                CompositionLoader.fromZipStream(context, ZipInputStream(sourceStream), null)
            }
        } else if (fileExtension.contains("application/gzip") ||
            fileExtension.contains("application/x-gzip") ||
            url.split("?")[0].endsWith(".tgs")
        ) {
            // GZIP format handling
            AnimLogger.trace()
            // GZIP content (or a ".tgs" URL) is decompressed and then parsed as JSON, so both GZIP
            // and plain JSON reach fromJsonStream.
            type = CacheFormat.GZIP
            result = if (cacheKey != null) {
                val tempCacheFile = cache.writeTempCacheFile(url, sourceStream, type)
                CompositionLoader.fromJsonStream(GZIPInputStream(FileInputStream(tempCacheFile)), url)
            } else {
                CompositionLoader.fromJsonStream(GZIPInputStream(sourceStream), null)
            }
        } else {
            // Default to JSON handling
            AnimLogger.trace()
            type = CacheFormat.JSON
            result = if (cacheKey != null) {
                val tempCacheFile = cache.writeTempCacheFile(url, sourceStream, type)
                CompositionLoader.fromJsonStream(FileInputStream(tempCacheFile.absolutePath), url)
            } else {
                CompositionLoader.fromJsonStream(sourceStream, null)
            }
        }

        // Rename the temporary cache file to a more permanent name if cacheKey exists
        if (cacheKey != null && result.value != null) {
            // Renaming happens only when parsing produced a composition, so a failed parse leaves
            // the file under its temporary name. The temporary name is rebuilt from the URL and
            // format, and ".temp" is removed from the path to get the permanent name.
            val extension = NetworkCache.filenameForUrl(url, type, true)
            val tempFile = File(cache.parentDir(), extension)
            val permanentFile = File(tempFile.absolutePath.replace(".temp", ""))
            val renamed = tempFile.renameTo(permanentFile)
            AnimLogger.trace()
            // A failed rename is only logged. The composition is still returned, but the file
            // keeps its temporary name.
            if (!renamed) {
                AnimLogger.warning("Unable to rename cache file ${tempFile.absolutePath} to ${permanentFile.absolutePath}.")
            }
        }

        return result
    }

    /**
     * Needs the tag 6 builder. Insets should be attached through attachTo before this call so that
     * they are part of the built state.
     */
    fun buildInsets(): WindowInsetsState? {
        return (value as InsetsBuilderBase).build()
    }

    override fun perform(view: View): Boolean {
        // Takes the page before the current page of the view that was acted on. For example, if
        // that view shows page 3, the target becomes page 2. When the current page is 0, the
        // target is -1.
        val item = (view as ViewPager2).currentItem - 1
        // The pager that is scrolled is the one held by the stored accessibility helper, not
        // necessarily the view passed in. The move is conditional, but the action always reports
        // that it was handled.
        val viewPager: ViewPager2 = (value as PagerAccessibility).target as ViewPager2
        if (viewPager.s) {
            viewPager.f(item, true)
        }

        return true
    }

    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val activity = value as ProxyBillingActivityV2
        val data = outcome.data
        // The response code is taken from the returned Intent. It goes back to the waiting result
        // receiver, if one is set, together with the Intent's extras.
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").responseCode
        val resultReceiver = activity.e

        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data?.extras)
        }

        val resultCode = outcome.resultCode
        // Logs unless the activity returned -1 and billing returned 0. The activity is finished in
        // every case, including when no receiver is set.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode)
        }

        activity.finish()
    }

    override fun visitEnum(name: SimpleName, enumClass: ClassRef, entryName: SimpleName) {

    }

    override fun visitClassLiteral(name: SimpleName, literal: ClassLiteral) {

    }

    /**
     * Fills the stored header from named annotation arguments. A value of the wrong type is
     * ignored rather than rejected, so a malformed argument simply leaves that header field at its
     * previous value.
     */
    override fun visit(p: SimpleName, p1: Any?) {
        val g = p.asString()
        val header = value as HeaderData

        if ("k" == g) {
            if (p1 is Int) {
                // An unknown numeric kind id maps to UNKNOWN instead of leaving the kind null.
                val kind = HeaderKind.byId[p1] as HeaderKind?
                header.kind = kind ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == g) {
            if (p1 is IntArray) {
                header.metadataVersion = p1
            }
        } else if ("xs" == g) {
            if (p1 is String) {
                val str = p1 as String
                // An empty extra string is ignored, so the field keeps its previous value.
                if (!str.isEmpty()) {
                    header.extraString = str
                }
            }
        } else if ("xi" == g) {
            if (p1 is Int) {
                header.extraInt = p1
            }
        } else if ("pn" == g && p1 is String && !p1.isEmpty()) {
            // the package name is accepted but not stored
        }
    }

    /**
     * With null settings, the method logs and returns an already-completed task, so the
     * continuation chain does not fail. Otherwise the returned task completes only when both
     * report-sending tasks have finished.
     */
    override fun then(task: Any?): Task<Void> {
        if (task as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null as Throwable?)
            return Tasks.forResult(null)
        }
        val controller = (value as SendReportsTask).controller
        return Tasks.whenAll(CrashController.sendReports(controller), controller.reportManager.sendAll(null, controller.executors.common))
    }

    override fun onProgressUpdate(p0: Int) {

    }

    override fun onStart() {

    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (tag) {
            // A null body or null data becomes an empty list, so categories is set to empty and
            // isLoaded still becomes true. Null string fields become "", a null premium becomes
            // false, and tags are passed through unchanged.
            12 -> {
                val data: Iterable<CategoryData> =
                    (response.body() as AnimationsCategoryResponse?)?.response?.data ?: emptyList()

                val animationCategoryList = data.map { categoryData ->
                    AnimationsCategoryModel(
                        id = categoryData.id ?: "",
                        type = categoryData.type ?: "",
                        filename = categoryData.filename ?: "",
                        extension = categoryData.extension ?: "",
                        tags = categoryData.tags,
                        premium = categoryData.premium ?: false,
                        file_size = categoryData.fileSize ?: "",
                        file = categoryData.file ?: "",
                        thumbnail = categoryData.thumbnail ?: ""
                    )
                }

                (value as AnimationCategoryViewModel).apply {
                    // These are direct .value assignments, so this branch expects the callback to
                    // run on the main thread. The other branches use postValue.
                    categories.value = animationCategoryList
                    isLoaded.value = true
                }
            }
            13 -> {
                // A null body posts nothing, so observers keep their previous list. A null file
                // size is shown as "0".
                val popular = response.body() as PopularAnimationResponse?
                if (popular != null) {
                    (value as PopularAnimationViewModel).animations.postValue(
                        popular.response.map {
                            AnimationsModel(
                                it.type ?: "", it.thumbnail ?: "",
                                (it.fileSize ?: 0L).toString()
                            )
                        }
                    )
                }
            }
            else -> {
                // isLoaded is posted as true before the body is examined, so it is true even when
                // the body is null. Each missing wallpaper list then becomes a new empty
                // ArrayList.
                val viewModel = value as WallpaperViewModel
                viewModel.isLoaded.postValue(true)

                val wallpapers = (response.body() as AllWallpaperResponse?)?.response
                viewModel.panorama = wallpapers?.panorama ?: ArrayList()
                viewModel.staticList = wallpapers?.static ?: ArrayList()
                viewModel.live = wallpapers?.live ?: ArrayList()
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Failure handling mirrors onResponse by tag. Tag 12 sets isLoaded to false, tag 13 posts
        // an empty list, and any other tag posts false to the wallpaper view model's isLoaded.
        when (tag) {
            12 -> {
                (value as AnimationCategoryViewModel).isLoaded.value = false
            }
            13 -> {
                t.printStackTrace()
                (value as PopularAnimationViewModel).animations.postValue(emptyList())
            }
            else -> {
                (value as WallpaperViewModel).isLoaded.postValue(false)
            }
        }

    }

    /**
     * A null path is ignored. Otherwise the path is stored as a downloaded-category record through
     * the fragment's database DAO.
     */
    override fun onDownloaded(p0: String?) {
        p0?.let {
            val item = CategoryDownloaded(g_2.animationType, null, p0)

            (value as DownloadAnimFragment).db.cacheDao().insertAllCategoryAnimation(item)
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(value as ContentInfo.Builder, flags)
    }

    override fun onBillingSetupFinished(billingResult: BillingOutcome) {
        // Queries products only when setup reports response code 0. On any other code nothing
        // happens, and no retry is made here or in onBillingServiceDisconnected.
        if (billingResult.responseCode == 0) {
            val config = value as BillingConfig
            // Four subscription products, all of type "subs", are built in a fixed order. They are
            // checked for nulls and wrapped in an immutable list before the details query is
            // built.
            val products = arrayOfNulls<Any>(4)
            val monthly = ProductBuilder(1)
            monthly.productId = "charganimation_monthlysub"
            monthly.productType = "subs"
            products[0] = monthly.build()
            val yearly = ProductBuilder(1)
            yearly.productId = "charganimation_yearlysub"
            yearly.productType = "subs"
            products[1] = yearly.build()
            val weekly = ProductBuilder(1)
            weekly.productId = "weekly"
            weekly.productType = "subs"
            products[2] = weekly.build()
            val weeklyTrial = ProductBuilder(1)
            weeklyTrial.productId = "weekly_freetrial"
            weeklyTrial.productType = "subs"
            products[3] = weeklyTrial.build()
            ElementChecks.checkNotNull(4, products)
            val productList = ImmutableItems.asList(4, products)
            val paramsBuilder = ParamsBuilder(19)
            paramsBuilder.setProductList(productList)
            val queryProductDetailsParams = paramsBuilder.build()

            // A null billing client skips the query silently. The results are delivered to a
            // listener bound to the same config.
            config.billingClient?.queryProductDetails(queryProductDetailsParams, BillingUpdateListener(config))
        }
    }

    override fun onBillingServiceDisconnected() {

    }

    /**
     * Two-level lookup in the tag 23 map: the descriptor selects an inner map and the schema key
     * selects the value. An unknown descriptor or key returns null.
     */
    fun getCached(descriptor: TypeDescriptor, key: SchemaKey): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = (value as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any, Any>?
        return map?.get(key)
    }

    companion object {
        @JvmStatic
        fun getImageFormatFlags(option: TrackFormat): Int {
            // A null or non-image MIME type gives the create(0, 0, 0, 0) result. AVIF takes the
            // create(4, ...) branch only on API 34 and later. On earlier API levels it falls
            // through to the generic image result create(1, ...), as any unlisted image type does.
            val mimeType = option.sampleMimeType
            if (mimeType != null && MimeCheck.isImage(mimeType)) {
                when (mimeType) {
                    "image/avif" -> if (Build.VERSION.SDK_INT >= 34) return RendererSupport.create(4, 0, 0, 0)
                    "image/heic", "image/heif", "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                        return RendererSupport.create(4, 0, 0, 0)
                }
                return RendererSupport.create(1, 0, 0, 0)
            }
            return RendererSupport.create(0, 0, 0, 0)
        }

        @JvmStatic
        fun stripGcmPrefix(s: String): String {
            // The prefix "gcm.n." is 6 characters long, so for example "gcm.n.event_time" becomes
            // "event_time". Other strings are returned unchanged. This is used only to shorten
            // keys in log messages.
            return if (s.startsWith("gcm.n.")) {
                s.substring(6)
            } else s
        }

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // True only when the short key "gcm.n.e" or its long form "gcm.notification.e" holds
            // the string "1".
            return ("1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }
    }

    /**
     * Accepts "1" or any case of "true". A missing key gives false because parseBoolean(null) is
     * false, and values such as "yes" also give false.
     */
    fun getBooleanParam(str: String): Boolean {
        val stringParam = getStringParam(str)
        return ("1" == stringParam) || java.lang.Boolean.parseBoolean(stringParam)
    }

    fun getEventTime(): Long? {
        var stringParam = getStringParam("gcm.n.event_time")
        var l: Long? = null
        // A missing or empty value returns null without a log entry. A non-numeric value such as
        // "12a" logs a warning and also returns null, so callers cannot tell the two cases apart.
        return if (!TextUtils.isEmpty(stringParam)) {
            try {
                l = java.lang.Long.parseLong(stringParam)
            } catch (e1: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + stringParam + ") into a long"
                )
                l = null
            }
            l
        } else l
    }

    /**
     * Same pattern as getEventTime, but for any key. A value outside the Int range, such as
     * "3000000000", fails to parse and is logged, returning null.
     */
    fun getIntParam(str: String): Int? {
        val stringParam = getStringParam(str)
        var i: Int? = null
        return if (!TextUtils.isEmpty(stringParam)) {
            try {
                return stringParam!!.toInt()
            } catch (e1: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(str) + "(" + stringParam + ") into an int"
                )
                i = null
            }
            i
        } else i
    }

    /**
     * A missing or empty value gives null silently. Malformed JSON, or JSON that is not an array,
     * is logged and also gives null.
     */
    fun getJsonArray(str: String): JSONArray? {
        val stringParam = getStringParam(str)
        var jSONArray: JSONArray? = null
        return if (!TextUtils.isEmpty(stringParam)) {
            try {
                return JSONArray(stringParam)
            } catch (e1: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(str) + ": " + stringParam + ", falling back to default"
                )
                jSONArray = null
            }
            return jSONArray
        } else jSONArray
    }

    /**
     * Expects exactly three entries: a color string, then two ints. For example, ["#00FF00", 100,
     * 200] yields {parsed color, 100, 200}. A wrong length, an unparseable color or the rejected
     * color value logs a warning and returns null.
     */
    fun getLightSettings(): IntArray? {
        val jSONArray = getJsonArray("gcm.n.light_settings") ?: return null
        val iArr = IntArray(3)
        try {
            if (jSONArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parseColor = Color.parseColor(jSONArray.optString(0))
            // Color.parseColor throws IllegalArgumentException for unknown colors. That exception
            // and the explicit one thrown here are both caught by the second handler below.
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            iArr[0] = parseColor
            iArr[1] = jSONArray.optInt(1)
            iArr[2] = jSONArray.optInt(2)
            return iArr
        } catch (e1: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + jSONArray + ". Skipping setting LightSettings"
            )
        } catch (e1: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + jSONArray + ". " + e1.message + ". Skipping setting LightSettings"
            )
        }

        return null
    }

    fun getLocArgs(str: String): Array<String?>? {
        // Reads the "<key>_loc_args" JSON array, turning each element into a string with
        // optString. A missing or malformed array returns null.
        val jSONArray = getJsonArray(str + "_loc_args")
        var array1: Array<String?>? = null
        if (jSONArray != null) {
            val strArr = arrayOfNulls<String>(jSONArray.length())
            for (i in strArr.indices) {
                strArr[i] = jSONArray.optString(i)
            }
            return strArr
        }
        return array1
    }

    fun getLocKey(str: String): String? {
        return getStringParam("${str}_loc_key")
    }

    /**
     * Needs at least two entries. For example, [0, 200] gives {0, 200}, while [300] or an empty
     * array is logged and returns null.
     */
    fun getVibrateTimings(): LongArray? {
        val jSONArray = getJsonArray("gcm.n.vibrate_timings") ?: return null
        try {
            if (jSONArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jSONArray.length()
            val jArr = LongArray(length)
            for (i in 0 until length) {
                jArr[i] = jSONArray.optLong(i)
            }
            return jArr
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $jSONArray. Skipping setting vibrateTimings."
            )

            return null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $jSONArray. Skipping setting vibrateTimings."
            )

            return null
        }
    }

    fun getLocalizedMessage(
        str: String,
        resources: Resources,
        str2: String
    ): String? {
        // A literal value wins. Only when it is missing or empty is the "<key>_loc_key" string
        // resource looked up in the package named by str, then formatted with the "<key>_loc_args"
        // array if one exists.
        val stringParam = getStringParam(str2)
        return if (!TextUtils.isEmpty(stringParam)) {
            stringParam
        } else {
            val locKey = getLocKey(str2)
            if (TextUtils.isEmpty(locKey)) {
                return null
            }
            var identifier = resources.getIdentifier(locKey, "string", str)
            // getIdentifier returns 0 when there is no such resource. In that case the caller gets
            // null and uses its default text.
            if (identifier == 0) {
                Log.w(
                    "NotificationParams",
                    "${stripGcmPrefix("${str2}_loc_key")} resource not found: $str2 Default value will be used."
                )
                return null
            }
            val locArgs = getLocArgs(str2)
            if (locArgs == null) {
                return resources.getString(identifier)
            }
            try {
                // A format string that needs more arguments than the array supplies throws
                // MissingFormatArgumentException. It is logged, and null is returned.
                return resources.getString(identifier, *locArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for " + stripGcmPrefix(str2) + ": " + locArgs.contentToString() + " Default value will be used.",
                    e
                )
                return null
            }
        }
    }

    fun getStringParam(str: String): String? {
        var key = str
        val bundle = value as Bundle
        // Falls back to the long form only when the short key is missing. For example,
        // "gcm.n.title" is read as "gcm.notification.title" if only that key exists. A missing
        // key, or a value that is not a String, returns null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val replace = if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(replace)) {
                key = replace
            }
        }
        return bundle.getString(key)
    }
}

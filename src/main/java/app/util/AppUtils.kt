package app.util

import ads.AdHelper
import adstate.InterstitialHolder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import clicks.ClickHandler
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import components.ComponentDependency
import components.ComponentFactory
import components.ComponentSpec
import config.ConfigClient
import extractors.ContextValueExtractor
import io.appmetrica.analytics.AppMetrica
import libinfo.LibraryInfo
import listeners.ClickListenerAdapter
import messages.MessageBar
import metadata.MetadataTable
import app.prefs.PreferenceManager
import results.FailureResult
import streams.AsyncStreamTimeout
import streams.BufferedByteSink
import streams.BufferedByteSource
import streams.ByteSink
import streams.ByteSinkAdapter
import streams.ByteSource
import streams.InputStreamByteSource
import streams.SocketStreamTimeout
import streams.StreamTimeout
import streams.TimedByteSource
import tracking.AnalyticsProvider
import yandex.YandexInterstitial
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.AbstractSet
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

@JvmField
var configClient: ConfigClient? = null

@Throws(IOException::class)
fun Socket.socketSink(): ByteSinkAdapter {
    val timeout: AsyncStreamTimeout = SocketStreamTimeout(this)
    val oldStream = this.getOutputStream()
    return timeout.wrapSink(ByteSinkAdapter(1, oldStream, timeout))
}

@Throws(IOException::class)
fun Socket.socketSource(): TimedByteSource {
    val timeout: AsyncStreamTimeout = SocketStreamTimeout(this)
    val oldSource = this.getInputStream()
    return timeout.wrapSource(InputStreamByteSource(oldSource, timeout))
}

fun InputStream.streamSource(): InputStreamByteSource {
    return InputStreamByteSource(this, StreamTimeout())
}

fun AssertionError.isSocketNameFailure(): Boolean {
    // The check needs a non-null cause and a case-sensitive match on the message.
    return cause != null && message?.contains(
        "getsockname failed",
        ignoreCase = false
    ) == true
}

fun <T> Set<T>.union(elements: Iterable<T>): LinkedHashSet<T> {
    // For Collection arguments the exact combined size is used. Otherwise twice the receiver's
    // size is a guess.
    val expectedSize = when (elements) {
        is Collection<T> -> (size.toLong() + elements.size).toInt()
        else -> size*2
    }
    val set = LinkedHashSet<T>(mapCapacity(expectedSize))
    set.addAll(this)
    set.addAll(elements)
    return set
}

fun createUserComponent(
    ds: String,
    url: String
): ComponentSpec {
    val info = LibraryInfo(ds, url)
    val builder = ComponentSpec.builder(LibraryInfo::class.java)
    builder.type = 1
    builder.factory = ComponentFactory { info }
    return builder.build()
}

fun createComponentWithContext(
    ds: String,
    extractor: ContextValueExtractor
): ComponentSpec {
    val builder = ComponentSpec.builder(LibraryInfo::class.java)
    builder.type = 1
    builder.add(ComponentDependency.required(Context::class.java))
    builder.factory = ComponentFactory { container ->
        LibraryInfo(ds, extractor.extract(container.get(Context::class.java)))
    }
    return builder.build()
}

fun <T> singletonSet(element: T): Set<T> {
    return Collections.singleton(element)
}

fun extractDays(isoDuration: String): Int? {
    // The digits must sit directly after P and before D: "P30D" gives 30. "P1Y2D" and "P2W" give
    // null, as does a count too large for Int.
    val regex = Regex("(?<=P)\\d+(?=D)")
    val matchResult = regex.find(isoDuration)
    return matchResult?.value?.toIntOrNull()
}

fun removeBrackets(input: String): String {
    // Strips every square bracket: "[a, b]" gives "a, b".
    val pattern = Pattern.compile("[\\[\\]]")
    val matcher = pattern.matcher(input)
    return matcher.replaceAll("")
}

fun View.setClickAction(buttonName: String, action: (View) -> Unit) {
    setOnClickListener(ClickListenerAdapter(ClickHandler(buttonName, action)))
}

fun View.hide() {
    // INVISIBLE hides the view but keeps its layout space.
    return setVisibility(View.INVISIBLE)
}

fun View.show() {
    return setVisibility(View.VISIBLE)
}

fun checkNotNull(type: Class<*>, value: Any?) {
    if (value == null) {
        throw IllegalStateException("${type.canonicalName} must be set")
    }
}

fun checkNotNullReturn(value: Any?) {
    value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

fun Closeable?.closeQuietly() {
    if (this != null) {
        try {
            close()
        } catch (e: IOException) {
            // Ignored.
        }
    }
}

fun copyToFile(targetFile: File, inputStream: InputStream): Boolean {
    // Disk writes are allowed on this thread only for the copy. The previous policy is restored in
    // finally, even on failure.
    val oldPolicy = StrictMode.allowThreadDiskWrites()
    var os: FileOutputStream? = null
    try {
        // false truncates any existing file. On an IOException the target may be left partly
        // written.
        os = FileOutputStream(targetFile, false)
        val buffer = ByteArray(1024)
        var readLen: Int
        while (inputStream.read(buffer).also { readLen = it } != -1) {
            os.write(buffer, 0, readLen)
        }
        return true
    } catch (e: IOException) {
        Log.e(
            "TypefaceCompatUtil",
            "Error copying resource contents to temp file: " + e.message
        )
        return false
    } finally {
        os.closeQuietly()
        StrictMode.setThreadPolicy(oldPolicy)
    }
}

@Throws(IOException::class)
fun readFontTable(buffer: MappedByteBuffer): MetadataTable {
    // Works on a duplicate so the caller's buffer keeps its own position and byte order. The order
    // switch further down affects only this copy.
    val input = buffer.duplicate()
    input.order(ByteOrder.BIG_ENDIAN) // Font table values are big-endian.
    (input as Buffer).position(input.position() + 4) // Skip the version.
    // Table count is an unsigned 16-bit field. More than 100 entries is treated as a corrupt
    // header rather than walked.
    val numTables = input.getShort().toInt() and 0xffff
    if (numTables > 100) {
        throw IOException("Cannot read metadata.")
    }

    (input as Buffer).position(input.position() + 6) // Skip the rest of the header.
    // -1 marks "no meta table found". Real offsets are unsigned 32-bit values, so they are never
    // negative.
    var metaOffset: Long = -1
    for (i in 0 until numTables) {
        val tag = input.getInt()
        (input as Buffer).position(input.position() + 4) // skip checksum.
        // Masking with 0xffffffffL keeps offsets at or above 2^31 positive.
        val offset = input.getInt().toLong() and 0xffffffffL
        (input as Buffer).position(input.position() + 4) // skip length.
        // TAG_META packs the four ASCII letters big-endian, so it matches the raw tag int read
        // from the directory.
        if (TAG_META == tag) {
            metaOffset = offset
            break
        }
    }
    // This moves to the absolute offset of the meta table within the file.
    if (metaOffset != -1L) {
        (input as Buffer).position(input.position() + (metaOffset - input.position()).toInt())
        (input as Buffer).position(input.position() + 12) // Skip the reserved fields.
        val dataMapsCount = input.getInt().toLong() and 0xffffffffL
        for (currentMap in 0 until dataMapsCount) {
            val tag = input.getInt()
            val dataOffset = input.getInt().toLong() and 0xffffffffL
            // This reads and discards the map's length, so the next entry starts at the right
            // place.
            input.getInt()
            if (TAG_EMJI_CAPITAL == tag || TAG_EMJI == tag) {
                (input as Buffer).position((dataOffset + metaOffset).toInt())
                val table = MetadataTable()
                // The emoji payload is little-endian, unlike the surrounding font tables.
                input.order(ByteOrder.LITTLE_ENDIAN)
                // An absolute get leaves the position in place. The root table lies that many
                // bytes past it.
                val relativeOffset = input.getInt(input.position())
                val offset = input.position() + relativeOffset
                table.buffer = input
                table.position = offset
                // The table's first int is a signed distance back to its vtable. The vtable's
                // first short is its size in bytes.
                val stringOffset = table.position - table.buffer.getInt(table.position)
                table.vtableStart = stringOffset
                table.vtableSize = table.buffer.getShort(table.vtableStart).toInt()
                return table
            }
        }
    }
    // Reached when there is no meta table, or when it holds neither an "Emji" nor an "emji" map.
    throw IOException("Cannot read metadata.")
}

private val TAG_META = (('m'.code.toLong() shl 24)
        .or(('e'.code.toLong() shl 16))
        .or(('t'.code.toLong() shl 8))
        .or('a'.code.toLong())
        ).toInt()

private val TAG_EMJI_CAPITAL = (('E'.code shl 24)
    .or(('m'.code shl 16))
    .or(('j'.code shl 8))
    .or('i'.code)
    ).toInt()

private val TAG_EMJI = (('e'.code shl 24)
    .or(('m'.code shl 16))
    .or(('j'.code shl 8))
    .or('i'.code)
    ).toInt()

fun Context.createTempFontFile(): File? {
    val cacheDir = cacheDir ?: return null
    // Pid and tid in the name keep concurrent processes and threads from picking the same file.
    val prefix = ".font" + Process.myPid().toString() + "-" +
            Process.myTid().toString() + "-"
    for (i in 0..99) {
        val file = File(cacheDir, prefix + i)
        try {
            // createNewFile returns false when the name already exists, so the loop tries the next
            // of 100 names. Returns null if all are taken.
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            // Try the next name.
        }
    }
    return null
}

fun copyRawResource(destination: File, resources: Resources, resId: Int): Boolean {
    var inputStream: InputStream? = null
    try {
        inputStream = resources.openRawResource(resId)
        return copyToFile(destination, inputStream)
    } finally {
        // The resource stream is closed even when copying fails. copyToFile closes only its output
        // stream.
        inputStream.closeQuietly()
    }
}

fun Context.mapFile(uri: Uri): MappedByteBuffer? {
    return try {
        // Closing the descriptor and stream does not invalidate the returned mapping. A null
        // descriptor or an IOException yields null.
        contentResolver.openFileDescriptor(uri, "r", null).use { fd ->
            if (fd == null) {
                return null
            }
            FileInputStream(fd.fileDescriptor).use { inputStream ->
                val channel = inputStream.channel
                val size = channel.size()
                channel.map(FileChannel.MapMode.READ_ONLY, 0, size)
            }
        }
    } catch (e: IOException) {
        null
    }
}

fun getMessagingPreferences(context: Context): SharedPreferences {
    val applicationContext = context.applicationContext
    // The application context is preferred, so every caller gets the same preferences. Mode 0 is
    // private to the app.
    return (applicationContext ?: context)
        .getSharedPreferences("com.google.firebase.messaging", 0)
}

fun ByteSource.toBufferedSource(): BufferedByteSource = BufferedByteSource(this)

fun ByteSink.toBufferedSink(): BufferedByteSink = BufferedByteSink(this)

fun String.capitalize(): String {
    return if (isNotEmpty()) {
        // Only the first character is uppercased and the rest lowercased, using the device locale:
        // "hELLO" gives "Hello".
        substring(0, 1).uppercase(Locale.getDefault()) + substring(1).lowercase(Locale.getDefault())
    } else {
        this
    }
}

fun unwrapFailure(result: Any?) {
    if (result is FailureResult) {
        throw result.exception
    }
}

fun wrapFailure(exception: Throwable): FailureResult = FailureResult(exception)

fun Context.openPlayStore() {
    val appStoreUrl = "market://details?id=" + "com.example.otherapp"
    val linkUrl = "https://play.google.com/store/apps/details?id=" + "com.example.otherapp"

    try {
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))
        // NEW_TASK is needed because the receiver may be a non-Activity context.
        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(playStoreIntent)
    } catch (ex: ActivityNotFoundException) {
        // Open the Play Store link in a browser
        val linkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(linkIntent)
    }
}

fun InterleaveString(str1: String, str2: String): String {
    // str1 must be as long as str2 or exactly one longer: ("abc", "xy") gives "axbyc".
    val lenDiff = str1.length - str2.length
    if (lenDiff < 0 || lenDiff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }

    val totalLength = str1.length + str2.length
    val result = StringBuilder(totalLength)

    for (i in 0 until str1.length) {
        result.append(str1[i])
        if (str2.length > i) {
            result.append(str2[i])
        }
    }

    return result.toString()
}

fun Context.isNetworkAvailable(): Boolean {
    val service = Context.CONNECTIVITY_SERVICE
    val manager = this.getSystemService(service) as ConnectivityManager
    try {
        // From Q on, only cellular, Wi-Fi or Ethernet transports count as available. A
        // SecurityException from either path yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val actNw = manager.activeNetwork
            val nwCapabilities = manager.getNetworkCapabilities(actNw) ?: return false
            return when {
                nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val activeNetworkInfo = manager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
    return false
}

fun findViewByIdRecursive(
    viewId: Int,
    view: View?
): View? {
    // Only the children's subtrees are searched. A match on the given view itself, or a
    // non-ViewGroup, returns null.
    if (view is ViewGroup) {
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            val foundView = child.findViewById<View>(viewId)
            if (foundView != null) {
                return foundView
            }
        }
    }
    return null // Return null if the view is not found
}

fun isVideoFile(extension: String): Boolean {
    val videoExtensions = setOf("mp4", "avi", "mkv", "mov", "webm")
    // Expects the extension without a dot. "MP4" matches, ".mp4" does not.
    return videoExtensions.contains(extension.lowercase(Locale.getDefault()))

}

fun <T> Set<T>.plusElement(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

// Removes only the first element equal to the given one.
fun <T> Set<T>.minusElement(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    for (item in this) {
        var keep = true
        if (!removed && item == element) {
            removed = true
            keep = false
        }
        if (keep) {
            result.add(item)
        }
    }
    return result
}

fun <T> Set<T>.minusAll(elements: AbstractSet<T>): Set<T> {
    val other = asCollectionIfNeeded(elements)
    // An empty argument still returns a copy, never the receiver itself.
    if (other.isEmpty()) {
        return this.toSet()
    }
    // When the argument is a Set, each item is checked by lookup, and the receiver's iteration
    // order is kept.
    if (other is Set<*>) {
        val result = LinkedHashSet<T>()
        for (item in this) {
            if (!other.contains(item)) {
                result.add(item)
            }
        }
        return result
    }
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

fun FragmentActivity.handleApplyButton(
    preferenceManager: PreferenceManager,
    placement: String,
    changeLang: Boolean,
    adFlag: Boolean,
    onContinue: () -> Unit
) {
    if (preferenceManager.isPremium()) {
        logEvent("apply_button_subscribed")
        AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
            .reportEvent("apply_button_subscribed")
        onContinue()
    } else {
        val ads = InterstitialHolder.getYandexSettings()
        if (ads != null && ads.isEnabled()) {
            if (YandexInterstitial.isLoaded()) {
                logEvent("get_started_ad_show_called")
                // Every ad path casts the receiver, so it must be a MainActivity unless the user
                // is subscribed.
                YandexInterstitial.show(this as MainActivity)
                InterstitialHolder.setOnAdClosed { onContinue() }
            } else {
                onContinue()
                Log.d("ContentValues", "onCreate: yandex move to next screen")
            }
        } else if (AdHelper.isInterstitialReady()) {
            logEvent("apply_button_ad_show_called")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                .reportEvent("apply_button_ad_show_called")
            // The close callback is set before showing, so onContinue runs once the ad is
            // dismissed.
            InterstitialHolder.setOnAdClosed { onContinue() }
            if (changeLang) {
                AdHelper.showPrimaryInterstitial(this as MainActivity)
            } else {
                AdHelper.showInterstitial(this as MainActivity, adFlag)
            }
        } else {
            // No ad ready: a load is started for a later tap, and the user continues at once.
            if (changeLang) {
                AdHelper.loadPrimaryInterstitial(this as MainActivity, placement)
            } else {
                AdHelper.loadInterstitial(this as MainActivity, placement)
            }
            onContinue()
        }
    }
}

fun logEvent(event: String) {
    val analytics = AnalyticsProvider.get()
    val bundle = Bundle()
    // The event name is used as both bundle key and value.
    bundle.putString(event, event)
    analytics.logEvent(
        event,
        bundle
    )
}


fun logEventWithParams(event: String, values: Map<String, Any?>) {
    val analytics = AnalyticsProvider.get()
    val bundle = Bundle()
    values.forEach { entry ->
        val key = entry.key
        val value = entry.value

        // Values of any other type, including null, Boolean and Float, are dropped silently.
        when (value) {
            is String -> bundle.putString(key, value)
            is Double -> bundle.putDouble(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            else -> {}
        }
    }
    analytics.logEvent(
        event,
        bundle
    )
}

fun getTextByIndex(number: Int, activity: FragmentActivity): String {
    // Indices 1 to 13 map to their own strings. Any other number falls back to text_4.
    return when (number) {
        1 -> activity.getString(R.string.text_1)
        2 -> activity.getString(R.string.text_2)
        3 -> activity.getString(R.string.text_3)
        4 -> activity.getString(R.string.text_4)
        5 -> activity.getString(R.string.text_5)
        6 -> activity.getString(R.string.text_6)
        7 -> activity.getString(R.string.text_7)
        8 -> activity.getString(R.string.text_8)
        9 -> activity.getString(R.string.text_9)
        10 -> activity.getString(R.string.text_10)
        11 -> activity.getString(R.string.text_11)
        12 -> activity.getString(R.string.text_12)
        13 -> activity.getString(R.string.text_13)
        else -> activity.getString(R.string.text_4)
    }
}

fun showSnackbar(view: View?, message: String) {
    if (view == null) return
    val context = view.context ?: return

    val targetView: View = when {
        view.isAttachedToWindow -> {
            var coordinatorLayout: CoordinatorLayout? = null
            var fallbackLayout: FrameLayout? = null

            var currentParent = view.parent as? ViewGroup
            var searchView: View = view

            // The walk stops at the nearest CoordinatorLayout. The first FrameLayout met on the
            // way is kept as a fallback, and failing both the view itself is used.
            while (currentParent != null) {
                if (currentParent is CoordinatorLayout) {
                    coordinatorLayout = currentParent
                    break
                }
                if (currentParent is FrameLayout && fallbackLayout == null) {
                    fallbackLayout = currentParent
                }
                searchView = currentParent
                currentParent = searchView.parent as? ViewGroup
            }

            coordinatorLayout ?: fallbackLayout ?: view
        }

        else -> {
            // A detached view has no usable parents, so the activity's content root is used, or
            // else the view's root.
            val activity = context as? Activity
            val windowContent = activity?.window
                ?.decorView
                ?.findViewById<ViewGroup>(android.R.id.content)
            windowContent ?: view.rootView
        }
    }

    try {
        MessageBar.make(targetView, message).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/*
 * Top-level helpers used across the app: view visibility, click wiring that logs a Firebase
 * analytics event before the action runs, snackbar placement, network checks, Play Store
 * launching, file copying and memory-mapping, small string parsers, and the apply-button flow that
 * either continues at once or shows an interstitial first. Most helpers keep no state. The
 * apply-button flow is the exception: it stores the caller's continuation in
 * InterstitialHolder.onAdClosed instead of calling it directly. The AppUtils object at the end
 * re-exposes these as @JvmStatic members so Java can call them as statics, often under several
 * alias names that reach the same top-level function.
 */
package app.util

import ads.AdHelper
import app.core.InterstitialHolder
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
import androidx.viewbinding.ViewBindings
import com.example.charginganimation.utilities.SafeClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import io.appmetrica.analytics.AppMetrica
import app.prefs.PreferenceManager
import yandex.YandexInterstitial
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

/**
 * True only when the error has a cause and its message contains the exact, case-sensitive text; a
 * null message gives false.
 */
fun AssertionError.isSocketNameFailure(): Boolean {
    return cause != null && message?.contains(
        "getsockname failed",
        ignoreCase = false
    ) == true
}

fun <T> singletonSet(element: T): Set<T> {
    return Collections.singleton(element)
}

/**
 * Reads only a day count placed directly after the P: "P3D" gives 3, but "P1Y2D" gives null
 * because the digits after P are followed by Y, not D.
 */
fun extractDays(isoDuration: String): Int? {
    val regex = Regex("(?<=P)\\d+(?=D)")
    val matchResult = regex.find(isoDuration)
    // Null when nothing matches or the digits overflow Int.
    return matchResult?.value?.toIntOrNull()
}

/**
 * Strips every square bracket wherever it appears: "[en, fr]" gives "en, fr".
 */
fun removeBrackets(input: String): String {
    val pattern = Pattern.compile("[\\[\\]]")
    val matcher = pattern.matcher(input)
    return matcher.replaceAll("")
}

/**
 * The event is logged before the action runs, so it is recorded even if the action throws.
 */
fun View.setClickAction(buttonName: String, action: (View) -> Any?) {
    setOnClickListener {
        logEvent(buttonName)
        action(it)
    }
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE.
 */
fun View.hide() {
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

/**
 * Throws only when value is null; any non-null value passes.
 */
fun checkNotNullReturn(value: Any?) {
    value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/**
 * Only IOException is swallowed; other exceptions from close still propagate, and a null receiver
 * does nothing.
 */
fun Closeable?.closeQuietly() {
    if (this != null) {
        try {
            close()
        } catch (e: IOException) {
            // Ignored.
        }
    }
}

/**
 * Overwrites targetFile rather than appending and copies in 1024-byte chunks; the input stream is
 * left open for the caller to close.
 */
fun copyToFile(targetFile: File, inputStream: InputStream): Boolean {
    // Disk writes are allowed for this thread while copying, and the earlier policy is restored in
    // the finally block whether the copy succeeds or fails.
    val oldPolicy = StrictMode.allowThreadDiskWrites()
    var os: FileOutputStream? = null
    try {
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
        // The file may already hold a partial copy when false is returned.
        return false
    } finally {
        os.closeQuietly()
        StrictMode.setThreadPolicy(oldPolicy)
    }
}

/**
 * Names are built from the process and thread ids plus a counter, for example ".font1234-5678-0"
 * up to "-99", so different threads try different names.
 */
fun Context.createTempFontFile(): File? {
    val cacheDir = cacheDir ?: return null
    val prefix = ".font" + Process.myPid().toString() + "-" +
            Process.myTid().toString() + "-"
    for (i in 0..99) {
        val file = File(cacheDir, prefix + i)
        try {
            // createNewFile returns false when the name is taken, so the loop moves on to the next
            // counter.
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            // Try the next name.
        }
    }
    // Null when there is no cache directory or all 100 names are taken or fail.
    return null
}

/**
 * Unlike copyToFile, this closes the stream it opens; a missing resource id throws from
 * openRawResource and is not caught here.
 */
fun copyRawResource(destination: File, resources: Resources, resId: Int): Boolean {
    var inputStream: InputStream? = null
    try {
        inputStream = resources.openRawResource(resId)
        return copyToFile(destination, inputStream)
    } finally {
        inputStream.closeQuietly()
    }
}

/**
 * Maps the whole content of uri read-only; null when no descriptor is returned or any IOException
 * occurs.
 */
fun Context.mapFile(uri: Uri): MappedByteBuffer? {
    return try {
        contentResolver.openFileDescriptor(uri, "r", null).use { fd ->
            if (fd == null) {
                // A non-local return: it leaves mapFile itself, and use still closes the
                // descriptor.
                return null
            }
            FileInputStream(fd.fileDescriptor).use { inputStream ->
                val channel = inputStream.channel
                val size = channel.size()
                // The buffer stays valid after use closes the stream and descriptor, because a
                // mapping outlives its channel.
                channel.map(FileChannel.MapMode.READ_ONLY, 0, size)
            }
        }
    } catch (e: IOException) {
        null
    }
}

fun getMessagingPreferences(context: Context): SharedPreferences {
    val applicationContext = context.applicationContext
    // Falls back to the given context when it has no application context; mode 0 is MODE_PRIVATE.
    return (applicationContext ?: context)
        .getSharedPreferences("com.google.firebase.messaging", 0)
}

/**
 * Lowercases everything after the first character: "nEON" gives "Neon"; an empty string is
 * returned as it is.
 */
fun String.capitalize(): String {
    return if (isNotEmpty()) {
        substring(0, 1).uppercase(Locale.getDefault()) + substring(1).lowercase(Locale.getDefault())
    } else {
        this
    }
}

/**
 * Tries the market: link first and falls back to the web page; if neither can be handled, the
 * second ActivityNotFoundException propagates.
 */
fun Context.openPlayStore() {
    val appStoreUrl = "market://details?id=" + "com.example.otherapp"
    val linkUrl = "https://play.google.com/store/apps/details?id=" + "com.example.otherapp"

    try {
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))
        // NEW_TASK lets this start from a non-Activity context.
        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(playStoreIntent)
    } catch (ex: ActivityNotFoundException) {
        // Open the Play Store link in a browser
        val linkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(linkIntent)
    }
}

/**
 * Alternates characters starting with str1: "abc" and "de" give "adbec". str1 must be equal in
 * length to str2 or longer by exactly one.
 */
fun InterleaveString(str1: String, str2: String): String {
    val lenDiff = str1.length - str2.length
    // Throws for "ab" with "abc", or for "abcd" with "ab".
    if (lenDiff < 0 || lenDiff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }

    val totalLength = str1.length + str2.length
    val result = StringBuilder(totalLength)

    for (i in 0 until str1.length) {
        result.append(str1[i])
        // When str1 is longer, its last character is appended with no partner.
        if (str2.length > i) {
            result.append(str2[i])
        }
    }

    return result.toString()
}

/**
 * Only cellular, Wi-Fi or Ethernet transports count from Android Q on, so a network with only
 * other transports gives false; older versions use the connected flag of NetworkInfo.
 */
fun Context.isNetworkAvailable(): Boolean {
    val service = Context.CONNECTIVITY_SERVICE
    val manager = this.getSystemService(service) as ConnectivityManager
    try {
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
        // A SecurityException, for example a missing network-state permission, is printed and
        // treated as no network.
        e.printStackTrace()
    }
    return false
}

/**
 * Checks only the children of view, not view itself, in child index order; each child's
 * findViewById covers its own subtree, and the first hit wins. A non-ViewGroup gives null.
 */
fun findViewByIdRecursive(
    viewId: Int,
    view: View?
): View? {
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

/**
 * Expects the extension without a dot and ignores case: "MP4" gives true, ".mp4" gives false.
 */
fun isVideoFile(extension: String): Boolean {
    val videoExtensions = setOf("mp4", "avi", "mkv", "mov", "webm")
    return videoExtensions.contains(extension.lowercase(Locale.getDefault()))

}

/**
 * The receiver must be a MainActivity whenever an ad is shown or loaded, or the casts below throw
 * ClassCastException.
 */
fun FragmentActivity.handleApplyButton(
    preferenceManager: PreferenceManager,
    placement: String,
    changeLang: Boolean,
    adFlag: Boolean,
    onContinue: () -> Unit
) {
    // Premium users skip ads and continue at once, after the event is logged to both analytics
    // services.
    if (preferenceManager.isPremium()) {
        logEvent("apply_button_subscribed")
        AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
            .reportEvent("apply_button_subscribed")
        onContinue()
    } else {
        // Yandex settings take priority: when they are ready, AdHelper is never consulted, even
        // when no Yandex ad is loaded.
        val ads = InterstitialHolder.getYandexSettings()
        if (ads.ready) {
            if (YandexInterstitial.isLoaded()) {
                logEvent("get_started_ad_show_called")
                YandexInterstitial.show(this as MainActivity)
                // onContinue is stored rather than called here, so the next step depends on the ad
                // close callback.
                InterstitialHolder.onAdClosed = InterstitialHolder.Callback { onContinue() }
            } else {
                onContinue()
                Log.d("ContentValues", "onCreate: yandex move to next screen")
            }
        } else if (AdHelper.isInterstitialReady()) {
            logEvent("apply_button_ad_show_called")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                .reportEvent("apply_button_ad_show_called")
            // The continuation is stored before the ad is shown; changeLang chooses the primary
            // interstitial over the regular one.
            InterstitialHolder.onAdClosed = InterstitialHolder.Callback { onContinue() }
            if (changeLang) {
                AdHelper.showPrimaryInterstitial(this as MainActivity)
            } else {
                AdHelper.showInterstitial(this as MainActivity, adFlag)
            }
        } else {
            // With no ad ready, one is loaded for later use and the user is not kept waiting.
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
    val analytics = Firebase.analytics
    val bundle = Bundle()
    // The single parameter uses the event name as both its key and its value.
    bundle.putString(event, event)
    analytics.logEvent(
        event,
        bundle
    )
}

fun logEventWithParams(event: String, values: Map<String, Any?>) {
    val analytics = Firebase.analytics
    val bundle = Bundle()
    values.forEach { entry ->
        val key = entry.key
        val value = entry.value

        // Only String, Double, Int and Long values are kept; null, Float, Boolean and any other
        // type are dropped without notice.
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
    // Numbers 1 to 13 pick their own text; any other number, including 0 and negatives, falls back
    // to text_4.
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

/**
 * A null view or context does nothing.
 */
fun showSnackbar(view: View?, message: String) {
    if (view == null) return
    val context = view.context ?: return

    // For an attached view, the nearest CoordinatorLayout ancestor wins, then the nearest
    // FrameLayout ancestor, then the view itself; otherwise the activity's content view, then the
    // root view.
    val targetView: View = when {
        view.isAttachedToWindow -> {
            var coordinatorLayout: CoordinatorLayout? = null
            var fallbackLayout: FrameLayout? = null

            var currentParent = view.parent as? ViewGroup
            var searchView: View = view

            while (currentParent != null) {
                if (currentParent is CoordinatorLayout) {
                    coordinatorLayout = currentParent
                    break
                }
                // Only the first FrameLayout met on the way up is kept, so the closest one is
                // used.
                if (currentParent is FrameLayout && fallbackLayout == null) {
                    fallbackLayout = currentParent
                }
                searchView = currentParent
                currentParent = searchView.parent as? ViewGroup
            }

            coordinatorLayout ?: fallbackLayout ?: view
        }

        else -> {
            val activity = context as? Activity
            val windowContent = activity?.window
                ?.decorView
                ?.findViewById<ViewGroup>(android.R.id.content)
            windowContent ?: view.rootView
        }
    }

    // Any exception from making or showing the snackbar is printed and not rethrown.
    try {
        Snackbar.make(targetView, message, Snackbar.LENGTH_SHORT).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The helpers above as callers name them: AppUtils.x(receiver, ...), from Kotlin and Java.
 */
object AppUtils {
    // The review component the splash creates once.
    @JvmField var reviewComponent: Any? = null

    // Finds a view by id among the children of view (null when view isn't a ViewGroup or has none).
    @JvmStatic fun findChildViewById(id: Int, view: View?): View? = ViewBindings.findChildViewById(view, id)
    /**
     * Another name for findChildViewById, with the same id-first argument order.
     */
    @JvmStatic fun findChildView(id: Int, view: View?): View? = findChildViewById(id, view)
    @JvmStatic fun findViewByIdRecursive(id: Int, view: View?): View? = app.util.findViewByIdRecursive(id, view)

    /**
     * A null view is ignored by these four; visible and invisible match show and hide.
     */
    @JvmStatic fun show(view: View?) { view?.show() }
    @JvmStatic fun hide(view: View?) { view?.hide() }
    @JvmStatic fun visible(view: View?) { view?.show() }
    @JvmStatic fun invisible(view: View?) { view?.hide() }

    @JvmStatic fun logEvent(event: String) = app.util.logEvent(event)
    @JvmStatic fun logEventWithParams(event: String, values: Map<String, Any?>) = app.util.logEventWithParams(event, values)

    /**
     * setClickAction and setClickWithEvent both log buttonName and then run action.
     */
    @JvmStatic fun setClickAction(view: View, buttonName: String, action: (View) -> Any?) = view.setClickAction(buttonName, action)
    @JvmStatic fun setClickWithEvent(view: View, buttonName: String, action: (View) -> Any?) = view.setClickAction(buttonName, action)

    // Like setClickAction, but a tap within a second of the last one is ignored.
    fun View.setOnThrottleClickListener(buttonName: String, action: (View) -> Unit) {
        // This logEvent resolves to the AppUtils member, which delegates to the top-level
        // function.
        setOnClickListener(SafeClickListener {
            logEvent(buttonName)
            action(it)
        })
    }
    @JvmStatic fun safeClickListener(view: View, buttonName: String, action: (View) -> Unit) = view.setOnThrottleClickListener(buttonName, action)

    /**
     * showSnackbar and showMessage are both the top-level showSnackbar.
     */
    @JvmStatic fun showSnackbar(view: View?, message: String) = app.util.showSnackbar(view, message)
    @JvmStatic fun showMessage(view: View?, message: String) = app.util.showSnackbar(view, message)

    @JvmStatic fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()
    @JvmStatic fun openPlayStore(context: Context) = context.openPlayStore()

    @JvmStatic fun handleApplyButton(
        activity: FragmentActivity, preferenceManager: PreferenceManager, placement: String,
        changeLang: Boolean, adFlag: Boolean, onContinue: () -> Unit
    ) = activity.handleApplyButton(preferenceManager, placement, changeLang, adFlag, onContinue)
    /**
     * Despite its name, this runs the full apply-button flow, premium check included.
     */
    @JvmStatic fun showInterstitialAd(
        activity: FragmentActivity, preferenceManager: PreferenceManager, placement: String,
        changeLang: Boolean, adFlag: Boolean, onContinue: () -> Unit
    ) = activity.handleApplyButton(preferenceManager, placement, changeLang, adFlag, onContinue)

    @JvmStatic fun removeBrackets(input: String): String = app.util.removeBrackets(input)
    // "[en]" (a LocaleList's text) gives "en".
    @JvmStatic fun toLanguageCode(localeList: String): String = app.util.removeBrackets(localeList)
    @JvmStatic fun isVideoFile(extension: String): Boolean = app.util.isVideoFile(extension)
    @JvmStatic fun extractDays(isoDuration: String): Int? = app.util.extractDays(isoDuration)
    /**
     * Throws IllegalStateException naming type's canonical name when value is null.
     */
    @JvmStatic fun checkNotNull(type: Class<*>, value: Any?) = app.util.checkNotNull(type, value)

    // A category type as a label: "neon" gives "Neon".
    @JvmStatic fun capitalizeFirst(text: String): String = text.capitalize()
    /**
     * All three formatters also lowercase the rest: "NEON" gives "Neon".
     */
    @JvmStatic fun formatType(type: String): String = type.capitalize()
    @JvmStatic fun formatLabel(type: String): String = type.capitalize()

    // The plan button's text from the remote settings.
    @JvmStatic fun resolveText(text: String, context: Context?): String = text

    // Deletes a downloaded wallpaper's file: onDeleted when it was there and is gone, else onMissing.
    @JvmStatic fun deleteWallpaper(context: Context?, path: String, onMissing: () -> Unit, onDeleted: () -> Unit) {
        // File.delete also returns false when the file exists but cannot be deleted, such as a
        // non-empty directory, so onMissing covers that case too.
        if (File(path).delete()) onDeleted() else onMissing()
    }
}

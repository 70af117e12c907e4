/*
 * Combines an abstract font-creation base class with static helpers exposed to Java through
 * @JvmStatic. Subclasses build Typefaces from font-family entries and FontInfo arrays and receive
 * failure or result callbacks. createFromResourcesFontFile loads a font resource through a temp
 * file, and findBestInfo scores candidates against a style. The companion keeps shared mutable
 * state: two volatile holders, cached reflection data for Trace.isTagEnabled and a cached logcat
 * flag. Its other functions wrap coroutine intrinsics, class reflection, AppCompat resource
 * loading, manifest metadata reads, integer clamping and map defaults.
 */
package app.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import app.logging.PerfLogger
import app.notification.ComponentHolder
import app.notification.ParamsHolder
import app.provider.FontInfo
import app.res.FontFamily
import app.result.FontResult
import app.style.StyleExtractor
import app.text.StringUtils
import app.trace.TraceApi29
import app.util.AppUtils
import app.util.MapWithDefault
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import yads.wx2

abstract class CommonUtils {

  constructor() {
    // The map is created but not kept.
    ConcurrentHashMap<Any, Any>()
  }

  /**
   * variant is neither stored nor used.
   */
  constructor(variant: Int)

  abstract fun createFromFontFamilyFilesResourceEntry(
    context: Context,
    entry: FontFamily,
    resources: Resources,
    style: Int
  ): Typeface?

  abstract fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

  open fun createFromResourcesFontFile(
    context: Context,
    resources: Resources,
    id: Int,
    path: String,
    style: Int
  ): Typeface? {
    // If no temp file can be obtained, the method returns null and does nothing more.
    val tmpFile = AppUtils.getTempFile(context) ?: return null
    try {
      // A failed copy, or a RuntimeException from Typeface.createFromFile, yields null. The
      // finally block deletes the temp file on every path once it exists, including success.
      if (!AppUtils.copyToFile(tmpFile, resources, id)) {
        return null
      }
      return Typeface.createFromFile(tmpFile.path)
    } catch (e: RuntimeException) {
      return null
    } finally {
      tmpFile.delete()
    }
  }

  /** Picks the font whose weight and slant are closest to the requested [style]. */
  open fun findBestInfo(style: Int, fonts: Array<FontInfo>): FontInfo? {
    // Bit value 1 of style asks for bold (weight 700, else 400) and bit value 2 for italic. Score
    // is twice the weight distance plus 1 for a slant mismatch, so weight dominates: for style 3 a
    // 700 upright font scores 1 and a 400 italic one scores 600. The strict comparison keeps the
    // earlier font on a tie, and an empty array gives null.
    val extractor = StyleExtractor(1)
    val targetWeight = if ((style and 1) == 0) 400 else 700
    val targetItalic = (style and 2) != 0
    var best: FontInfo? = null
    var bestScore = Int.MAX_VALUE
    for (font in fonts) {
      val score = Math.abs(extractor.getWeight(font) - targetWeight) * 2 +
        (if (extractor.isItalic(font) == targetItalic) 0 else 1)
      if (best == null || bestScore > score) {
        best = font
        bestScore = score
      }
    }
    return best
  }

  abstract fun onFailure(throwable: Throwable)

  abstract fun onResult(result: FontResult)

  companion object {
    // @Volatile makes each new reference visible to other threads but adds no locking around
    // updates.
    @Volatile
    @JvmField
    var paramsHolder: ParamsHolder? = null

    @Volatile
    @JvmField
    var componentHolder: ComponentHolder? = null

    @JvmField
    var traceTagApp: Long = 0L

    // Filled together with traceTagApp on the first pre-API-29 isTraceEnabled call; null here
    // means the lookup hasn't succeeded yet.
    @JvmField
    var isTagEnabledMethod: Method? = null

    // null means not yet read; only a successful metadata read is cached.
    @JvmField
    var logcatEnabled: Boolean? = null

    @JvmStatic
    fun <R, T> startUninterceptedOrReturn(
      block: suspend R.() -> T,
      receiver: R,
      completion: Continuation<T>
    ): Any? {
      // Returns the block's value, or COROUTINE_SUSPENDED if it suspended, in which case
      // completion is resumed later.
      return block.startCoroutineUninterceptedOrReturn(receiver, completion)
    }

    @JvmStatic
    fun requireNonNull(value: Any?, message: String) {
      if (value == null) {
        throw NullPointerException(message)
      }
    }

    @JvmStatic
    fun <R, T> createUnintercepted(
      receiver: R,
      completion: Continuation<T>,
      block: suspend R.() -> T
    ): Continuation<Unit> {
      // The returned continuation doesn't run the block until it is resumed with Unit, and no
      // dispatcher wraps it.
      return block.createCoroutineUnintercepted(receiver, completion)
    }

    @JvmStatic
    fun getAnnotationClass(annotation: Annotation): KClass<*> {
      val annotationType = (annotation as java.lang.annotation.Annotation).annotationType()
      return getKotlinClass(annotationType)
    }

    // When the attribute holds a non-zero resource id that AppCompat can load, that result wins. A
    // missing value, a 0 id or a null AppCompat result falls back to the array's own lookup. The
    // TintTypedArray overload and getDrawable follow the same order.
    @JvmStatic
    fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
      if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
          val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
          if (colorStateList != null) {
            return colorStateList
          }
        }
      }
      return attributes.getColorStateList(index)
    }

    @JvmStatic
    fun getColorStateList(context: Context, attributes: TintTypedArray, index: Int): ColorStateList? {
      if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
          val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
          if (colorStateList != null) {
            return colorStateList
          }
        }
      }
      return attributes.getColorStateList(index)
    }

    @JvmStatic
    fun getDrawable(context: Context, attributes: TypedArray, index: Int): Drawable? {
      if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
          val drawable = AppCompatResources.getDrawable(context, resourceId)
          if (drawable != null) {
            return drawable
          }
        }
      }
      return attributes.getDrawable(index)
    }

    @JvmStatic
    fun getJavaClass(kClass: KClass<*>): Class<*> {
      // Throws ClassCastException for a KClass that isn't a ClassBasedDeclarationContainer.
      return (kClass as ClassBasedDeclarationContainer).jClass
    }

    // Boxes primitives, so int gives java.lang.Integer; a non-primitive class is returned
    // unchanged.
    @JvmStatic
    fun getJavaObjectType(kClass: KClass<*>): Class<*> {
      val jClass = (kClass as ClassBasedDeclarationContainer).jClass
      if (!jClass.isPrimitive) {
        return jClass
      }
      return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
      }
    }

    // The inverse of getJavaObjectType: a boxed type gives its primitive, a primitive is returned
    // as is, and any other class, such as String, gives null.
    @JvmStatic
    fun getJavaPrimitiveType(kClass: KClass<*>): Class<*>? {
      val jClass = (kClass as ClassBasedDeclarationContainer).jClass
      if (jClass.isPrimitive) {
        return jClass
      }
      return when (jClass.name) {
        "java.lang.Integer" -> java.lang.Integer.TYPE
        "java.lang.Float" -> java.lang.Float.TYPE
        "java.lang.Short" -> java.lang.Short.TYPE
        "java.lang.Character" -> java.lang.Character.TYPE
        "java.lang.Boolean" -> java.lang.Boolean.TYPE
        "java.lang.Byte" -> java.lang.Byte.TYPE
        "java.lang.Long" -> java.lang.Long.TYPE
        "java.lang.Void" -> java.lang.Void.TYPE
        "java.lang.Double" -> java.lang.Double.TYPE
        else -> null
      }
    }

    @JvmStatic
    fun getKotlinClass(jClass: Class<*>): KClass<*> {
      return Reflection.getOrCreateKotlinClass(jClass)
    }

    @JvmStatic
    fun getConsoleUrl(projectId: String, packageName: String): String {
      // Joins the project id and the android package into the Firebase console's performance page
      // path.
      return StringUtils.concat(
        "https://console.firebase.google.com/project/",
        projectId,
        "/performance/app/android:",
        packageName
      )
    }

    // Does nothing while the proxy_notification_initialized preference is true; this method never
    // sets that preference itself.
    @JvmStatic
    fun initProxyNotifications(context: Context) {
      if (!AppUtils.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
        // Stays true unless the manifest metadata explicitly holds the key; a missing package
        // manager, app info, bundle or key, or a failed lookup, also gives true.
        var delegationEnabled: Boolean
        try {
          val applicationContext = context.applicationContext
          val packageManager: PackageManager? = applicationContext.packageManager
          if (packageManager != null) {
            val applicationInfo: ApplicationInfo? =
              packageManager.getApplicationInfo(applicationContext.packageName, 128)
            if (applicationInfo != null) {
              val metaData = applicationInfo.metaData
              if (metaData != null &&
                metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                delegationEnabled =
                  metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
              } else {
                delegationEnabled = true
              }
            } else {
              delegationEnabled = true
            }
          } else {
            delegationEnabled = true
          }
        } catch (e: PackageManager.NameNotFoundException) {
          delegationEnabled = true
        }
        // Below Android Q only an already-completed task is made. From Q on, S_2 runs on the
        // calling thread with the flag and a fresh completion source.
        if (!PlatformVersion.isAtLeastQ()) {
          Tasks.forResult<Void>(null)
        } else {
          val source = TaskCompletionSource<Void>()
          com.applovin.impl.S_2(context, delegationEnabled, source, 3).run()
          source.task
        }
      }
    }

    @JvmStatic
    fun <T> getIntercepted(continuation: Continuation<T>): Continuation<T> {
      return continuation.intercepted()
    }

    // A successful read is cached, so the package manager is queried only once. A missing package,
    // or missing metadata that makes the !! throw NullPointerException, logs and returns false
    // without caching, so the next call tries again.
    @JvmStatic
    fun isLogcatEnabled(context: Context): Boolean {
      val cached = logcatEnabled
      if (cached != null) {
        return cached
      }
      try {
        val enabled = context.packageManager
          .getApplicationInfo(context.packageName, 128).metaData!!
          .getBoolean("firebase_performance_logcat_enabled", false)
        logcatEnabled = enabled
        return enabled
      } catch (e: PackageManager.NameNotFoundException) {
        PerfLogger.getInstance().debug("No perf logcat meta data found " + e.message)
        return false
      } catch (e: NullPointerException) {
        PerfLogger.getInstance().debug("No perf logcat meta data found " + e.message)
        return false
      }
    }

    // From API 29 TraceApi29 answers directly. Older levels reach Trace.TRACE_TAG_APP and
    // Trace.isTagEnabled by reflection and cache both after the first success.
    @JvmStatic
    fun isTraceEnabled(): Boolean {
      if (Build.VERSION.SDK_INT >= 29) {
        return TraceApi29.isEnabled()
      }
      try {
        if (isTagEnabledMethod == null) {
          traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
          isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
        }
        return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
      } catch (e: Exception) {
        // An exception thrown inside isTagEnabled propagates: a RuntimeException as is, anything
        // else wrapped. Reflection failures such as a missing field are logged and read as false.
        if (e is InvocationTargetException) {
          val cause = e.cause
          if (cause is RuntimeException) {
            throw cause
          }
          throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        return false
      }
    }

    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean {
      // The threshold is inclusive: a font scale of exactly 1.3 counts as large.
      return context.resources.configuration.fontScale >= 1.3f
    }

    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
      return lazy(mode, initializer)
    }

    // Without a mode, Kotlin's lazy uses LazyThreadSafetyMode.SYNCHRONIZED.
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> {
      return lazy(initializer)
    }

    // Saturates instead of wrapping: 3_000_000_000 gives Int.MAX_VALUE, where toInt() would give
    // -1294967296.
    @JvmStatic
    fun clampToInt(l: Long): Int {
      if (l > Int.MAX_VALUE) {
        return Int.MAX_VALUE
      }
      if (l < Int.MIN_VALUE) {
        return Int.MIN_VALUE
      }
      return l.toInt()
    }

    @JvmStatic
    fun withDefault(map: Map<*, *>, defaultValue: wx2): Map<*, *> {
      // Nested MapWithDefault wrappers are unwrapped down to the plain map, so wrappers never
      // stack and any previous default is replaced by defaultValue.
      if (map is MapWithDefault) {
        return withDefault(map.map, defaultValue)
      }
      return MapWithDefault(map, defaultValue)
    }
  }
}

package app.size

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.max

/**
 * A [SizeProvider] that uses the longest side of the device's [DisplayMetrics] for both the
 * width and the height.
 */
class DisplaySizeProvider(context: Context) : SizeProvider {
  val context: Context = context

  override suspend fun getSize(): Size {
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    // The longer side is used for both dimensions so the result does not change with rotation,
    // e.g. 1080x2400 gives 2400x2400.
    val size = PixelDimension(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
    return Size(size, size)
  }

  /**
   * Equality depends only on the context.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DisplaySizeProvider) return false

    if (context != other.context) return false
    return true
  }

  override fun hashCode(): Int {
    return context.hashCode()
  }
}

package image

import android.content.res.Configuration
import android.net.Uri
import request.LoadOptions

/** Cache key factory that uses the uri as the cache key; android.resource uris also carry the night mode bits. */
class UriCacheKeyFactory : CacheKeyFactory{
  override fun buildCacheKey(data: Any, options: LoadOptions): String {
    val uri = data as Uri
    // Resource uris get the night bits appended, so day and night variants cache apart, e.g.
    // "…-32" in night mode.
    return if (uri.scheme == "android.resource") {
      val configuration = options.context.resources.configuration
      uri.toString() + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    } else uri.toString()
  }
}

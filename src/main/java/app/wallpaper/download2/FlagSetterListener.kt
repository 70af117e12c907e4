/*
 * Callback that stores a received Boolean in a WallpaperAdapter's isDownloading flag, or opens the
 * Play Store, depending on the kind fixed at construction.
 */
package app.wallpaper.download2

import app.util.AppUtils

class FlagSetterListener : (Any?) -> Unit {
    val kind: Int
    val target: WallpaperAdapter

    constructor(target: WallpaperAdapter, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> this.target.isDownloading = (value as Boolean)
            1 -> this.target.isDownloading = (value as Boolean)
            2 -> {
                // Kind 2 ignores the value, but this cast still throws on null or non-Boolean
                // input.
                value as Boolean
                this.target.isDownloading = true
            }
            else -> AppUtils.openPlayStore(target.context)
        }
    }
}

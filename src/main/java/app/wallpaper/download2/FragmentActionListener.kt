/*
 * Click callback that passes its stored WallpaperEntity, possibly null, to the adapter's
 * onDownloadComplete; every kind branch makes this same call, so kind never changes the outcome.
 */
package app.wallpaper.download2

import android.view.View
import app.cache.WallpaperEntity

class FragmentActionListener : (View) -> Unit {
    val kind: Int
    val target: WallpaperAdapter
    val action: WallpaperEntity?

    constructor(target: WallpaperAdapter, action: WallpaperEntity?, kind: Int) {
        this.kind = kind
        this.target = target
        this.action = action
    }

    override fun invoke(view: View) {
        if (kind != 0) {
            if (kind != 1) {
                target.onDownloadComplete(action)
            } else {
                target.onDownloadComplete(action)
            }
        } else {
            target.onDownloadComplete(action)
        }
    }
}

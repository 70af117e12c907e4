package app.downloads

import android.view.View
import app.animation.ui.MediaAdapter
import app.cache.AnimationsDownloaded
import downloads.AnimationClickListener
import downloads.DownloadCallback

/**
 * A tap on a downloaded animation's row (MediaAdapter kind 1): kind 0 opens the animation through
 * the adapter's owner, kind 1 hands the row's delete button to its source. The position is the
 * one the row was bound at.
 */
class DownloadItemAction(
    private val adapter: MediaAdapter,
    private val position: Int,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val item = adapter.items[position] as AnimationsDownloaded
        when (kind) {
            0 -> (adapter.owner as AnimationClickListener).openAnimation(item.getFilePath(), item.animationExtension)
            else -> (adapter.source as DownloadCallback).onDownloadRequested(position, item.getFilePath().toString())
        }
    }
}

package app.animation.ui

import app.util.AppUtils
import imagerequest.ImageLoadListener
import imagetarget.LoadTarget

/**
 * kind has no effect: both branches of each method are identical.
 */
class GlideRequestListener(
    val holder: AnimationItemHolder,
    val kind: Int,
) : ImageLoadListener {

    /**
     * Once a resource is ready, the thumbnail gives way to the image.
     */
    override fun onResourceReady(dataSource: Int, resource: Any?, model: Any): Unit {
        when (kind) {
            0 -> {
                val b = holder
                AppUtils.hide(b.binding.thumbnailView)
                AppUtils.show(b.binding.imageView)
            }

            else -> {
                val b = holder
                AppUtils.hide(b.binding.thumbnailView)
                AppUtils.show(b.binding.imageView)
            }
        }
    }

    /**
     * A failure restores the thumbnail and hides the image, so the row never stays blank.
     */
    override fun onLoadFailed(target: LoadTarget): Unit {
        when (kind) {
            0 -> {
                val b = holder
                AppUtils.show(b.binding.thumbnailView)
                AppUtils.hide(b.binding.imageView)
            }

            else -> {
                val b = holder
                AppUtils.show(b.binding.thumbnailView)
                AppUtils.hide(b.binding.imageView)
            }
        }
    }
}

package animation.download

import app.cache.AnimationsDownloaded

/**
 * Click callback that never reads its argument. When the stored row's path is not null, it calls
 * clickFragment.startLockScreen on the adapter with that path and the row's animationExtension as
 * text; every kind behaves the same, and a null path does nothing.
 */
class ItemClickListener(
    private val item: AnimationsDownloaded,
    private val fragment: AnimationsAdapter,
    private val kind: Int
) : Function1<Any?, kotlin.Unit>{

    override fun invoke(`value`: Any?) {
        when (kind) {
            0 -> {
                val path = item.path
                if (path != null) {
                    fragment.clickFragment.startLockScreen(path, item.animationExtension.toString())
                }
            }

            else -> {
                val path = item.path
                if (path != null) fragment.clickFragment.startLockScreen(path, item.animationExtension.toString())
            }

        }
    }
}

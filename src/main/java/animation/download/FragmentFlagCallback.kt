package animation.download

import app.util.AppUtils

/**
 * Callback that ignores its argument only for kind 1, where it calls AppUtils.openPlayStore with
 * the adapter's context; kind 0 and every other kind cast the argument to Boolean and store it in
 * the adapter's isDownloading, throwing on a non-Boolean value.
 */
class FragmentFlagCallback (
    private val fragment: AnimationsAdapter,
    private val kind: Int
) : Function1<Any?, kotlin.Unit> {

    override fun invoke(`value`: Any?) {
        when (kind) {
            0 -> {
                val booleanValue = value as Boolean
                fragment.isDownloading = booleanValue
            }
            1 -> {
                AppUtils.openPlayStore(fragment.context)
            }

            else -> {
                val booleanValue = value as Boolean
                fragment.isDownloading = booleanValue
            }
        }
    }
}

package app.actions

import android.app.Dialog
import loaders.ArrayUtils

/**
 * Skip on the notification popup (kind 6): closes it.
 */
class SkipClickAction(val holder: ArrayUtils, val kind: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        (holder.second as Dialog).dismiss()
    }
}

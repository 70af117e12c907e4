package app.actions

import android.content.Context
import app.util.AppUtils

/**
 * The more-apps card of the exit popup (kind 5): opens the store.
 */
class ExitPopupClickAction(val context: Context, val kind: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        AppUtils.openPlayStore(context)
    }
}

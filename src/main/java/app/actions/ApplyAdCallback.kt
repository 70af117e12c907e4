package app.actions

import android.view.View
import app.lambdas.PersonItemBinding
import app.ui.binding.ExitDialogBinding
import android.app.Activity

/**
 * Runs when an ad is up. Kind 10: the exit popup's native ad is shown, so its loading text goes.
 * Kind 11: the lock screen's animation is applied (after its ad, if any), so the screen closes.
 */
class ApplyAdCallback(val owner: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10 -> ((owner as PersonItemBinding).dialogBinding as ExitDialogBinding?)?.let {
                (it.loadingLabel as View).visibility = View.GONE
            }
            11 -> (owner as Activity).finish()
        }
    }
}

/*
 * Handles taps on the two buttons of the lock screen's bottom sheet. Action code 0 closes the
 * sheet and sends the user to grant the draw-over-other-apps permission. Any other code closes the
 * sheet and opens the privacy policy page. The sheet builder passes 0 for the agree button and 1
 * for the privacy policy text.
 */
package app.lockscreen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import com.example.charginganimation.ui.privacy.WebViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogButtonClickListener(
    private val activity: LockScreenActivity,
    private val dialog: BottomSheetDialog,
    private val action: Int
) : (View) -> Unit {

    companion object {
        private const val DISMISS_DIALOG = 0
    }

    override fun invoke(view: View) {
        when (action) {
            DISMISS_DIALOG -> handleDismiss()
            else -> handlePrivacyPolicy()
        }
    }

    private fun handleDismiss() {
        with(activity) {
            // The finishing and destroyed checks keep dismiss from running against a window that
            // is already being torn down.
            if (!isFinishing && !isDestroyed) {
                dialog.dismiss()
            }

            // The settings page opens only while the permission is missing. The package URI points
            // the system at this app's own entry, and the result comes back to the activity under
            // its requestCode.
            if (!Settings.canDrawOverlays(this)) {
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${this.packageName}")
                    )
                    startActivityForResult(intent, requestCode)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun handlePrivacyPolicy() {
        with(activity) {
            // Only a visible sheet is dismissed before the web page activity starts.
            if (!isFinishing && !isDestroyed && dialog.isShowing) {
                dialog.dismiss()
            }
            startActivity(
                Intent(this, WebViewActivity::class.java).apply {
                    putExtra(
                        "privacy_policy",
                        "https://www.appmaker.example/privacy"
                    )
                }
            )
        }
    }
}

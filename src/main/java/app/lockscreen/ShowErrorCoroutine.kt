/*
 * Reports a failure with a try-again snackbar anchored on the main layout.
 */
package app.lockscreen

import app.util.showSnackbar
import com.example.charginganimation.R
import com.example.charginganimation.ui.lockScreen.LockScreenActivity

fun LockScreenActivity.showError() {
    showSnackbar(
        binding?.mainLayout,
        resources.getString(R.string.something_went_wrong_please_try_again)
    )
}

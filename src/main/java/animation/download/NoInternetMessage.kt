/*
 * Shows the check-your-internet snackbar on the download fragment's root view.
 */
package animation.download

import androidx.constraintlayout.widget.ConstraintLayout
import com.example.charginganimation.R
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import app.util.AppUtils

class NoInternetMessage(private val fragment: DownloadAnimFragment) {
    operator fun invoke() {
        // Nothing shows while binding is null, and unlike DownloadErrorAction there is no
        // isActivityAlive() check.
        fragment.binding?.apply {
            AppUtils.showSnackbar(
                root as ConstraintLayout,
                fragment.resources.getString(R.string.please_check_your_internet_connection)
            )
        }
    }
}

/*
 * Handles a failed or abandoned download step on a DownloadAnimFragment, with the behaviour picked
 * by an integer mode given at construction. Because it is a no-argument function type, it can be
 * passed wherever a () -> Unit callback is expected, as ShowRewardedAdAction does with the ad
 * manager. Each mode either dismisses the loading dialog alone or also shows the retry-later
 * snackbar on the fragment's root view.
 */
package animation.download

import androidx.constraintlayout.widget.ConstraintLayout
import com.example.charginganimation.R
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import app.util.AppUtils

class DownloadErrorAction(private val fragment: DownloadAnimFragment, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Modes 0, 2 and any unlisted value show the snackbar and dismiss. Modes 1 and 4 only
        // dismiss. Mode 3 shows the snackbar only while the activity is alive, but dismisses in
        // every case.
        when (mode) {
            0 -> {
                fragment.apply {
                    if (isActivityAlive()) {
                        binding?.root?.apply {
                            // The root view is cast to ConstraintLayout because showSnackbar takes
                            // that type, so a root of any other layout type throws
                            // ClassCastException.
                            AppUtils.showSnackbar(this as ConstraintLayout, fragment.resources.getString(R.string.error_retry_later))
                        }
                        dismissLoadingDialog()
                    }
                }
            }
            1 -> {
                fragment.apply {
                    if (isActivityAlive()) {
                        dismissLoadingDialog()
                    }
                }
            }
            2 -> {
                fragment.apply {
                    if (isActivityAlive()) {
                        binding?.root?.apply {
                            AppUtils.showSnackbar(this as ConstraintLayout, fragment.resources.getString(R.string.error_retry_later))
                        }
                        dismissLoadingDialog()
                    }
                }
            }
            3 -> {
                fragment.apply {
                    if (isActivityAlive()) {
                        binding?.root?.apply {
                            AppUtils.showSnackbar(this as ConstraintLayout, fragment.resources.getString(R.string.error_retry_later))
                        }
                    }
                    // This call sits outside the isActivityAlive() check, so mode 3 dismisses the
                    // dialog even after the activity is gone.
                    dismissLoadingDialog()
                }
            }
            4 -> {
                fragment.apply {
                    if (isActivityAlive()) {
                        dismissLoadingDialog()
                    }
                }
            }
            else -> {
                fragment.apply {
                    if (isActivityAlive()) {
                        binding?.root?.apply {
                            AppUtils.showSnackbar(this as ConstraintLayout, fragment.resources.getString(R.string.error_retry_later))
                        }
                        dismissLoadingDialog()
                    }
                }
            }
        }
    }
}

/*
 * Ends a waiting state of the download screen, chosen by kind. Kinds 0, 3 and any unlisted kind
 * show a retry-later snackbar and dismiss the loading dialog, while kinds 2 and 4 only dismiss the
 * dialog. Each of these acts only while the fragment's activity is alive, and kind 1 is the one
 * exception to that guard.
 */
package app.wallpaper.download2

import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

internal class DownloadWallRetryAction(
    private val fragment: DownloadWallFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
        if (fragment.isActivityAlive()) {
            // The snackbar needs the fragment's view; with no view it is skipped, but the dialog
            // is still dismissed.
            fragment.view?.let {
                AppUtils.showSnackbar(
                    it,
                    fragment.resources.getString(R.string.error_retry_later)
                )
            }
            fragment.dismissLoadingDialog()
        }
    }

            1 -> {
        if (fragment.isActivityAlive()) {
            fragment.view?.let {
                AppUtils.showSnackbar(
                    it,
                    fragment.resources.getString(R.string.error_retry_later)
                )
            }
        }
        // Unlike every other kind, kind 1 dismisses the loading dialog even when the activity is
        // no longer alive; only its snackbar is guarded.
        fragment.dismissLoadingDialog()
    }

            2 -> {
        if (fragment.isActivityAlive()) {
            fragment.dismissLoadingDialog()
        }
    }

            3 -> {
        if (fragment.isActivityAlive()) {
            fragment.view?.let {
                AppUtils.showSnackbar(
                    it,
                    fragment.resources.getString(R.string.error_retry_later)
                )
            }
            fragment.dismissLoadingDialog()
        }
    }

            4 -> {
        if (fragment.isActivityAlive()) {
            fragment.dismissLoadingDialog()
        }
    }

    else -> {
        if (fragment.isActivityAlive()) {
            fragment.view?.let {
                AppUtils.showSnackbar(
                    it,
                    fragment.resources.getString(R.string.error_retry_later)
                )
            }
            fragment.dismissLoadingDialog()
        }
    }
        }
    }
}

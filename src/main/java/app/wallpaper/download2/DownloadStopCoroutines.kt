package app.wallpaper.download2

import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

/**
 * A failed download frees the pager for another one, drops the row's progress and tells the user
 * to retry.
 */
internal suspend fun onFailedCoroutine(fragment: DownloadWallFragment) {
    stopDownload(fragment)
    fragment.view?.let { AppUtils.showSnackbar(it, fragment.getString(R.string.error_retry_later)) }
}

/**
 * A download stopped because the network was lost: as a failure, with the connection message.
 */
internal suspend fun onCancelledCoroutine(fragment: DownloadWallFragment) {
    stopDownload(fragment)
    fragment.view?.let { AppUtils.showSnackbar(it, fragment.getString(R.string.please_check_your_internet_connection)) }
}

private fun stopDownload(fragment: DownloadWallFragment) {
    fragment.canLoad = true
    fragment.wallpaperAdapterForViewPager.isDownloading = false
    fragment.wallpaperAdapterForViewPager.notifyDataSetChanged()
}

/*
 * Pushes one download progress value into the fragment's view pager adapter and announces when the
 * download completes. Each call first reports true through onProgress, then stores the progress
 * and the category id on the adapter. It then redraws only the item at position rather than the
 * whole list.
 */
package animation.download

import androidx.constraintlayout.widget.ConstraintLayout
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import app.util.AppUtils

class DownloadProgressUpdate(
    private val onProgress: (Boolean) -> Unit,
    private val fragment: DownloadAnimFragment,
    private val progress: Int,
    private val position: Int,
    private val category: AnimationsCategoryModel
) {
    operator fun invoke() {
        onProgress(true)
        fragment.adapterForeViewPager.apply {
            scrollProgress = progress
            downloadingId = category._id
            notifyItemChanged(position)
            // Only exactly 100 counts as done. A value of 99 leaves canOpen unchanged, and a value
            // above 100 never sets it or shows the success snackbar.
            if (progress == 100){
                fragment.canOpen = true
                fragment.binding?.root?.apply {
                    AppUtils.showSnackbar(
                        this as ConstraintLayout,
                        fragment.getString(R.string.animation_download_success)
                    )
                }
            }
        }
    }
}

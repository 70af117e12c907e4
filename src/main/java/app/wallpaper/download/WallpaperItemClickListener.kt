/*
 * Handles taps on one item of a MediaAdapter shown by the download-wallpaper screen, picked by
 * caseId. A value of 0 navigates to the set-wallpaper screen with the item's path and extension.
 * Any other value opens a delete confirmation dialog. Confirming deletes the file, removes its
 * database row by thumbnail, drops the entry from the adapter and the view model list, and reloads
 * from the database. The position is fixed when the listener is built, so it must still point to
 * the same item when the tap happens.
 */
package app.wallpaper.download

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.animation.ui.MediaAdapter
import app.cache.WallpaperEntity
import app.util.AppUtils
import app.util.setClickAction
import com.example.charginganimation.R
import com.example.charginganimation.databinding.DeleteDialogBoxBinding
import com.example.charginganimation.ui.downloadWallpaperScreen.DownloadWallpaperFragment

class WallpaperItemClickListener(
    private val adapter: MediaAdapter,
    private val position: Int,
    private val caseId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (caseId) {
            0 -> {
                val fragment = adapter.owner as DownloadWallpaperFragment
                val items = adapter.items
                // Items at this position must be WallpaperEntity instances, or the cast throws.
                val path = (items[position] as WallpaperEntity).getWallpaperPath()
                val extension = (items[position] as WallpaperEntity).getWallpaperExtension()
                if (!fragment.isAdded) return
                val navController = fragment.findNavController()
                // Navigating from any other destination would fail because this action belongs to
                // the download screen.
                if (navController.currentBackStackEntry?.destination?.id != R.id.downloadWallpaperFragment) return
                val activity = fragment.activity
                if (activity == null || activity.isFinishing) return
                // The destination receives both values as string arguments under these two keys.
                val bundle = Bundle().apply {
                    putString("wallpaperPath", path)
                    putString("wallpaperExtension", extension)
                }
                navController.navigate(
                    R.id.action_downloadWallpaperFragment_to_setWallpaperFragment,
                    bundle
                )
            }

            else -> {
                val entity = adapter.items[position] as WallpaperEntity
                // The path and entity are captured when the dialog opens, and the confirm action
                // uses them later.
                val path = entity.getWallpaperPath().toString()
                val fragment = adapter.source as DownloadWallpaperFragment
                val context = fragment.context
                val dialogBuilder = AlertDialog.Builder(context)
                val dialogViewBinding = DeleteDialogBoxBinding.inflate(fragment.layoutInflater)
                dialogBuilder.setView(dialogViewBinding.root)
                val alertDialog = dialogBuilder.create()
                val deleteMessage =
                    fragment.getString(R.string.are_you_sure_you_want_to_delete_the_wallpaper)
                dialogViewBinding.dialogMessage.text = deleteMessage
                dialogViewBinding.btnDelete.setClickAction(
                    "downloaded_wallpaper_screen_btn_confirm_delete_clicked"
                ) {
                    // The database, adapter and list cleanup runs in the trailing lambda passed to
                    // deleteWallpaper. The other lambda is empty.
                    AppUtils.deleteWallpaper(fragment.context, path, {}) {
                        // The row goes with the file (the DAO deletes by thumbnail).
                        fragment.database.getDao().deleteWallpaper(entity.getWallpaperThumbnail().toString())
                        // The adapter and the list are trimmed at the same index to keep them
                        // aligned. For example, deleting position 2 of 5 items leaves 4 in each.
                        fragment.adapter.removeItem(position)
                        fragment.viewModel.wallpaperList.removeAt(position)
                        // Reloads from the database in the background and replaces the list just
                        // trimmed.
                        fragment.viewModel.loadWallpapers()
                        alertDialog.dismiss()
                    }
                }
                dialogViewBinding.btnCancel.setClickAction(
                    "downloaded_wallpaper_screen_btn_cancel_clicked"
                ) {
                    // Cancel only closes the dialog and leaves the file and row in place.
                    alertDialog.dismiss()
                }
                alertDialog.show()
            }
        }
    }
}

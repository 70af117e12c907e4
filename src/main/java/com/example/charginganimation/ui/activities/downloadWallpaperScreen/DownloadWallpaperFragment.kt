/*
 * Screen that lists downloaded wallpapers, opens one in SetWallpaperActivity and confirms
 * deletions. It follows the same flow as the animation screen. The view model is created in
 * onCreateView, and each onResume reloads and re-observes its downloads. Row actions come back
 * through OpenWallpaperListener and DeleteWallpaperListener, which ItemsChangeHandler receives as
 * this fragment.
 */
package com.example.charginganimation.ui.activities.downloadWallpaperScreen

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import clickUtils.setClickListener
import com.example.charginganimation.R
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.activities.wallpaperScreen.SetWallpaperActivity
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import deleteDialogBinding.DeleteDialogBinding
import downloadBinding.FragmentDownloadBinding
import downloadWallpaper.DeleteWallpaperListener
import downloadWallpaper.ItemsChangeHandler
import downloadWallpaper.OpenWallpaperListener
import observerAdapter.ObserverAdapter
import wallpaperViewModel.DownloadWallpaperViewModel

@AndroidEntryPoint
class DownloadWallpaperFragment : Hilt_DownloadWallpaperFragment(), OpenWallpaperListener,
    DeleteWallpaperListener {
    private lateinit var binding: FragmentDownloadBinding
    private lateinit var viewModel: DownloadWallpaperViewModel
    /**
     * Declared lateinit and never assigned in this class; reading it before something sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var database: MyDataBase
    private val items = ArrayList<Any>()
    /**
     * Sends the path and extension as string extras under "wallpaperPath" and
     * "wallpaperExtension"; these key strings must stay in step with the receiving activity.
     */
    override fun openSetWallpaper(wallpaperPath: String, wallpaperExtension: String) {
        val intent = Intent(requireActivity(), SetWallpaperActivity::class.java).apply {
            putExtra("wallpaperPath", wallpaperPath)
            putExtra("wallpaperExtension", wallpaperExtension)
        }
        startActivity(intent)
    }

    /**
     * Creates a new dialog on each call. Confirm passes the position, path and dialog to
     * deleteWallpaper without dismissing, while cancel only dismisses.
     */
    override fun showDeleteDialog(position: Int, path: String) {

        val builder = AlertDialog.Builder(context)
        val dialogBinding = DeleteDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root as LinearLayout)

        val dialog = builder.create()
        val displayedMessage = getString(R.string.are_you_sure_you_want_to_delete_the_wallpaper)
        (dialogBinding.message as TextView).text = displayedMessage

        (dialogBinding.confirmButton as MaterialButton).setClickListener(getString(R.string.downloaded_wallpaper_screen_btn_confirm_delete_clicked)) {
            viewModel.deleteWallpaper(position, path, dialog)
        }

        (dialogBinding.cancelButton as Button).setClickListener(getString(R.string.downloaded_wallpaper_screen_btn_cancel_clicked)) {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun observeViewModel() {
        // Unlike the animation screen, loadWallpapers is called directly on the calling thread,
        // which is the main thread during onResume, with no coroutine or dispatcher switch here.
        viewModel.loadWallpapers()
        // Removing earlier observers before observing again keeps exactly one observer per view
        // lifecycle, even though this runs on every resume.
        viewModel.downloads.removeObservers(viewLifecycleOwner)
        viewModel.downloads.observe(
            viewLifecycleOwner, ObserverAdapter(
                ItemsChangeHandler(this, 0), 5
            )
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the fragment's layoutInflater with no parent. Each required view that
        // is missing throws a NullPointerException naming its resource.
        val view = layoutInflater.inflate(R.layout.fragment_download_wallpaper, null, false)
        val empty = view.findViewById<TextView>(R.id.empty)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty))
        val imgEmpty = view.findViewById<ImageView>(R.id.img_empty)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_empty))
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler))
        binding = FragmentDownloadBinding(view as ConstraintLayout, empty, imgEmpty, recycler)
        // The view model is scoped to this fragment through the index operator, which is
        // equivalent to calling get.
        viewModel = ViewModelProvider(this)[DownloadWallpaperViewModel::class.java]
        return binding.root
    }

    /**
     * Calling observeViewModel here reloads the wallpapers each time the fragment returns to the
     * foreground, so the list is refreshed after leaving and coming back.
     */
    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

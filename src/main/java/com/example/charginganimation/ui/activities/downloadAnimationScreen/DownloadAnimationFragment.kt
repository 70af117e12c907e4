/*
 * Screen that lists downloaded charging animations, opens one on the lock screen and confirms
 * deletions. The view model is created in onCreateView, and its list is loaded and observed again
 * on every onResume. Row events come back through OpenLockScreenListener and DeleteDialogListener,
 * which this fragment implements for AnimationsChangeHandler.
 */
package com.example.charginganimation.ui.activities.downloadAnimationScreen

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
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import animationListeners.DeleteDialogListener
import animationListeners.OpenLockScreenListener
import clickUtils.setClickListener
import com.example.charginganimation.R
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.activities.lockScreen.LockScreenActivity
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import deleteDialogBinding.DeleteDialogBinding
import downloadAnimation.AnimationsChangeHandler
import downloadAnimation.DownloadAnimationViewModel
import downloadBinding.FragmentDownloadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observerAdapter.ObserverAdapter

@AndroidEntryPoint
class DownloadAnimationFragment: Hilt_DownloadAnimationFragment(), OpenLockScreenListener,
    DeleteDialogListener {
    private lateinit var binding: FragmentDownloadBinding
    private lateinit var viewModel: DownloadAnimationViewModel
    /**
     * Public, nullable and exposed as a plain Java field; nothing in this class reads or assigns
     * it.
     */
    @JvmField var database: MyDataBase? = null
    private val items = ArrayList<Any>()

    /**
     * Passes both values as string extras under the keys "anim" and "animation_extension";
     * renaming a key changes what the started activity receives.
     */
    override fun openLockScreen(anim: String, animationExtension: String) {
        val intent = Intent(requireActivity(), LockScreenActivity::class.java)
        intent.putExtra("anim", anim)
        intent.putExtra("animation_extension", animationExtension)
        startActivity(intent)
    }

    /**
     * Builds a new dialog on each call. Cancel only dismisses it, while confirm hands the
     * position, path and dialog to deleteAnimation and does not dismiss it here.
     */
    override fun showDeleteDialog(position: Int, llcAnimation: String) {
        val builder = AlertDialog.Builder(context)
        val dialogBinding = DeleteDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root as LinearLayout)

        val dialog = builder.create()
        val displayedMessage = getString(R.string.are_you_sure_you_want_to_delete_the_animation)
        (dialogBinding.message as TextView).text = displayedMessage

        (dialogBinding.confirmButton as MaterialButton).setClickListener(getString(R.string.downloaded_screen_delete_confirmed_clicked)) {
            viewModel.deleteAnimation(position, llcAnimation, dialog)
        }

        (dialogBinding.cancelButton as Button).setClickListener(getString(R.string.downloaded_screen_delete_cancel_clicked)) {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun observeViewModel(){

        // Loading runs on the IO dispatcher inside the view model's scope, so it stays off the
        // main thread and is tied to the view model's lifetime rather than to the view's.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadAnimations()
        }

        // observeViewModel runs on every resume, and the observers registered for this view
        // lifecycle are removed first. Without this, each resume would add another observer, and a
        // single change would be handled several times.
        viewModel.downloads.removeObservers(viewLifecycleOwner)
        viewModel.downloads.observe(
            viewLifecycleOwner, ObserverAdapter(
                AnimationsChangeHandler(this, 0),
                3
            )
        )
    }

    /**
     * Inflates with a null parent and attach set to false, then builds FragmentDownloadBinding by
     * hand from the three looked-up views. A missing view throws a NullPointerException naming its
     * ID.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_download_animation, null, false)
        val empty = view.findViewById<TextView>(R.id.empty)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty))
        val imgEmpty = view.findViewById<ImageView>(R.id.img_empty)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_empty))
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler))
        binding = FragmentDownloadBinding(view as ConstraintLayout, empty, imgEmpty, recycler)
        // The ViewModelProvider is scoped to this fragment, so the view model survives
        // configuration changes but is not shared with the activity.
        viewModel = ViewModelProvider(this).get(DownloadAnimationViewModel::class.java)
        return binding.root
    }

    /**
     * Reloading and re-observing here, rather than in onViewCreated, refreshes the list every time
     * the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

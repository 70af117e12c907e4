/*
 * Lists the downloaded animations. The view model loads the items, and each list it publishes is
 * handed to a new ActionDispatcher together with this fragment and its context. As
 * AnimationClickListener the fragment opens an animation in LockScreenActivity; as
 * DownloadCallback it asks for confirmation, deletes a file and its database row, then reloads the
 * list. onViewCreated also shows or hides the native ad area based on the ad settings and the
 * stored subscription plans, and wires up the back button and the promotion card.
 */
package com.example.charginganimation.ui.downloadAnimationScreen

import app.config.AppAdSettings
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.R
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerItemBinding
import cache.ActionDispatcher
import downloads.AnimationClickListener
import downloads.DownloadAnimationViewModel
import downloads.DownloadCallback
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativead.NativeAdBinding
import app.prefs.PreferenceManager
import app.util.AppUtils

@AndroidEntryPoint
class DownloadAnimationFragment : Hilt_DownloadAnimationFragment(), AnimationClickListener, DownloadCallback {
    val viewModel: DownloadAnimationViewModel by viewModels()

    var binding: RecyclerItemBinding? = null
    var attachedContext: Context? = null
    val items = ArrayList<Any>()

    @Inject
    lateinit var prefManager: PreferenceManager
    @Inject
    lateinit var database: MyDataBase


    override fun openAnimation(animation: String?, extension: String?) {
        // requireActivity and requireContext throw when the fragment is detached, so the intent
        // starts only while attached to an activity that is not finishing; otherwise the tap is
        // dropped.
        if (isAdded && activity != null && !requireActivity().isFinishing) {

            val intent = Intent(requireContext(),LockScreenActivity::class.java )

            // The animation and its extension go under the anim and animation_extension keys.
            intent.putExtra("anim",animation)
            intent.putExtra("animation_extension",extension)

            startActivity(intent)
        }
    }

    override fun onDownloadRequested(position: Int, name: String) {
        // Here name is the animation's file path and becomes the path argument of
        // downloadAnimation.
        lifecycleScope.launch(Dispatchers.Main) {
            downloadAnimation(this, name,position)
        }
    }

    /**
     * A row's delete button: once confirmed, the animation's file and its row go, and the list is
     * loaded again.
     */
    fun downloadAnimation(scope: CoroutineScope, path: String, position: Int) {
        val context = attachedContext ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.are_you_sure_you_want_to_delete_the_animation)
            .setPositiveButton(R.string.delete_animation) { _, _ ->
                AppUtils.logEvent("downloaded_screen_delete_confirmed_clicked")
                // The scope the tap ran in is done by now, so the fragment's own runs this.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // Both deletes run on the IO dispatcher; a false result from File.delete,
                        // such as for a file that is already gone, does not stop the row from
                        // being removed.
                        File(path).delete()
                        database.getDao().deleteAnimations(path)
                    }
                    // This runs back on the main thread after withContext returns, so the snackbar
                    // and the reload happen only after both deletions.
                    AppUtils.showSnackbar(view, getString(R.string.Animation_File_deleted))
                    viewModel.loadItems()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_download_animation, container, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // actName and clAppbar are only looked up, but the layout must still contain them.
        val actName = AppUtils.findChildViewById(R.id.actName, view) as TextView? ?: missingView(R.id.actName)
        val btnBack = AppUtils.findChildViewById(R.id.btn_back, view) as AppCompatImageView? ?: missingView(R.id.btn_back)
        val clAppbar = AppUtils.findChildViewById(R.id.cl_appbar, view) as ConstraintLayout? ?: missingView(R.id.cl_appbar)

        val customNativeAdBinding = NativeAdBinding.bind(
            AppUtils.findChildViewById(R.id.customNativeAd, view) ?: missingView(R.id.customNativeAd)
        )

        val empty= AppUtils.findChildViewById(R.id.empty, view) as TextView? ?: missingView(R.id.empty)
        val imgEmpty= AppUtils.findChildViewById(R.id.img_empty, view) as ImageView? ?: missingView(R.id.img_empty)
        val pBar= AppUtils.findChildViewById(R.id.pBar, view) as ProgressBar? ?: missingView(R.id.pBar)
        val recycler= AppUtils.findChildViewById(R.id.recycler, view) as RecyclerView? ?: missingView(R.id.recycler)

        val constraintLayout = view as ConstraintLayout
        // Arguments are positional and must follow the RecyclerItemBinding constructor's order.
        binding = RecyclerItemBinding(
            constraintLayout,
            btnBack,
            customNativeAdBinding,
            empty,
            imgEmpty,
            pBar,
            recycler
        )

        return constraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context nothing is loaded or observed. Loading starts before observing;
        // LiveData delivers its latest value once the observer becomes active, so the first list
        // is not missed.
        attachedContext?.let {
            viewModel.loadItems()
            // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed and a
            // recreated view registers only one observer.
            viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { newItems ->
                ActionDispatcher(12, this, it).invoke(newItems)

            })

        }

        // The native ad is shown only without a subscription and when the ad settings allow it
        val adsEnabled = if (AppAdSettings.adsEnabled) {
            // Checked in order: a monthly plan stored exactly as monthly (case-sensitive, since
            // ignoreCase is false), then a yearly plan stored as year, then neither. With ads
            // enabled, no plan, test mode off and showDefaultAds true, the area is VISIBLE; in
            // test mode it is GONE. g_2.n is set true for either plan and false otherwise, and is
            // left untouched when ads are disabled.
            when {
                prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", false) -> {
                    com.bumptech.glide.g_2.n = true
                    false
                }

                prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", false) -> {
                    com.bumptech.glide.g_2.n = true
                    false
                }

                else -> {
                    com.bumptech.glide.g_2.n = false
                    !AppAdSettings.isTestMode && AppAdSettings.showDefaultAds
                }
            }
        } else {
            false
        }

        // GONE removes the ad area from the layout rather than leaving blank space.
        binding?.dataHolder?.nativeAdLayout?.visibility=if (adsEnabled) View.VISIBLE else View.GONE

        binding?.let {
            AppUtils.setClickAction(
                it.iconView,
                "downloaded_wallpaper_screen_btn_back_clicked"){
                findNavController().popBackStack()
            }
        }

        binding?.let {
            // A tap on the cross-promotion card opens the Play Store, as on the downloaded
            // wallpapers screen.
            AppUtils.setClickAction(
                it.dataHolder.nativeAdLayout,
                "anim_cp_download"){
                attachedContext?.let { context -> AppUtils.openPlayStore(context) }
            }
        }

    }

}

/*
 * Shows a category of wallpapers in a ViewPager2 and starts downloads of the chosen ones.
 * onCreateView checks that every required child view exists and wraps them in a
 * DownloadScreenBinding. onViewCreated then loads wallpapers into WallpaperViewModel on IO, reads
 * the tapped wallpaper and the list from the arguments, builds signed request headers, reports
 * analytics and builds a loading dialog. Updates from viewModel.wallpapers go to
 * DownloadWallFragmentAction. downloadWallpaper picks one of two download coroutines by the
 * selected category tab, gated by canLoad, and setCurrentItem opens the pager at the tapped
 * wallpaper, past any ad pages.
 */
package com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment

import app.prefs.PreferenceManager

import app.ads2.NativeAdManager
import app.util.AppUtils
import app.utils.DownloadScreenBinding
import app.wallpaper.download2.DownloadWallFragmentAction
import app.wallpaper.download2.WallpaperAdapter
import app.wallpaper.download2.WallpaperViewModel
import app.wallpaper.download2.loadWallpapers
import app.wallpaper.download2.startWallpaperDownloadCoroutine
import app.wallpaper.download2.startWallpaperDownloadIoCoroutine
import app.animation.ui.FunctionDelegateObserver
import app.cache.WallpaperEntity
import app.config.AppAdSettings
import com.bumptech.glide.g_2
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.room.MyDataBase

import dagger.hilt.android.AndroidEntryPoint

import io.appmetrica.analytics.AppMetrica

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects prefManager and db through the generated base class, so they are not ready before
 * onAttach.
 */
@AndroidEntryPoint
class DownloadWallFragment : Hilt_DownloadWallFragment() {

    // Built by DownloadWallFragmentAction once the saved wallpapers are loaded.
    lateinit var wallpaperAdapterForViewPager: WallpaperAdapter

    /**
     * setCurrentItem reads the subscription strings from here to decide whether ad pages shift the
     * start position.
     */
    @Inject
    lateinit var prefManager: PreferenceManager

    @Inject
    lateinit var db: MyDataBase


    /**
     * Null until onCreateView finds every required view; every use goes through a safe call.
     */
    var binding: DownloadScreenBinding? = null
    var wallpaper: Wallpaper? = null
    /**
     * Set in onAttach; onViewCreated skips its setup block and downloadWallpaper returns at once
     * while this is null.
     */
    var mContext: Context? = null
    val viewModel: WallpaperViewModel by viewModels()
    val items = ArrayList<WallpaperEntity>()
    /**
     * Replaced from the arguments in onViewCreated, and getParcelableArrayList gives null when the
     * key is missing, hence the nullable type.
     */
    var allWallpapers: ArrayList<Wallpaper>? = ArrayList()
    /**
     * Assigned only inside onViewCreated's mContext block, so a read before that, or when mContext
     * was null, throws UninitializedPropertyAccessException.
     */
    lateinit var headers: Headers
    /**
     * A snapshot taken once in onViewCreated; it is not refreshed when the network changes later.
     */
    var hasInternet = false
    /**
     * downloadWallpaper starts a download only while this is true and clears it before launching,
     * so any later call does nothing until it is set back to true.
     */
    var canLoad = true
    /**
     * Built but not shown in onViewCreated; it cannot be cancelled by the user, so
     * dismissLoadingDialog is what closes it.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * Left at its previous value when the tab is not 0, 1 or 2.
     */
    var wallpaperType: String? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup stores its id in id before the check, so on failure id names the first
        // missing view. If enable_cons is absent, the exception reports R.id.enable_cons.
        val view = inflater.inflate(R.layout.fragment_download_wall, container, false)
        var id = R.id.btn_back
        val btnBack = AppUtils.findChildViewById(id, view) as ImageView?
        if (btnBack != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val root = view as ConstraintLayout
            id = R.id.enable_cons
            // enable_cons and text_enable_title are only checked for presence and are not kept in
            // the binding.
            if ((AppUtils.findChildViewById(id, view) as ConstraintLayout?) != null) {
                id = R.id.lav_progress_bar_wallpaper
                val progressView = AppUtils.findChildViewById(id, view) as LottieAnimationView?
                if (progressView != null) {
                    id = R.id.text_enable_title
                    if ((AppUtils.findChildViewById(id, view) as TextView?) != null) {
                        id = R.id.vp_wallpaper_category
                        val pager = AppUtils.findChildViewById(id, view) as ViewPager2?
                        if (pager != null) {
                            binding = DownloadScreenBinding(root, btnBack, progressView, pager, 14)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not on each view teardown, so native ads
        // survive a view recreation.
        NativeAdManager.destroyAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logEvent("User_Entered_Download_Wallpaper_Activity")
        
        mContext?.let { 
            hasInternet = AppUtils.isNetworkAvailable(it)
            // Launched in viewModelScope, so loading outlives this view; results arrive through
            // the viewModel.wallpapers observer registered below.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadWallpapers(viewModel)
            }
            
            // Keys that are absent leave wallpaper and allWallpapers null.
            arguments?.let { arg ->
                wallpaper = arg.getParcelable<Wallpaper>("Wallpaper_Data_key")
                allWallpapers = arg.getParcelableArrayList("allWallpaperList")
            }
            
            val headerBuilder = LazyHeaders.Builder()
            // A new signature and timestamp pair is made on each view creation, and both go into
            // the shared headers.
            val signature = CreateSignature.generateSignature()
            headerBuilder.addHeader("x-signature", signature.first)
            headerBuilder.addHeader("x-timestamp", signature.second)
            headers = headerBuilder.build()
            
            val reporter = AppMetrica.getReporter(it, "YOUR_APPMETRICA_API_KEY")
            reporter.reportEvent("User_Entered_Download_Wallpaper_Activity")
            
            // The dialog is only built while the activity is not finishing; otherwise
            // loadingDialog stays null and dismissLoadingDialog has nothing to close.
            this@DownloadWallFragment.activity?.let { act ->
                if (!act.isFinishing) {
                    val message = getString(R.string.ad_loading)
                    val loadingMessage = getString(R.string.please_wait_ad_is_loading)
                    
                    val dialog = AlertDialog.Builder(it)
                    dialog.setTitle(message)
                    dialog.setMessage(loadingMessage)
                    dialog.setCancelable(false)
                    
                    loadingDialog = dialog.create()
                }
            }
        }

        // Back button
        binding?.let { b ->
            AppUtils.setClickAction(b.btnBack as ImageView, "download_wallpaper_screen_btn_back_clicked", DownloadWallFragmentAction(this, 0))
        }

        // Observe data
        viewModel.wallpapers.observe(viewLifecycleOwner, FunctionDelegateObserver(DownloadWallFragmentAction(this, 1), 9))
    }


    /**
     * Sets wallpaperType and hands the wallpaper, position and onDownloadFinished to a download
     * coroutine on IO, which receives this fragment as well.
     */
    fun downloadWallpaper(
        wallpaper: Wallpaper,
        position: Int,
        onDownloadFinished: (Any?) -> Unit
    ) {
        // Returns silently before onAttach, with no download and no callback.
        val context = this.mContext ?: return


        // Map the selected category (0 live, 1 panorama, 2 static) to its type name
        val category = com.bumptech.glide.g_2.wallpaperCategoryTab
        when (category) {
            0 -> {
                wallpaperType = "live"
            }

            1 -> {
                wallpaperType = "panorama"
            }

            2 -> {
                wallpaperType = "static"
            }
        }

        // Tab 0 uses startWallpaperDownloadCoroutine; tabs 1, 2 and any other value use
        // startWallpaperDownloadIoCoroutine. For example, tab 2 sets wallpaperType to "static" and
        // takes the second branch.
        if (category == 0) {
            if (canLoad) {
                // canLoad is cleared before the coroutine is launched, so a repeated call made
                // before it is reset starts no second download.
                canLoad = false
                lifecycleScope.launch(Dispatchers.IO) {
                    startWallpaperDownloadCoroutine(
                        context,
                        wallpaper,
                        this@DownloadWallFragment,
                        onDownloadFinished,
                        position,
                    )
                }
            }
        } else {
            if (canLoad) {
                canLoad = false
                lifecycleScope.launch(Dispatchers.IO) {
                    startWallpaperDownloadIoCoroutine(
                        context,
                        wallpaper,
                        this@DownloadWallFragment,
                        onDownloadFinished,
                        position,
                    )
                }
            }
        }
    }


    /**
     * Opens the pager at the tapped wallpaper ("position"). Without a subscription and with ads
     * on, one ad page stands before every six wallpapers, so the page index moves past them.
     */
    fun setCurrentItem() {
        // A missing argument and missing arguments both give 0.
        var position = arguments?.getInt("position", 0) ?: 0
        val prefs = prefManager
        // The monthly plan is checked before the yearly one. Either plan sets g_2.n to true and
        // skips the ad shift, so a subscriber's position 12 stays page 12.
        if (prefs.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")) {
            g_2.n = true
        } else if (prefs.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")) {
            g_2.n = true
        } else {
            g_2.n = false
            if (AppAdSettings.adsEnabled) {
                // Integer division adds one page per six wallpapers: wallpaper 12 is page 14,
                // wallpaper 5 stays page 5 (WallpaperAdapter puts ads at pages 6, 13, ...).
                position += position / 6
            }
        }
        // The binding or pager may already be gone; then the page does not change.
        binding?.viewPager?.post { binding?.viewPager?.setCurrentItem(position, true) }
    }

    fun isActivityAlive(): Boolean {
        // Returns true only when an activity is attached and it is neither finishing nor
        // destroyed.
        return activity != null && !activity!!.isFinishing && !activity!!.isDestroyed
    }


    fun showNoInternetMessage() {
        // Without a view there is nothing to anchor the snackbar, so the call does nothing.
        val view = this.view ?: return
        val message = resources.getString(R.string.please_check_your_internet_connection)
        AppUtils.showSnackbar(view, message)
    }

    fun dismissLoadingDialog() {
        val act = activity ?: return
        try {
            // Dismisses only when the activity is alive and the dialog is showing; any exception
            // from the dismiss is printed and not rethrown.
            if (!act.isFinishing && !act.isDestroyed) {
                loadingDialog?.takeIf { it.isShowing }?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

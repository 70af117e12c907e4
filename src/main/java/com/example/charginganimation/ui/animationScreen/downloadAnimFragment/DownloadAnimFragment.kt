/*
 * Shows a pager of one category's animations and downloads the chosen one before opening it on the
 * lock screen. onViewCreated asks DatabaseViewModel for the downloaded rows, reads the selected
 * model and list from the arguments and sets the title. It also builds signed Glide headers and
 * prepares a non-cancelable ad-loading dialog. The observed state goes to DownloadAnimCallback.
 * launchAnimation runs one download at a time, saves the file's rows in Room, then calls
 * startLockScreen with the saved path. Native ads for pager pages go through NativeAdManager and
 * are all destroyed in onDestroy.
 */
package com.example.charginganimation.ui.animationScreen.downloadAnimFragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.databinding.FragmentDownloadAnimBinding
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import animation.download.AnimationsAdapter
import animation.download.DatabaseViewModel
import animation.download.DownloadAnimCallback
import animation.download.DownloadProgressUpdate
import animation.download.NoInternetMessage
import app.animation.ui.FunctionDelegateObserver
import app.cache.AnimationsDownloaded
import app.cache.CategoryDownloaded
import app.wallpaper.download3.Presenter
import app.wallpaper.download3.LiveWallpaperDownloader
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import app.util.AppUtils.capitalizeFirst as capitalize
import app.util.AppUtils.isNetworkAvailable
import app.util.setClickAction
import app.util.show
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads2.NativeAdManager
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders.Builder as HeadersBuilder
import app.prefs.PreferenceManager

@AndroidEntryPoint
class DownloadAnimFragment : Hilt_DownloadAnimFragment() {
    var binding: FragmentDownloadAnimBinding? = null
    /**
     * Set in onAttach. launchAnimation returns without doing anything while it is null.
     */
    var fragmentContext: Context? = null
    private var categoryModel: AnimationsCategoryModel? = null
    var animationList: ArrayList<AnimationsCategoryModel>? = null
    // The downloaded rows the pager marks as downloaded (filled by DownloadAnimCallback).
    val pendingItems = ArrayList<AnimationsDownloaded>()
    private val mNativeAds = ArrayList<Any>()
    /**
     * Created in onViewCreated only when the activity is alive. Its callers must allow for null,
     * as dismissLoadingDialog does.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterForeViewPager: AnimationsAdapter

    @Inject
    lateinit var prefManager: PreferenceManager

    @Inject
    lateinit var myDataBase: MyDataBase

    private val downloadAnimViewModel: DatabaseViewModel by viewModels()

    /**
     * Closed while a download runs: DownloadProgressUpdate opens it again at 100 %, a failed
     * download here.
     */
    var canOpen = true
    /**
     * Assigned only in onViewCreated and only when fragmentContext is set. Reading it otherwise
     * throws.
     */
    lateinit var headersForGlide: Headers

    var isOnline: Boolean = false

    /**
     * Downloads the animation's file with progress shown on its row (position), stores its
     * AnimationsDownloaded row and opens it in LockScreenActivity. onDownloading marks the adapter
     * as downloading. The callbacks run on the main thread; the launch is tied to lifecycleScope,
     * so it is cancelled if the fragment is destroyed first.
     */
    fun launchAnimation(
        categoryModel: AnimationsCategoryModel,
        position: Int,
        onDownloading: (downloading: Boolean) -> Unit
    ) {
        val context = fragmentContext ?: return
        // A tap while a download is running is dropped without calling onDownloading. Only the 100
        // % update or onFailed lets a new download start.
        if (canOpen) {
            canOpen = false
            // Runs on the IO dispatcher, which is why the Room inserts in onFileSaved can be made
            // directly.
            lifecycleScope.launch(Dispatchers.IO) {
                LiveWallpaperDownloader(categoryModel.file, categoryModel.fileSize, context, categoryModel.filename, object : Presenter {
                    override fun onProgressUpdate(progress: Int) =
                        DownloadProgressUpdate(onDownloading, this@DownloadAnimFragment, progress, position, categoryModel)()

                    override fun onFileSaved(savedPath: String?) {
                        // A null saved path counts as a failure, so the gate reopens and the
                        // no-internet message shows instead of opening a missing file.
                        val path = savedPath ?: return onFailed()
                        // Both rows are stored before the 100 % update and the launch. A later
                        // visit can then find the file even if opening the screen fails.
                        myDataBase.cacheDao().insertAllAnimations(
                            AnimationsDownloaded(null, categoryModel._id, path, categoryModel.type, categoryModel.extension)
                        )
                        // The offline category grid's row (ParamsHolder.onDownloaded, copied out, in
                        // the entity's argument order: id, type, thumbnail).
                        myDataBase.cacheDao().insertAllCategoryAnimation(CategoryDownloaded(null, com.bumptech.glide.g_2.animationType, path))
                        // The downloader reports no last step, so the row completes here.
                        DownloadProgressUpdate(onDownloading, this@DownloadAnimFragment, 100, position, categoryModel)()
                        // The saved path is passed as the first argument and the extension as the
                        // second, so they end up under the "anim" and "animation_extension"
                        // extras.
                        startLockScreen(path, categoryModel.extension)
                    }

                    override fun onFailed() {
                        // The gate reopens first so the user can retry. The adapter is then told
                        // the download stopped, and the message is shown.
                        canOpen = true
                        onDownloading(false)
                        NoInternetMessage(this@DownloadAnimFragment)()
                    }

                    // A cancelled download is handled exactly like a failed one.
                    override fun onCancelled() = onFailed()
                }).download()
            }
        }
    }
    /**
     * Does nothing unless the fragment is attached and its activity is not finishing. The third
     * extra's key and value both come from string resources, which tells LockScreenActivity where
     * it was started from.
     */
    fun startLockScreen(classname: String, animUrl: String) {
        if (!isAdded) return

        val activity = activity
        if (activity != null && !activity.isFinishing) {
            val intent = Intent(requireContext(), LockScreenActivity::class.java)
            intent.putExtra("anim", classname)
            intent.putExtra("animation_extension", animUrl)
            intent.putExtra(
                getString(R.string.classname),
                getString(R.string.downloadactivity)
            )
            startActivity(intent)
        }
    }

    /**
     * Dismisses only a showing dialog of a live activity. Any exception is printed and swallowed,
     * so callers never see it.
     */
    fun dismissLoadingDialog() {
        try {
            val activity = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same liveness test as dismissLoadingDialog: present, not finishing and not destroyed.
     */
    fun isActivityAlive(): Boolean {
        val activity = activity
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }

    /** Renders a preloaded native ad into an ad page of the pager. */
    fun showNativeAd(nativeAd: MaxAd, container: FrameLayout) {
        activity?.let { NativeAdManager.render(it, container, nativeAd) }
    }

    /** Preloads more native ads for the pager's ad pages. */
    fun loadNativeAd() {
        activity?.let { NativeAdManager.preload(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_download_anim, container, false).apply {
            binding = FragmentDownloadAnimBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        downloadAnimViewModel.loadAnimations()

        fragmentContext?.let {
            isOnline = isNetworkAvailable(it)

            // Initialize headers
            // One signature: its first part signs its timestamp, the second.
            val signature = CreateSignature.generateSignature()
            val builder = HeadersBuilder()
            builder.addHeader("x-signature", signature.first)
            builder.addHeader("x-timestamp", signature.second)
            headersForGlide = builder.build()

            arguments?.apply {
                // The selected model comes under "animation_Data_key" and the whole list under
                // "animation_data_list". Either one is null when missing.
                categoryModel = getParcelable("animation_Data_key")
                animationList = getParcelableArrayList("animation_data_list")
                getInt("position", -1)
                getString("classname")

                // The argument key is itself read from the animation_titles string resource. A
                // missing or empty value falls back to the model's type with its first letter
                // capitalized.
                val title = getString(resources.getString(R.string.animation_titles))
                if (title != null && title.isNotEmpty()) {
                    binding?.textEnableTitle?.text =
                        getString(resources.getString(R.string.animation_titles))
                } else {
                    binding?.textEnableTitle?.text = capitalize(
                        this@DownloadAnimFragment.categoryModel?.type.toString()
                    )
                }
            }

            binding?.lavProgressBar?.show()


            // The dialog is built non-cancelable but is not shown here. It only waits for a later
            // show or a dismissLoadingDialog call.
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                val title = getString(R.string.ad_loading)
                val message = getString(R.string.please_wait_ad_is_loading)

                val alertDialogBuilder = AlertDialog.Builder(it)
                alertDialogBuilder.setTitle(title)
                alertDialogBuilder.setMessage(message)
                alertDialogBuilder.setCancelable(false)

                loadingDialog = alertDialogBuilder.create()
            }


        }



        binding?.btnBack?.setClickAction("download_screen_back_btn_clicked") { findNavController().popBackStack() }


        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        // Each list of downloaded rows builds the pager (DownloadAnimCallback).
        downloadAnimViewModel.state.observe(viewLifecycleOwner, FunctionDelegateObserver(DownloadAnimCallback(this, 1), 1))

    }

    /**
     * Destroys every ad held by NativeAdManager when the fragment itself goes away, not when only
     * its view does.
     */
    override fun onDestroy() {
        super.onDestroy()
        NativeAdManager.destroyAll()
    }


}

/*
 * Previews a downloaded wallpaper and applies it, either as a still image through a
 * WallpaperSetter or as a video through this app's VideoLiveWallpaperService. onCreateView checks
 * the required views and builds a SetWallpaperBinding. onViewCreated registers the result launcher
 * for the live-wallpaper picker, wires the two buttons and loads the preview, and onResume loads
 * it again. The set button hands off to ActionDispatcher, which leads into setLiveWallpaper or
 * setImageWallpaper. The picker result and handleSetResult both restore the button, report success
 * or failure and leave the screen through navigateBackIfNeeded. binding is shared by all of these
 * and becomes null in onDestroyView.
 */
package com.example.charginganimation.ui.wallpaperScreen.setWallpaper

import bindings.SetWallpaperBinding

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import coil.load
import coil.size.Scale

import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.services.VideoLiveWallpaperService
import com.google.android.material.button.MaterialButton

import actions.NavigateBackAction
import app.ads2.AppOpenAdManager
import app.livewallpaper.WallpaperSetter
import cache.ActionDispatcher
import app.util.AppUtils
import animation.download.VideoErrorListener

import io.appmetrica.analytics.AppMetrica

import wallpaperset.ImageLoadListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetWallpaperFragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, so every access goes through a safe call.
     */
    var binding: SetWallpaperBinding? = null
    /**
     * Set in onAttach; onViewCreated does its whole setup only when this is non-null.
     */
    private var context: Context? = null
    var wallpaper: Wallpaper? = null
    /**
     * When non-null, this path and wallpaperExtension decide the preview; otherwise downloadedPath
     * and wallpaper.extension do.
     */
    var wallpaperPath: String? = null
    var downloadedPath: String? = null
    var wallpaperExtension: String? = null
    /**
     * Obtained in onViewCreated; while it is null, setLiveWallpaper skips clearing and treats the
     * current wallpaper as not live.
     */
    var wallpaperManager: WallpaperManager? = null
    /**
     * Assigned in onViewCreated only when context is non-null; calling setLiveWallpaper before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var liveWallpaperLauncher: ActivityResultLauncher<Intent>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same lookup chain as in other screens: id holds the last id looked up, so the
        // exception names the first view that is missing.
        val view = inflater.inflate(R.layout.fragment_set_wallpaper, container, false)
        var id = R.id.btn_back
        val btnBack = AppUtils.findChildViewById(id, view) as ImageView?
        if (btnBack != null) {
            id = R.id.btn_setWallpaper
            val btnSetWallpaper = AppUtils.findChildViewById(id, view) as MaterialButton?
            if (btnSetWallpaper != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val root = view as ConstraintLayout
                id = R.id.enable_cons
                // enable_cons, showDateLock and text_enable_title are only checked for presence
                // and are not stored in the binding.
                if ((AppUtils.findChildViewById(id, view) as ConstraintLayout?) != null) {
                    id = R.id.iv_wallpaperSet
                    val ivWallpaperSet = AppUtils.findChildViewById(id, view) as ImageView?
                    if (ivWallpaperSet != null) {
                        id = R.id.pb_set_wallpaper
                        val pbSetWallpaper = AppUtils.findChildViewById(id, view) as ProgressBar?
                        if (pbSetWallpaper != null) {
                            id = R.id.showDateLock
                            if ((AppUtils.findChildViewById(id, view) as TextClock?) != null) {
                                id = R.id.text_enable_title
                                if ((AppUtils.findChildViewById(id, view) as TextView?) != null) {
                                    id = R.id.vv_videoSet
                                    val vvVideoSet = AppUtils.findChildViewById(id, view) as VideoView?
                                    if (vvVideoSet != null) {
                                        binding = SetWallpaperBinding(
                                            root,
                                            btnBack,
                                            btnSetWallpaper,
                                            ivWallpaperSet,
                                            pbSetWallpaper,
                                            vvVideoSet
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Playback stops when the view is torn down. The binding is then released, and errors are only
     * printed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            (binding?.vvVideoSet as VideoView?)?.stopPlayback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Because onResume follows onViewCreated, the preview loads twice on first display and
        // again after returning from the picker, restarting the video.
        loadWallpaperPreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logEvent("User_Entered_Set_Wallpaper_Activity")
        
        context?.let { ctx ->
            val reporter = AppMetrica.getReporter(ctx, "YOUR_APPMETRICA_API_KEY")
            reporter.reportEvent("User_Entered_Set_Wallpaper_Activity")
            
            wallpaperManager = WallpaperManager.getInstance(ctx)
            
            // setLiveWallpaper launches the picker through this, and it is assigned only when
            // context is non-null. Result codes other than RESULT_OK and RESULT_CANCELED leave
            // the UI unchanged.
            liveWallpaperLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // onWallpaperApplied runs in the view's lifecycle scope, while
                    // navigateBackIfNeeded runs at once without waiting for it.
                    viewLifecycleOwner.lifecycleScope.launch { onWallpaperApplied() }
                    navigateBackIfNeeded()
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    binding?.pbSetWallpaper?.visibility = View.INVISIBLE
                    binding?.btnSetWallpaper?.visibility = View.VISIBLE
                }
            }

            binding?.let { b ->
                AppUtils.setClickAction(b.btnBack as ImageView, "set_wallpaper_screen_btn_back_clicked", NavigateBackAction(this, 22))
                // The click handler captures ctx and this fragment for ActionDispatcher.
                AppUtils.setClickAction(b.btnSetWallpaper as MaterialButton, "set_wallpaper_screen_btn_set_wallpaper_clicked") { ActionDispatcher(18, this, ctx).invoke(it) }
            }

            // Runs inside the context block, so with no context there is no first preview until
            // onResume.
            loadWallpaperPreview()
        }
    }

    /**
     * Picks ImageView or VideoView for the preview. The extension must equal "png" or "jpeg",
     * ignoring case, for an image; "PNG" shows the image, while "jpg" or a null extension plays
     * the path as video.
     */
    fun loadWallpaperPreview() {
        // Arguments are read again on every call, and a missing key returns null and overwrites
        // the field.
        arguments?.let { bundle ->
            wallpaper = bundle.getParcelable("Wallpaper_Data_key")
            downloadedPath = bundle.getString("downloaded_path")
            wallpaperPath = bundle.getString("wallpaperPath")
            wallpaperExtension = bundle.getString("wallpaperExtension")
        }

        if (wallpaperPath != null) {
            // Kotlin's nullable String equals returns false when the receiver is null, so a
            // missing extension falls to the video branch.
            if (wallpaperExtension.equals("png", ignoreCase = true) || wallpaperExtension.equals(
                    "jpeg",
                    ignoreCase = true
                )
            ) {

                // If the binding is already gone, neither view changes and nothing loads.
                binding?.let { b ->
                    (b.ivWallpaperSet as ImageView).visibility = View.VISIBLE
                    (b.vvVideoSet as VideoView).visibility = View.INVISIBLE
                    
                    // Load image using Coil
                    (b.ivWallpaperSet as ImageView).load(wallpaperPath) {
                        crossfade(100)
                        placeholder(R.drawable.ic_image_placeholder)
                        error(R.drawable.ic_image_placeholder)
                        scale(Scale.FILL)
                        listener(ImageLoadListener(this@SetWallpaperFragment, 0))
                    }
                }
            } else {
                binding?.let { b ->
                    (b.ivWallpaperSet as ImageView).visibility = View.INVISIBLE
                    (b.vvVideoSet as VideoView).visibility = View.VISIBLE
                }
                wallpaperPath?.let { path ->
                    playVideo(path)
                }
            }
        } else {
            // The fallback uses the Wallpaper's own extension and downloadedPath, and a null
            // wallpaper also ends in the video branch.
            if (wallpaper?.extension.equals("png", ignoreCase = true) || wallpaper?.extension.equals(
                    "jpeg",
                    ignoreCase = true
                )
            ) {
                binding?.let { b ->
                    (b.ivWallpaperSet as ImageView).visibility = View.VISIBLE
                    (b.vvVideoSet as VideoView).visibility = View.INVISIBLE
                    
                    (b.ivWallpaperSet as ImageView).load(downloadedPath) {
                        crossfade(100)
                        placeholder(R.drawable.ic_image_placeholder)
                        error(R.drawable.ic_image_placeholder)
                        scale(Scale.FILL)
                        listener(ImageLoadListener(this@SetWallpaperFragment, 29))
                    }
                }
            } else {
                binding?.let { b ->
                    (b.ivWallpaperSet as ImageView).visibility = View.INVISIBLE
                    (b.vvVideoSet as VideoView).visibility = View.VISIBLE
                }
                // With no downloaded path, the VideoView is shown but nothing plays.
                downloadedPath?.let { path ->
                    playVideo(path)
                }
            }
        }
    }

    /**
     * Analytics are reported first. Then, only while this app's service is active,
     * setLiveWallpaperCoroutine is launched on IO, and the picker is opened without waiting for it.
     */
    fun setLiveWallpaper(context: Context) {
        AppUtils.logEvent("User_Set_Video_Wallpaper")
        val appMetricaInstance =
            AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY")
        appMetricaInstance.reportEvent("User_Set_Video_Wallpaper")

        // Read once before any clearing, so both checks below see the wallpaper that was active
        // when the method began.
        val wallpaperInfo = wallpaperManager?.wallpaperInfo
        wallpaperManager?.let { manager ->
            if (wallpaperInfo?.component == ComponentName(context, VideoLiveWallpaperService::class.java)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    setLiveWallpaperCoroutine(manager)
                }
            }
        }
        // No live wallpaper (getWallpaperInfo gives null for a static one), or this app's service
        // active, opens the picker. If another app's live wallpaper is active, neither block runs
        // and nothing happens.
        if (wallpaperInfo == null || wallpaperInfo.component == ComponentName(context,
                VideoLiveWallpaperService::class.java
            )
        ) {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            // The extra names this app's service, so the picker opens on it directly.
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, VideoLiveWallpaperService::class.java)
            )

            try {
                AppOpenAdManager.adReady = true
                // launch throws ActivityNotFoundException when no activity handles
                // ACTION_CHANGE_LIVE_WALLPAPER; the catch then shows a snackbar and leaves the
                // screen.
                liveWallpaperLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                (binding?.root as ConstraintLayout?)?.let { view ->
                    val message = getString(R.string.Live_Wallpaper_Does_Not_Supported)
                    AppUtils.showSnackbar(view, message)
                }
                navigateBackIfNeeded()
            }
        }
    }

    /**
     * Selector 18's png/jpeg path: the setter runs off the main thread and its result comes back
     * to handleSetResult.
     */
    fun setImageWallpaper(setter: WallpaperSetter) {
        // lifecycleScope is cancelled when the fragment is destroyed, so a setter that finishes
        // later never reaches handleSetResult.
        lifecycleScope.launch { handleSetResult(withContext(Dispatchers.IO) { setter.run() }) }
    }

    fun playVideo(path: String) {
        try {
            // Uri.parse accepts both file paths and URLs, and the error listener is attached after
            // start. Any exception is printed, leaving the VideoView as it was.
            val uri = Uri.parse(path)
            (binding?.vvVideoSet as VideoView?)?.setVideoURI(uri)
            (binding?.vvVideoSet as VideoView?)?.start()
            (binding?.vvVideoSet as VideoView?)?.setOnErrorListener(VideoErrorListener())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main thread from setImageWallpaper's lifecycleScope.
     */
    fun handleSetResult(success: Boolean) {
        if (success) {
            // lifecycleScope uses Dispatchers.Main.immediate and onWallpaperApplied never
            // suspends, so the success snackbar appears before navigateBackIfNeeded pops the
            // screen.
            lifecycleScope.launch { handleSetSuccess(this@SetWallpaperFragment) }
            (binding?.pbSetWallpaper as ProgressBar?)?.visibility = View.INVISIBLE
            (binding?.btnSetWallpaper as MaterialButton?)?.visibility = View.VISIBLE
            navigateBackIfNeeded()

            // This scope is not tied to the fragment, so the event is still logged after the
            // screen has been popped.
            CoroutineScope(Dispatchers.Main).launch {
                reportSetSuccess(this@SetWallpaperFragment)
            }
        } else {
            lifecycleScope.launch { handleSetFailure(this@SetWallpaperFragment) }
        }
    }



    /**
     * The live-wallpaper picker reported OK: the user is told and the button comes back.
     */
    suspend fun onWallpaperApplied() {
        // Without a view there is no snackbar, but the progress bar and button are still updated
        // when the binding exists.
        view?.let { AppUtils.showSnackbar(it, getString(R.string.Wallpaper_Set)) }
        binding?.pbSetWallpaper?.visibility = View.INVISIBLE
        binding?.btnSetWallpaper?.visibility = View.VISIBLE
    }

    /**
     * Pops only when the fragment is added, the current destination is this screen and the
     * activity is not finishing. A second call after the screen has changed does not pop another
     * one.
     */
    fun navigateBackIfNeeded() {
        if (isAdded) {
            val currentEntry = findNavController().currentBackStackEntry
            if (currentEntry?.destination?.id == R.id.setWallpaperFragment) {
                if (activity != null && !activity!!.isFinishing) {
                    findNavController().popBackStack()
                }
            }
        }
    }

}

/**
 * Clears the current wallpaper first, so that picking this app's live wallpaper again restarts its
 * engine with the newly stored video.
 */
private suspend fun setLiveWallpaperCoroutine(manager: WallpaperManager) {
    // Exceptions from clear are only printed, and the picker opens anyway because setLiveWallpaper
    // does not wait for this call.
    try {
        manager.clear()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Lets handleSetResult use the same success message and restored UI as the picker's OK result.
 */
private suspend fun handleSetSuccess(fragment: SetWallpaperFragment) = fragment.onWallpaperApplied()

private suspend fun reportSetSuccess(fragment: SetWallpaperFragment) = AppUtils.logEvent("User_Wallpaper_Set")

/**
 * The image could not be set: the user is told, and the button comes back for another try.
 */
private suspend fun handleSetFailure(fragment: SetWallpaperFragment) {
    // The snackbar is skipped when the fragment has no view, but the button is still restored
    // through the binding.
    fragment.view?.let { AppUtils.showSnackbar(it, fragment.getString(R.string.Failed_To_Set_Wallpaper)) }
    fragment.binding?.pbSetWallpaper?.visibility = View.INVISIBLE
    fragment.binding?.btnSetWallpaper?.visibility = View.VISIBLE
}

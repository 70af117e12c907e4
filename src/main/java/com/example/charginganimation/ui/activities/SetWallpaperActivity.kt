/*
 * Previews a wallpaper passed in by intent and applies it either as a still image or as a live
 * video wallpaper. On each resume, setDownloadWallpaper reads the intent extras into fields and
 * shows the image view for png or jpeg, or the video view for anything else. A button tap runs
 * setWallpaperData, which reads those same fields to choose between ImageWallpaperService and the
 * system live-wallpaper chooser. Both routes end in a success handler that shows a snackbar,
 * restores the button and finishes after a 200 ms pause.
 */
package com.example.charginganimation.ui.activities

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import coil.load
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.databinding.ActivitySetWallpaperBinding
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.material.snackbar.Snackbar
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.example.charginganimation.ui.wallpaperScreen.services.VideoLiveWallpaperService
import com.bumptech.glide.g_2

/**
 * Implements WallpaperSetCallback so that ImageWallpaperService, which receives this activity, can
 * report its outcome through onWallpaperSet.
 */
class SetWallpaperActivity : AppCompatActivity(), WallpaperSetCallback {
    private lateinit var binding: ActivitySetWallpaperBinding
    /**
     * Parcelable model from the intent. Its file decides which branch setWallpaperData takes, and
     * its extension chooses the preview when no wallpaperPath extra is present.
     */
    private var yourModule: Wallpaper?= null
    private var downloadedPath: String?= null
    /**
     * When non-null, wallpaperPath and wallpaperExtension take priority over the model in both the
     * preview and the apply steps.
     */
    private var wallpaperSetPath: String?= null
    private var wallpaperSetExtension: String?= null
    /**
     * Gates all of setDownloadWallpaper. Only the initial true is shown; when it is false, the set
     * button is hidden instead of loading a preview.
     */
    private var shouldPlayVideo = true
    private var wallpaperManager: WallpaperManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Kept as a field so setLiveWallpaper can query and clear the current wallpaper. Being
        // nullable, every use goes through ?.
        wallpaperManager = WallpaperManager.getInstance(this@SetWallpaperActivity)
        analyticsEvent(getString(R.string.user_entered_set_wallpaper_activity), "Set_Wallpaper_Screen")
        AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getString(R.string.user_entered_set_wallpaper_activity))
    }

    /**
     * Runs on every resume, including the return from the live-wallpaper chooser. The preview is
     * reloaded, and hideProgressBar brings the button back after a cancelled chooser.
     */
    override fun onResume() {
        setDownloadWallpaper()
        hideProgressBar()
        setClickListeners()
        super.onResume()
    }

    /**
     * Picks the preview source. Example: wallpaperPath "a.mp4" with extension "MP4" starts the
     * video; no wallpaperPath and a model extension of "jpeg" loads downloadedPath into the image
     * view.
     */
    private fun setDownloadWallpaper() {
        if (shouldPlayVideo) {
            yourModule = intent.getParcelableExtra("Wallpaper_Data_key")
            downloadedPath = intent.getStringExtra("downloaded_path")
            wallpaperSetPath = intent.getStringExtra("wallpaperPath")
            wallpaperSetExtension = intent.getStringExtra("wallpaperExtension")
            val wallpaperFormat = wallpaperSetExtension
            if(wallpaperSetPath != null) {
                // The check ignores case, so "PNG" and "Jpeg" count as images. Every other value,
                // including null, falls through to the video branch.
                if (wallpaperFormat.equals("png", true) || wallpaperFormat.equals("jpeg", true)){
                    showImageView()
                    binding.ivWallpaperSet.load(wallpaperSetPath) {
                        crossfade(true)
                        placeholder(R.drawable.ic_image_placeholder)
                        error(R.drawable.ic_image_placeholder)
                        DiskCacheStrategy.AUTOMATIC
                        scale(Scale.FILL)
                        listener(object : ImageRequest.Listener {
                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                // Switching to INVISIBLE and back leaves the image view VISIBLE
                                // once the load succeeds.
                                binding.ivWallpaperSet.visibility = View.INVISIBLE
                                binding.ivWallpaperSet.visibility = View.VISIBLE
                            }
                        })
                    }
                } else {
                    showVideoView()
                    wallpaperSetPath?.let {  playVideo(it)}
                }
            }
            else {
                // Shadows the outer wallpaperFormat; this branch goes by the model's extension
                // instead of the intent's.
                val wallpaperFormat = yourModule?.extension
                if (wallpaperFormat.equals("png", true) || wallpaperFormat.equals("jpeg", true)) {
                    showImageView()
                    binding.ivWallpaperSet.load(downloadedPath) {
                        crossfade(true)
                        placeholder(R.drawable.ic_image_placeholder)
                        error(R.drawable.ic_image_placeholder)
                        DiskCacheStrategy.AUTOMATIC
                        scale(Scale.FILL)
                        listener(object : ImageRequest.Listener {
                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                binding.ivWallpaperSet.visibility = View.INVISIBLE
                                binding.ivWallpaperSet.visibility = View.VISIBLE
                            }
                        })
                    }
                } else {
                    showVideoView()
                    downloadedPath?.let {  playVideo(it)}

                }
            }
        }
        else
            binding.btnSetWallpaper.visibility = View.INVISIBLE
    }

    private fun showVideoView() {
        binding.ivWallpaperSet.visibility = View.INVISIBLE
        binding.vvVideoSet.visibility = View.VISIBLE
    }

    private fun showImageView() {
        binding.ivWallpaperSet.visibility = View.VISIBLE
        binding.vvVideoSet.visibility = View.INVISIBLE
    }

    /**
     * Any exception from parsing the path or starting playback is printed and swallowed, so a bad
     * path leaves the video view empty and the activity open.
     */
    private fun playVideo(videoUrl: String) {
        try {
            val uri: Uri = Uri.parse(videoUrl)
            binding.vvVideoSet.setVideoURI(uri)
            binding.vvVideoSet.start()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setClickListeners() {
        binding.btnBack.setOnClickListener {
            toWallpaperActivity()
        }
        // showProgressBar hides the button before the work starts, so the progress bar stands in
        // for it until a result handler restores it.
        binding.btnSetWallpaper.setOnClickListener {
            showProgressBar()
            setWallpaperData()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        toWallpaperActivity()
    }

    private fun toWallpaperActivity() {
        finish()
    }

    /**
     * The progress bar and the set button are always toggled together, so exactly one of them
     * shows.
     */
    private fun showProgressBar() {
        binding.pbSetWallpaper.visibility = View.VISIBLE
        binding.btnSetWallpaper.visibility = View.INVISIBLE
    }

    private fun hideProgressBar() {
        binding.pbSetWallpaper.visibility = View.INVISIBLE
        binding.btnSetWallpaper.visibility = View.VISIBLE
    }

    /**
     * A model with a non-null file selects the model's extension and the downloaded path.
     * Otherwise the intent's extension and path are used. If that path is null too, nothing is applied.
     */
    private fun setWallpaperData() {
        analyticsEvent(getString(R.string.user_set_image_wallpaper), "Set_Wallpaper_Screen")
        AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getString(R.string.user_set_image_wallpaper))
        // Holds the model's file, not a format. Only its null check matters here; the extension is
        // read separately below.
        val wallpaperFormat = yourModule?.file
        if(wallpaperFormat != null) {
            if (yourModule?.extension.equals("png", true)
                || yourModule?.extension.equals("jpeg", true)
            ) {
                // Completion comes back asynchronously through onWallpaperSet, because this
                // activity is passed as the callback.
                ImageWallpaperService(
                    this@SetWallpaperActivity,
                    this@SetWallpaperActivity
                ).setWallpaper(downloadedPath.toString())
            } else {
                // The path to apply is stored in g_2.liveWallpaperPath before the chooser opens.
                g_2.liveWallpaperPath = downloadedPath.toString()
                setLiveWallpaper()
            }
        } else {
            val wallpaperFormat = wallpaperSetExtension
            if(wallpaperSetPath != null) {
                // Same png/jpeg rule as the preview, in the other order. Any other extension, null
                // included, goes to the live-wallpaper route.
                if (wallpaperFormat.equals("jpeg", true) || wallpaperFormat.equals("png", true)){
                    ImageWallpaperService(
                        this@SetWallpaperActivity,
                        this@SetWallpaperActivity
                    ).setWallpaper(wallpaperSetPath.toString())
                } else {
                    g_2.liveWallpaperPath = wallpaperSetPath.toString()
                    setLiveWallpaper()
                }
            }
        }

    }

    private fun setLiveWallpaper() {
        analyticsEvent(getString(R.string.user_set_video_wallpaper), "Set_Wallpaper_Screen")
        AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getString(R.string.user_set_video_wallpaper))
        // A live wallpaper is cleared first, resetting it to the system default. getWallpaperInfo()
        // then returns null when that default is static, and the chooser opens. If another live
        // wallpaper is still reported, the chooser is not opened and a failure message is shown.
        // A static wallpaper is kept, so a cancelled chooser leaves it in place.
        if (wallpaperManager?.getWallpaperInfo() != null) wallpaperManager?.clear()
        val wallpaperInfo: WallpaperInfo? = wallpaperManager?.getWallpaperInfo()
        // The chooser also opens when the active live wallpaper is this app's own
        // VideoLiveWallpaperService.
        if (wallpaperInfo == null || (wallpaperInfo.component == ComponentName(
                this,
                VideoLiveWallpaperService::class.java
            ))
        ) {
            // Asks the system to open its live-wallpaper preview preselected on
            // VideoLiveWallpaperService.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(this@SetWallpaperActivity, VideoLiveWallpaperService::class.java)
            )
            try {
                // Result is handled in onActivityResult with request code 123
                startActivityForResult(intent, 123)
            } catch (e: ActivityNotFoundException) {
                // Reached on devices with no activity that handles the chooser intent.
                binding.root.showSnackBar(
                    resources.getString(R.string.Live_Wallpaper_Does_Not_Supported), Snackbar.LENGTH_SHORT
                )
            }
        } else {
            binding.root.showSnackBar(
                resources.getString(R.string.Failed_To_Set_Wallpaper), Snackbar.LENGTH_LONG
            )
            hideProgressBar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK and 123 matches the request code used in setLiveWallpaper. A
        // cancelled chooser does nothing here, and onResume later resets the button.
        if (requestCode == 123 && resultCode == -1) {
            binding.root.showSnackBar(
                resources.getString(R.string.Wallpaper_Set), Snackbar.LENGTH_SHORT
            )
            hideProgressBar()
            // Runs on the main thread: the preview is refreshed first, then finish is called after
            // a 200 ms delay.
            CoroutineScope(Dispatchers.Main).launch {
                setDownloadWallpaper()
                delay(200)
                moveToMainActivity()
            }
        }
    }
    /**
     * Only finishes, which returns to whichever activity started this one.
     */
    private  fun  moveToMainActivity() {
        finish()
    }
    /**
     * Called by ImageWallpaperService. On failure the progress bar is hidden and the button is
     * shown again.
     */
    override fun onWallpaperSet(success: Boolean) {
        // Mirrors the success path of onActivityResult, so the image and live routes end the same
        // way.
        if(success) {
            binding.root.showSnackBar(
                resources.getString(R.string.Wallpaper_Set), Snackbar.LENGTH_SHORT
            )
            hideProgressBar()
            CoroutineScope(Dispatchers.Main).launch {
                setDownloadWallpaper()
                delay(200)
                moveToMainActivity()
            }
        } else {
            binding.root.showSnackBar(
                resources.getString(R.string.Failed_To_Set_Wallpaper), Snackbar.LENGTH_LONG
            )
            hideProgressBar()
        }

    }
}

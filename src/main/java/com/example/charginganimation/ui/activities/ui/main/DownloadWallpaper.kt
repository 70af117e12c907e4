/*
 * Shows the title, description and thumbnail of one wallpaper passed in through the intent, lets
 * the user download it, and hands the saved file path to SetWallpaperActivity. onCreate reads the
 * extras, builds the Room database and asks the view model to load the stored entries. observer()
 * then opens the set screen at once if a stored entry has the same wallpaper id. Tapping download
 * checks connectivity and uses one of two task classes depending on the current tab; both report
 * progress into the bar and, on a non-null path, insert a row and move on. isDownloadWallpaper is
 * cleared when the user leaves through the back paths, so a later finished download still saves
 * its row but no longer navigates.
 */
package com.example.charginganimation.ui.activities.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import coil.load
import coil.size.Scale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.databinding.ActivityDownloadWallpaperBinding
import app.util.AppUtils.isNetworkAvailable as isInternetAvailable
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import app.cache.WallpaperEntity as WallpaperThumbNail
import com.example.charginganimation.ui.activities.SetWallpaperActivity
import com.example.charginganimation.ui.activities.WallpaperActivity
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.material.snackbar.Snackbar
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadWallpaper : AppCompatActivity() {
    /**
     * Stays null if building the database throws, and every later use goes through ?. so the
     * inserts are then skipped without error.
     */
    var db: MyDataBase? = null
    private var yourDownloadWallpaper: Wallpaper? = null
    /**
     * Holds the path reported by the last finished download, which is the value forwarded to
     * SetWallpaperActivity.
     */
    var downloadedPath: String? = null
    var selectedTabName: String? = null
    /**
     * Starts true; toWallpaperActivity sets it false, and both download callbacks read it before
     * navigating.
     */
    var isDownloadWallpaper = true
    private val wallpaperDownloadViewModel: WallpaperDownloadViewModel by viewModels()
    private var binding: ActivityDownloadWallpaperBinding? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back handling runs first, then the wallpaper list is started explicitly,
        // which also clears isDownloadWallpaper.
        super.onBackPressed()
        toWallpaperActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadWallpaperBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Either extra may be absent; yourDownloadWallpaper then stays null and the title,
        // description and thumbnail receive null values.
        yourDownloadWallpaper = intent.getParcelableExtra("Wallpaper_Data_key")
        selectedTabName = intent.getStringExtra("current_tab")
        binding?.tvWallpaperTitle?.text = yourDownloadWallpaper?.name
        binding?.tvWallpaperLongDescription?.text = yourDownloadWallpaper?.fileLongDescription

        // Coil loads the thumbnail with the placeholder drawable shown while loading and again if
        // loading fails.
        binding?.ivWallpaper?.load(yourDownloadWallpaper?.thumbnail) {
            crossfade(true)
            placeholder(R.drawable.ic_image_placeholder)
            error(R.drawable.ic_image_placeholder)
            DiskCacheStrategy.AUTOMATIC
            scale(Scale.FILL)
            setHeader("api-key", "YOUR_API_KEY")
            listener(onSuccess = { _, _ ->
                binding?.ivWallpaper?.visibility = View.INVISIBLE
                binding?.ivWallpaper?.visibility = View.VISIBLE
            })
        }
        try {
            // fallbackToDestructiveMigration lets Room drop and recreate the tables when no
            // migration covers a version change other than MIGRATION_3_4, and
            // allowMainThreadQueries permits the DAO inserts below to run on the main thread.
            db = Room.databaseBuilder(
                this, MyDataBase::class.java, "WallpaperThumbNail"
            ).fallbackToDestructiveMigration().addMigrations(MIGRATION_3_4).allowMainThreadQueries()
                .build()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Starts the load of stored entries; the result reaches this screen through observer(),
        // which is attached a few lines below.
        wallpaperDownloadViewModel.getWallpaperDataFromDB(this)

        analyticsEvent(getString(R.string.user_entered_download_wallpaper_activity), "Download_Wallpaper_Screen")
        AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getString(R.string.user_entered_download_wallpaper_activity))

        setClickListeners()
        observer()
    }

    // Once the stored list is loaded, open the already downloaded copy of this wallpaper, if any
    private fun observer() {
        wallpaperDownloadViewModel.isWallpaperList.observe(this) { value ->
            if(value) {
                // Each entry whose id matches triggers moveToSetWallpaper; if no wallpaper extra
                // arrived, entries whose id is null are the ones that match.
                wallpaperDownloadViewModel.dbList.observe(this) {
                    for (i in it){
                        if (i.getWallpaperIds() == yourDownloadWallpaper?.wallpaperId){
                            moveToSetWallpaper(i.getWallpaperPath())
                        }
                    }
                }
            }
        }
    }

    private fun setClickListeners() {
        binding?.btnBack?.setOnClickListener {
            toWallpaperActivity()
        }
        binding?.btnDownloadNow?.setOnClickListener {
            analyticsEvent(getString(R.string.user_click_download_wallpaper_button), "Download_Wallpaper_Screen")

            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getString(R.string.user_click_download_wallpaper_button))
            // Connectivity is checked only here; a connection lost during the download is reported
            // by the task callbacks, which reset the view through showDownloadView.
            if (isInternetAvailable(this)) {
                binding?.txtPercentage?.visibility = View.VISIBLE
                binding?.tvDownloading?.visibility = View.VISIBLE
                downloadWallpaper()
            } else {
                binding?.clWallpaperMain?.showSnackBar(resources.getString(R.string.please_check_your_internet_connection),
                    Snackbar.LENGTH_SHORT
                )
            }
        }
    }

    private fun toWallpaperActivity() {
        // The flag is cleared before finishing, so a download still running keeps writing its row
        // but does not open SetWallpaperActivity after this screen has closed.
        isDownloadWallpaper = false
        startActivity(Intent(this, WallpaperActivity::class.java))
        finish()
    }

    private fun downloadWallpaper() {
        binding?.btnDownloadNow?.visibility = View.INVISIBLE
        binding?.progressbarDownload?.visibility = View.VISIBLE
        // When the tab name from the previous screen equals the "live" resource string, the file
        // goes through DownloadFileTask; any other value, null included, goes through
        // DownloadImageTask.
        if (selectedTabName == resources.getString(R.string.live)) {
            DownloadFileTask(this, object : DownloadFileTask.FileDownloadCallback {
                    override fun onFileDownloaded(path: String?) {
                        // A null path means nothing was saved, so no row is written and the screen
                        // does not change.
                        path?.let {
                            downloadedPath = it
                            // The stored row keeps the wallpaper id, saved path, tab name and
                            // extension, which are the fields observer() later matches on and
                            // forwards.
                            db?.userDao()?.insertAllWallpaper(
                                    WallpaperThumbNail(
                                        null,
                                        yourDownloadWallpaper?.wallpaperId,
                                        it,
                                        selectedTabName,
                                        yourDownloadWallpaper?.extension,
                                        null, null, null
                                    )
                                )
                            if (isDownloadWallpaper) {
                                moveToSetWallpaper(downloadedPath)
                            }
                        }
                    }

                    override fun onProgressUpdate(progress: Int) {
                        // Updates are posted to the main dispatcher through lifecycleScope, so
                        // they stop running once the activity is destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding?.progressbarDownload?.progress = progress
                            binding?.txtPercentage?.text = getString(R.string.download_percentage, progress.toString())
                            // For example, a report of 100 fills the bar, shows the formatted
                            // "100" text and the success snackbar, while a report of 40 only moves
                            // the bar and the text.
                            if (progress == 100) {
                                binding?.root?.showSnackBar(
                                    resources.getString(R.string.wallpaper_download_success),
                                    Snackbar.LENGTH_SHORT
                                )
                            }
                        }
                    }

                    // The view returns to its pre-download state so the user can tap download
                    // again.
                    override fun onInternetNotConnected() {
                        showDownloadView()
                    }
                }).execute(
                Pair(
                    yourDownloadWallpaper?.name.toString(),
                    yourDownloadWallpaper?.file.toString()
                )
            )
        } else {
            DownloadImageTask(this, object : DownloadImageTask.ImageDownloadCallback {
                    override fun onImageDownloaded(path: String?) {
                        path?.let {
                            downloadedPath = it
                            db?.userDao()?.insertAllWallpaper(
                                    WallpaperThumbNail(
                                        null,
                                        yourDownloadWallpaper?.wallpaperId,
                                        it,
                                        selectedTabName,
                                        yourDownloadWallpaper?.extension,
                                        null, null, null
                                    )
                                )
                            if (isDownloadWallpaper) {
                                moveToSetWallpaper(downloadedPath)
                            }
                        }
                    }

                    // Same handling as the live branch: the bar and the percentage text follow
                    // each reported value, and a value of 100 shows the success snackbar.
                    override fun onProgressUpdate(progress: Int) {
                        lifecycleScope.launch(Dispatchers.Main) {
                           binding?.progressbarDownload?.progress = progress
                           binding?.txtPercentage?.text = getString(R.string.download_percentage, progress.toString())

                        }
                        if (progress == 100) {
                           binding?.root?.showSnackBar(
                                resources.getString(R.string.wallpaper_download_success),
                                Snackbar.LENGTH_SHORT
                            )
                        }
                    }

                    // Handled like onInternetNotConnected in the live branch, returning the view
                    // to its pre-download state.
                    override fun onInternetConnection() {
                        showDownloadView()
                    }
                }).execute(
                Pair(
                    yourDownloadWallpaper?.name.toString(),
                    yourDownloadWallpaper?.file.toString()
                )
            )
        }
    }

    /**
     * Undoes what the download click and downloadWallpaper showed: the percentage text is hidden
     * and reset, the downloading label is hidden, the button comes back, and the bar is zeroed and
     * hidden.
     */
    private fun showDownloadView() {
        binding?.root?.showSnackBar(
            resources.getString(R.string.please_check_your_internet_connection),
            Snackbar.LENGTH_SHORT
        )
        binding?.txtPercentage?.visibility = View.INVISIBLE
        binding?.txtPercentage?.text = resources.getString(R.string._0)
        binding?.tvDownloading?.visibility = View.INVISIBLE
        binding?.btnDownloadNow?.visibility = View.VISIBLE
        binding?.progressbarDownload?.progress = 0
        binding?.progressbarDownload?.visibility = View.INVISIBLE
    }

    /**
     * Sends both the path and the original wallpaper parcelable, then finishes this screen so back
     * does not return here; it is reached from the stored-entry check as well as from a finished
     * download.
     */
    internal fun moveToSetWallpaper(downloadedPath: String?) {
        val intent = Intent(this, SetWallpaperActivity::class.java)
        intent.putExtra("downloaded_path", downloadedPath)
        intent.putExtra("Wallpaper_Data_key", yourDownloadWallpaper)
        startActivity(intent)
        finish()
    }
}

/*
 * Shows one animation passed in through the launching intent, loads its thumbnail with Glide, and
 * either goes straight to the lock screen when a stored download already exists for that animation
 * or lets the user download it. onCreate sets up the window, asks the view model to read stored
 * downloads, builds the Room database and starts the thumbnail load, then wires the observers and
 * click handlers. A download runs through DownloadFileTask, whose callbacks update the progress
 * views, save the resulting path through the DAO and pass that path to LockScreenActivity. The
 * binding, moduleAnimations and db fields are set in onCreate and read by every later step.
 */
package com.example.charginganimation.ui.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.example.charginganimation.R
import com.example.charginganimation.data.AnimationsCategoryModel
import com.example.charginganimation.databinding.ActivityDownloadBinding
import app.util.capitalize as capitalizeFirstLetter
import app.util.hide
import com.example.charginganimation.extension.setSafeOnClickListener
import app.util.show
import com.example.charginganimation.extension.showSnackBar
import app.cache.AnimationsDownloaded
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.activities.ui.main.DownloadFileTask
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.charginganimation.ui.lockScreen.LockScreenActivity

class DownloadActivity : AppCompatActivity() {
    var binding: ActivityDownloadBinding? = null
    /**
     * Read from the "animation_Data_key" extra in onCreate. Its _id is compared with stored
     * records, and its thumbnail, filename, file, type and extension feed the image load, the
     * download and the database row. If the extra is missing this stays null, so those values
     * become null, or the text "null" wherever toString() is applied.
     */
    var moduleAnimations: AnimationsCategoryModel? = null
    private val downloadActivityViewModel:DownloadActivityViewModel by viewModels()
    /**
     * Stays null if the Room builder in onCreate throws, because the exception is only printed;
     * the later insert through db?.userDao() is then skipped.
     */
    var db: MyDataBase? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Draw the content behind the status bar
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // A transparent status bar together with FLAG_LAYOUT_NO_LIMITS lets the layout draw under
        // the system bars.
        window.statusBarColor = Color.TRANSPARENT
        window.apply {
            setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // Starts the read whose results observer() watches further down.
        downloadActivityViewModel.getAnimationDataFromDB(this)
        window.apply {

            // Hides the status bar, which reappears briefly when the user swipes from the edge.
            WindowCompat.getInsetsController(this, decorView).apply {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.statusBars())
            }
        }
        moduleAnimations = intent.getParcelableExtra("animation_Data_key")
      // If type is null, toString() yields the text "null", and that text is what gets
      // capitalized.
      binding?.textEnableTitle?.text = moduleAnimations?.type.toString().capitalizeFirstLetter()

        try {
            // With fallbackToDestructiveMigration, a version change with no migration path drops
            // and recreates the tables, while 3 to 4 goes through MIGRATION_3_4.
            // allowMainThreadQueries permits the insert in onFileDownloaded to run on whichever
            // thread calls it.
            db = Room.databaseBuilder(
                this,
                MyDataBase::class.java, "AnimationsDownloaded"
            )
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_3_4)
                .allowMainThreadQueries().build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding?.lavProgressBar?.show()
        // Wraps the thumbnail URL so that the request carries an "api-key" header.
        val url = GlideUrl(
            moduleAnimations?.thumbnail,
            LazyHeaders.Builder()
                .addHeader("api-key", "12345")
                .build()
        )
        binding?.ivAnimation?.let { ivAnimation ->
            Glide.with(this)
                .load(url)
                .apply(
                    RequestOptions()
                        .placeholder(com.example.charginganimation.R.drawable.ic_photo_placeholder)
                        .error(com.example.charginganimation.R.drawable.ic_photo_placeholder)
                        .override(500, 500)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .listener(object : RequestListener<Drawable> {
                    // Returning false leaves Glide to show the error drawable itself.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        binding?.lavProgressBar?.show()
                        return false
                    }

                    // Returning false lets Glide set the drawable into ivAnimation; the listener
                    // only swaps the progress animation for the image.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding?.lavProgressBar?.hide()
                        binding?.ivAnimation?.show()
                        return false
                    }

                })
                .into(ivAnimation)
        }
        observer()
        setClickListeners()
    }
    private fun observer() {
        // Stored records are observed only after the view model reports true. Any record whose
        // animationIds equals the current _id skips the download and opens the lock screen with
        // its saved path. For example, with stored ids 3 and 7 and a current _id of 7, the user
        // goes to the lock screen with record 7's path.
        downloadActivityViewModel.isAnimationList.observe(this) { isRes ->
                if (isRes) {
                    downloadActivityViewModel.dbListAnimations.observe(this) { res ->

                        for (x in res) {

                            if (x.animationIds == moduleAnimations?._id)
                                moveToLockScreen(path = x.animationPath.toString())

                        }

                    }
                }

        }
    }
    /**
     * Opens the category screen and finishes this one before the default back handling runs.
     */
    override fun onBackPressed() {
        moveToAnimationCategory()
        super.onBackPressed()
    }

    private fun setClickListeners() {
        binding?.apply {
            btnBack.setSafeOnClickListener {
                moveToAnimationCategory()
            }
            btnDownloadAnimation.setSafeOnClickListener {
                animationDataDownload()
            }
        }
    }

    private fun moveToAnimationCategory() {
        val intent = Intent(this, Animations::class.java)
        startActivity(intent)
        finish()
    }


    /**
     * Swaps the download button for the progress views, then runs the task with a pair of filename
     * and file. Both are converted to text, so a missing value is sent as "null".
     */
    private fun animationDataDownload() {
        visibleDownloadingView()

        DownloadFileTask(this, object : DownloadFileTask.FileDownloadCallback {
            override fun onFileDownloaded(result: String?) {
                // A null result saves nothing and does not navigate, so the views stay in the
                // downloading state.
                if (result != null) {
                    // The row records the animation id, the saved file path, the type and the
                    // extension, which observer() later matches by id.
                    val animationDownloaded = AnimationsDownloaded(
                        null,
                        moduleAnimations?._id,
                        result,
                        moduleAnimations?.type,
                        moduleAnimations?.extension
                    )
                    db?.userDao()?.insertAllAnimations(animationDownloaded)
                    moveToLockScreen(result)
                }
            }

            override fun onProgressUpdate(progress: Int) {
                // Launching on Dispatchers.Main runs the view updates on the UI thread, whatever
                // thread reports the progress.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding?.progressbarDownload?.progress = progress
                    binding?.txtPercentage?.text =
                        getString(R.string.download_percentage, progress.toString())
                    // The success toast appears only when progress reaches exactly 100.
                    if (progress == 100) {
                        binding?.root?.let { rootView ->
                            Toast.makeText(
                                rootView.context,
                                getString(com.example.charginganimation.R.string.animation_download_success),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
            }

            // Restores the download button and shows the connection snackbar so the user can try
            // again.
            override fun onInternetNotConnected() {
                hideDownloadingView()
            }
        }).execute(
            Pair(
                moduleAnimations?.filename.toString(),
                moduleAnimations?.file.toString()
            )
        )
    }


    /**
     * The "anim" extra carries the file path, and the classname extra tells LockScreenActivity
     * which screen opened it. Calling finish removes this screen from the back stack.
     */
    fun moveToLockScreen(path: String) {
        val intent = Intent(this, LockScreenActivity::class.java)
        intent.putExtra("anim", path)
        intent.putExtra(getString(R.string.classname), getString(R.string.downloadactivity))
        startActivity(intent)
        finish()
    }

    /**
     * Undoes visibleDownloadingView, and also shows a snackbar asking the user to check the
     * internet connection.
     */
    private fun hideDownloadingView(): ActivityDownloadBinding? {
        return binding?.apply {
            root.showSnackBar(resources.getString(R.string.please_check_your_internet_connection), Snackbar.LENGTH_SHORT)
            btnDownloadAnimation.show()
            progressbarDownload.hide()
            tvDownloading.hide()
            txtPercentage.hide()
        }
    }

    private fun visibleDownloadingView(): ActivityDownloadBinding? {
        return binding?.apply {
            btnDownloadAnimation.hide()
            progressbarDownload.show()
            tvDownloading.show()
            txtPercentage.show()
        }
    }
}

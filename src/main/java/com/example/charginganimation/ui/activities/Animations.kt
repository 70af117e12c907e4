/*
 * Shows a two-column grid of animations for the category passed in the "anim" extra, lets the user
 * switch a background service on or off, and opens the download screen for a chosen animation.
 * onCreate binds the layout, builds a Room database named after the category, asks the view model
 * to load that category, and wires the back button and the service switch. Each onResume first
 * swaps between the list and an offline message by connectivity, then observes the view model's
 * loading flag and restores the switch from the saved "set_animation" flag. Toggling the switch
 * writes that flag and a service_check preference, and enables or disables the restart receiver.
 */
package com.example.charginganimation.ui.activities

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.Room
import com.example.charginganimation.R
import com.example.charginganimation.adapters.AnimAdapter
import com.example.charginganimation.data.AnimationsCategoryModel
import com.example.charginganimation.databinding.ActivityAnimationsBinding
import app.util.capitalize as capitalizeFirstLetter
import app.util.hide
import app.util.isNetworkAvailable as isInternetAvailable
import com.example.charginganimation.extension.setSafeOnClickListener
import app.util.show
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.main.service.Service
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.service.restarter.RestartServiceBroadcastReceiver
import com.example.charginganimation.ui.activities.ui.main.AnimationsViewModel
import com.example.charginganimation.utilities.File
import com.example.charginganimation.utilities.analyticsEvent

class Animations : AppCompatActivity(), AnimAdapter.BtnClickListener {

    private var binding: ActivityAnimationsBinding? = null
    private lateinit var component: ComponentName
    private var infoDialog_perm: Dialog? = null

    private lateinit var prefUtil2: PrefUtil2

    private var animCategory: String? = null
    /**
     * Stays null when no category extra was given or when building the database threw.
     */
    var db: MyDataBase? = null
    private var adapter: AnimAdapter? = null
    var list: ArrayList<File> = ArrayList()
    var imageView: ImageView? = null

    private val animationsViewModel: AnimationsViewModel by viewModels()
    private var listAnimation: ArrayList<AnimationsCategoryModel> = ArrayList()

    private var flag = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnimationsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // May be null when launched without the extra; the title then falls back to
        // ANIMATION_PATH_CATEGORY, no database is built, and the view model receives null.
        animCategory = intent.getStringExtra("anim")

        if (animCategory != null)
            binding?.tvTitleName?.text = animCategory.toString().capitalizeFirstLetter()
        else
            binding?.tvTitleName?.text =
                AppConstant.ANIMATION_PATH_CATEGORY.capitalizeFirstLetter()

        try {
            // The category string is the database file name, so each category gets its own
            // database. MIGRATION_3_4 covers version 3 to 4, other gaps drop and recreate the
            // tables, and queries may run on the main thread. Any RuntimeException here is
            // swallowed and leaves db null.
            db = animCategory?.let {
                Room.databaseBuilder(
                    this, MyDataBase::class.java,
                    it
                )
                    .fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_3_4).allowMainThreadQueries()
                    .build()
            }
        } catch (e: RuntimeException) {
        }

        component = ComponentName(this, RestartServiceBroadcastReceiver::class.java)
        infoDialog_perm = Dialog(this)
        prefUtil2 = PrefUtil2(this)

        animationsViewModel.getAllAnimation(animCategory)

        analyticsEvent(
            "User_Entered_AnimationActivity",
            "User_Entered_AnimationActivity"
        )
        eventHandel()
        checkService()
    }

    private fun eventHandel() {
        binding?.btnBack?.setSafeOnClickListener {
            moveToCategoryScreen()
        }
    }

    /**
     * moveToCategoryScreen already starts the category screen and finishes this one before the
     * default back handling runs.
     */
    override fun onBackPressed() {
        moveToCategoryScreen()
        super.onBackPressed()
    }

    private fun moveToCategoryScreen() {
        startActivity(Intent(this, AnimationCategory::class.java))
        finish()
    }


    /**
     * Called on every onResume, so each resume registers another observer owned by this activity.
     */
    private fun observeData() {
        animationsViewModel.dataResponseAnimations.observe(this) {
            if (it) {
                // Clearing before refilling from the view model keeps repeated deliveries from
                // duplicating entries.
                listAnimation.clear()
                for (item in animationsViewModel.arrayListAnimations) {
                    listAnimation.add(item)
                }


                // Free animations come before premium ones
                if (listAnimation.size > 1) {
                    // sortBy is stable, so items with equal premium values keep the view model's
                    // order.
                    listAnimation.sortBy {
                        it.premium
                    }
                }


                // A new adapter is built on every delivery, so the grid always reflects the latest
                // list.
                adapter = binding?.root?.let { root -> AnimAdapter(listAnimation, this, root) }
                binding?.animRecycler?.adapter = adapter
                binding?.animRecycler?.layoutManager = GridLayoutManager(this, 2)
                binding?.progressBar?.hide()
            } else {
                binding?.progressBar?.show()
            }
        }

        // The change listener is attached in onCreate, so if the saved flag differs from the
        // current switch state, setting isChecked here fires it and rewrites the preferences and
        // receiver state.
        if (prefUtil2.getBoolAnimation("set_animation", false)) {
            binding?.enableService?.isChecked = true
            enable = true
        } else {
            binding?.enableService?.isChecked = false
            enable = false
        }
    }

    override fun onResume() {
        super.onResume()
        checkInternet()
        observeData()
    }


    /**
     * The preference is stored as the string "false", not a boolean. The stop request is sent
     * through startForegroundService on Android O and later, and through plain startService before
     * that.
     */
    private fun killService() {
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val edito: SharedPreferences.Editor = prefs.edit()
        edito.putString(getString(R.string.service_check), "false")
        edito.apply()
        val service = Intent(this, Service::class.java)
        service.action = "ACTION_STOP_FOREGROUND_SERVICE"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, service)
        } else startService(service)
    }

    private fun checkService() {

        // Checking enables the restart receiver, writes "true", and schedules its job. Unchecking
        // stops the service before disabling the receiver. Either way, the new state is saved
        // under "set_animation" at the end.
        binding?.enableService?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                packageManager.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )

                binding?.root?.showSnackBar(
                    this@Animations.resources.getString(R.string.Service_is_now_active),
                    -1
                )
                flag = true

                val prefs: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                val edito: SharedPreferences.Editor = prefs.edit()
                edito.putString(getString(R.string.service_check), "true")
                edito.apply()
                RestartServiceBroadcastReceiver.scheduleJob(applicationContext)
            } else {
                killService()
                packageManager.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
            prefUtil2.setBoolAnimation("set_animation", isChecked)
        }
    }


    /**
     * Connectivity is only checked when the activity resumes, not while it is shown.
     */
    private fun checkInternet() {
        if (isInternetAvailable()) {
            hideView()
        } else {
            showView()
        }
    }

    /**
     * Offline state: hides the service controls and the list, and shows the image and the
     * no-internet text.
     */
    private fun showView() {
        binding?.let {
            it.enableCons.hide()
            it.enableCons.hide()
            it.imageView.show()
            it.tvCheckInternet.show()
            it.animRecycler.hide()
        }
    }

    /**
     * Also hides the progress bar; the observer shows it again while the loading flag is false.
     */
    private fun hideView() {
        binding?.let {
            it.enableCons.show()
            it.imageView.hide()
            it.progressBar.hide()
            it.tvCheckInternet.hide()
            it.animRecycler.show()
        }
    }

    /**
     * Without a connection only a snackbar is shown. Otherwise the selected model and the download
     * class name go to DownloadActivity, and this screen finishes.
     */
    override fun onBtnClick(animationFile: AnimationsCategoryModel) {
               if(isInternetAvailable()){
                   val intent = Intent(this, DownloadActivity::class.java)
                   intent.putExtra("animation_Data_key", animationFile)
                   intent.putExtra(getString(R.string.classname), getString(R.string.downloadactivity))
                   startActivity(intent)
                   finish()
               }else{
                   binding?.root?.showSnackBar(resources.getString(R.string.please_check_your_internet_connection),-1)
               }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance and outlives this
         * activity.
         */
        private var enable = false
    }
}

/*
 * Single host activity that overrides the base context to font scale 1 and sets up its Hilt
 * activity component lazily. It inflates the layout holding the navigation host, pads that host
 * for the system bars, and publishes its NavController to App. It then applies either a saved
 * language or the device language through AppCompatDelegate, storing the device language only when
 * it is in a supported list. On resume it starts a ResumeTask when AppOpenAdManager reports an ad
 * ready, and on destroy it clears the saved-state holder obtained during creation.
 */
package com.example.charginganimation

import app.ads2.AppOpenAdManager
import app.binding.AppOpenListener
import app.di.ActivityInjector
import app.di.ResumeTask
import app.prefs.PreferenceManager
import app.util.AppUtils

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

import kotlinx.coroutines.launch

import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Fetched in onCreateWithSavedState and cleared in onDestroy; it stays null unless the
     * application is a GeneratedComponentManager.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private lateinit var binding: AppOpenListener
    @Inject
    lateinit var prefManager: PreferenceManager

    private val lock = Any()
    @JvmField var injected: Boolean = false
    /**
     * Volatile lets the unlocked first null check in componentManager see a manager published by
     * another thread, and the locked second check ensures only one instance is created.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }
    override fun attachBaseContext(newBase: Context) {
        try {
            // Copy of the incoming configuration, so the font scale and locale changes do not
            // alter newBase's own resources.
            val config = Configuration(newBase.resources.configuration)
            // Reset font scale to default
            config.fontScale = 1.0f
            // Set locale directly to avoid null pointer
            val locale = newBase.resources.configuration?.locale ?: java.util.Locale.getDefault() ?: java.util.Locale.US
            config.setLocale(locale)

            super.attachBaseContext(newBase.createConfigurationContext(config))
        } catch (e: Exception) {
            // Prevent crashes in MainActivity locale handling
            android.util.Log.e("MainActivity", "Error in attachBaseContext", e)
            // Fallback attaches the unmodified context, so a failure only loses the font-scale and
            // locale override.
            super.attachBaseContext(newBase)
        }
    }
    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    fun onCreateWithSavedState(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = getApplication()
        if (application is GeneratedComponentManager<*>) {
            val component = componentManager()
            savedStateHandleHolder = component.getSavedStateHandleHolder()

            // An invalid holder is given this activity's default view-model creation extras.
            if (savedStateHandleHolder!!.isInvalid) {
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory)


    // Companion object for constants
    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // super.onCreate is reached only through this call, so it has to come before
        // setContentView and the fragment lookup below.
        onCreateWithSavedState(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val rootLayout = view as ConstraintLayout
        val navHostId = R.id.nav_host_fragment_activity_main
        // If the nav host container is absent, creation aborts with the view's resource name in
        // the message.
        val navHostContainer = AppUtils.findChildViewById(navHostId, view) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(navHostId))
        binding = AppOpenListener(rootLayout, rootLayout, navHostContainer)
        setContentView(rootLayout)
        binding.dynamicContainer.let { appBarMain->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
                val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                appBarMain.updatePadding(top = statusBar.top, bottom = navBar.bottom)
                insets
            }
        }

        AppUtils.logEvent("Entered_Main")
        // After loading fragments in MainActivity
        (supportFragmentManager.findFragmentById(binding.dynamic.id) as NavHostFragment).also {
            App.navController = it.navController
        }
        val savedLanguage = prefManager.getString("language_selected")
        // This branch runs when the stored value equals the literal string "null", and it derives
        // a language from the device default instead.
        if (savedLanguage == "null")
        {
            val appLocale = LocaleListCompat.forLanguageTags(Locale.getDefault().language)
            val removeBrackets = AppUtils.removeBrackets(appLocale.unwrap().toString())
            // Only a device language in this list is applied and saved. A device language such as
            // "de" leaves both the app locale and the preference unchanged, so this branch runs
            // again on the next creation.
            if (removeBrackets in listOf("en", "es", "fr","hi","ja","ko","pt","ru","uk","zh"))
            {
                AppCompatDelegate.setApplicationLocales(appLocale)
                prefManager.putString("language_selected",
                    AppUtils.removeBrackets(appLocale.unwrap().toString()))
            }
        }
        else {
            val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(savedLanguage)
            // Posting to the decor view applies the saved locale after the current onCreate pass
            // completes rather than inside it.
            window.decorView.post {
                AppCompatDelegate.setApplicationLocales(appLocale)
            }
        }
        try {
            val configuration: Configuration = resources.configuration
            // This runs after the locale handling, so left-to-right direction overrides whatever
            // direction a locale set above. Any failure is only printed.
            configuration.setLayoutDirection(Locale.ENGLISH) // Set to LTR
            resources.updateConfiguration(
                configuration,
                resources.displayMetrics
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.clear()
        }
    }


    override fun onResume() {
        super.onResume()
        if (AppOpenAdManager.adReady == true) {
            // lifecycleScope ties this coroutine to the activity, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { with(ResumeTask(this@MainActivity)){} }
        }
    }
}

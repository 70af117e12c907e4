package com.example.charginganimation.ui.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.config.AppAdSettings
import app.prefs.PreferenceManager
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.R
import com.example.charginganimation.start.StartScreens
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageFragmentTest {

    private val backend = LocalBackend.start()

    @After
    fun reset() {
        backend.stop()
        FirebaseRemoteConfig.publish(emptyMap())
        AppAdSettings.planFirst = false
        AppAdSettings.personalisationEnabled = true
    }

    /** J2: a language picked and Done: saved as language_selected, applied to the app, and a first launch goes on to onboarding. */
    @Test
    fun doneSavesAppliesAndGoesOn() {
        val app = StartScreens().toLanguage()
        val list = app.view(R.id.rv_languages) as RecyclerView
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // Japanese
        app.settle()
        app.tap(R.id.tv_done)
        assertEquals("ja", PreferenceManager(app.activity).getString("language_selected"))
        assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(R.id.onBaordFragment, app.destination)
    }

    /**
     * Where the language screen sends the user: a first launch to onboarding, or to the plan when
     * planFirst is on; a later one to personalisation when it is on, else to the plan, or to the
     * dashboard for a subscriber; and back, from settings, once the language is no first choice.
     */
    @Test
    fun routesAfterTheLanguage() {
        val app = StartScreens().toLanguage()
        val prefs = PreferenceManager(app.activity)
        fun route(): Int? {
            (app.screen as LanguageFragment).navigateAfterLanguage()
            app.settle()
            val to = app.destination
            app.navController.popBackStack(R.id.languageFragment, false)
            app.settle()
            return to
        }
        assertEquals(R.id.onBaordFragment, route())
        AppAdSettings.planFirst = true
        assertEquals(R.id.planFragment, route())

        prefs.putBoolean("first_time", true)
        assertEquals(R.id.personalisationFragment, route())
        AppAdSettings.personalisationEnabled = false
        assertEquals(R.id.planFragment, route())
        prefs.putString("SUBSCRIPTION_PLAN_MONTHLY", "monthly")
        assertEquals(R.id.dashBoardBFragment, route())

        prefs.putBoolean("first_time_language", false)
        assertEquals(R.id.splashFragment, route())
    }
}

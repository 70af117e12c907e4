package com.example.charginganimation.ui.language

import android.content.res.Configuration
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.config.AppAdSettings
import app.language.LanguageViewModel
import app.prefs.PreferenceManager
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.R
import com.example.charginganimation.start.StartScreens
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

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

    /** A language picked and Done: saved as language_selected, applied to the app, and a first launch goes on to onboarding. */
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
     * Português picked and Done: the next screen, onboarding, speaks Portuguese. The host does
     * not apply an app locale to resources; the device would, by recreating the activity in it.
     */
    @Test
    fun theNextScreenSpeaksThePickedLanguage() {
        val app = StartScreens().toLanguage()
        (app.view(R.id.rv_languages) as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        app.settle()
        app.tap(R.id.tv_done)
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags())
        app.controller.recreate()
        app.settle()
        val onboarding = app.controller.get()
        assertEquals("Fácil de usar", onboarding.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Concluído", onboarding.findViewById<TextView>(R.id.tv_done)!!.text.toString())
    }

    /** Each language the screen offers has its own words; keys and extras read as values/ has them. */
    @Test
    fun keysReadTheSameInEveryLanguage() {
        val context = RuntimeEnvironment.getApplication()
        for (tag in LanguageViewModel().languages.value!!.map { it.languageTag } - "en") {
            val config = Configuration(context.resources.configuration).apply { setLocale(Locale.forLanguageTag(tag)) }
            val resources = context.createConfigurationContext(config).resources
            assertNotEquals(tag, "Done", resources.getString(R.string.onboarding_done))
            assertEquals("classname", resources.getString(R.string.classname))
            assertEquals("service_check", resources.getString(R.string.service_check))
        }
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

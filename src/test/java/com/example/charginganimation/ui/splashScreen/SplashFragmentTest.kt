package com.example.charginganimation.ui.splashScreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.nativeads.AdManager
import app.prefs.PreferenceManager
import com.example.charginganimation.R
import com.example.charginganimation.start.StartScreens
import com.example.charginganimation.ui.dailogScreen.GdprDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {

    @After
    fun reset() {
        FirebaseRemoteConfig.publish(emptyMap())
        AdManager.instance = null
    }

    /** A first launch opens on the splash; Get started, once the ads are set up, leads to the language list. */
    @Test
    fun getStartedLeadsToTheLanguageList() {
        val app = StartScreens()
        assertEquals(R.id.splashFragment, app.destination)
        app.toLanguage()
        assertEquals(10, (app.view(R.id.rv_languages) as RecyclerView).adapter!!.itemCount)
    }

    /** In Russia the splash asks with the GDPR dialog; its Accept stores the consent the splash reads. */
    @Test
    fun gdprAcceptStoresTheConsent() {
        val app = StartScreens(mapOf("userinrussia" to "true"))
        val splash = app.screen as SplashFragment
        app.settle { splash.childFragmentManager.fragments.isNotEmpty() }
        val dialog = splash.childFragmentManager.fragments.single() as GdprDialogFragment
        assertFalse(PreferenceManager(app.activity).getBoolean("user_consent", false))
        dialog.dialog!!.findViewById<View>(R.id.accept_button)!!.performClick()
        app.settle()
        assertTrue(PreferenceManager(app.activity).getBoolean("user_consent", false))
        assertFalse(dialog.isAdded)
    }
}

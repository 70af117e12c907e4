package com.example.charginganimation.ui.onBoardViewPager

import androidx.viewpager2.widget.ViewPager2
import app.prefs.PreferenceManager
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.R
import com.example.charginganimation.start.StartScreens
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnBoardFragmentTest {

    private val backend = LocalBackend.start()

    @After
    fun reset() {
        backend.stop()
        FirebaseRemoteConfig.publish(emptyMap())
    }

    /**
     * Three pages, with no Yandex "Loading ad…" under them where Yandex is not set up; Next moves
     * a page on and the last shows Done, which stores first_time and leaves for the dashboard.
     */
    @Test
    fun nextMovesOnAndDoneLeavesForTheDashboard() {
        val app = StartScreens().toLanguage()
        app.tap(R.id.tv_done)
        assertEquals(R.id.onBaordFragment, app.destination)
        val pager = app.view(R.id.view_pager) as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        assertFalse(app.view(R.id.tv_loading_language_yandex).isShown)
        for (page in 1..2) {
            assertFalse(app.view(R.id.tv_done).isShown)
            app.tap(R.id.btn_got_it)
            assertEquals(page, pager.currentItem)
        }
        assertTrue(app.view(R.id.tv_done).isShown)
        app.tap(R.id.tv_done)
        assertTrue(PreferenceManager(app.activity).getBoolean("first_time", false))
        assertEquals(R.id.dashBoardBFragment, app.destination)
    }
}

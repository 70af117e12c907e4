/*
 * Reaches the personalisation screen through StartScreens as a later launch and picks the third
 * category, checking that the view model marks it chosen. It then checks where the tick leads for
 * a free user and, after the plan screen is popped, for a subscriber. One app instance serves both
 * taps.
 */
package com.example.charginganimation.ui.personalScreen

import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceManager
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.R
import com.example.charginganimation.start.StartScreens
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalisationFragmentTest {

    private val backend = LocalBackend.start()

    @After
    fun reset() {
        backend.stop()
        // Publishing an empty map clears the remote config values, so they do not carry into the
        // next test.
        FirebaseRemoteConfig.publish(emptyMap())
    }

    /** A later launch lists the categories; a tapped one stays chosen; the tick goes on to the plan, or to the dashboard for a subscriber. */
    @Test
    fun choiceStaysAndTheTickGoesOn() {
        val app = StartScreens()
        val prefs = PreferenceManager(app.activity)
        // Set before the language step, so that screen's Done treats this as a later launch and
        // routes to personalisation.
        prefs.putBoolean("first_time", true)
        app.toLanguage().tap(R.id.tv_done)
        assertEquals(R.id.personalisationFragment, app.destination)
        val list = app.view(R.id.rv_personal) as RecyclerView
        assertEquals(8, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        app.settle()
        val screen = app.screen as PersonalisationFragment
        // Index 2 in the view model's list matches the adapter position that was clicked.
        assertTrue(screen.viewModel.categories.value!![2].isSelected)

        app.tap(R.id.iv_tick_personal)
        assertEquals(R.id.planFragment, app.destination)
        app.navController.popBackStack()
        app.settle()
        // The subscriber marker is written between the two taps, so the tick has to read it at the
        // moment it is tapped.
        prefs.putString("SUBSCRIPTION_PLAN_MONTHLY", "monthly")
        app.tap(R.id.iv_tick_personal)
        assertEquals(R.id.dashBoardBFragment, app.destination)
    }
}

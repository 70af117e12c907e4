package app.prefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** A key never written reads as the text "null", which MainActivity takes for "no language chosen yet". */
    @Test
    fun missingStringReadsAsNullText() {
        assertEquals("null", PreferenceManager(context).getString("language_selected"))
    }

    /** Subscribed with a monthly or a yearly plan in "my_prefs", the file screens also read directly; not otherwise. */
    @Test
    fun premiumFollowsThePlanMarkers() {
        val file = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        assertFalse(PreferenceManager(context).isPremium())
        file.edit().putString("SUBSCRIPTION_PLAN_MONTHLY", "weekly").commit()
        assertFalse(PreferenceManager(context).isPremium())
        file.edit().putString("SUBSCRIPTION_PLAN_YEARLY", "charganimation_yearlysub").commit()
        assertTrue(PreferenceManager(context).isPremium())
        file.edit().clear().putString("SUBSCRIPTION_PLAN_MONTHLY", "monthly").commit()
        assertTrue(PreferenceManager(context).isPremium())
    }
}

/*
 * Tests DownloadAnimFragment, reached through MainActivity's navigation graph with three
 * arguments: the chosen model, a position and the full list. A backend server runs for each test;
 * model() builds each entry's file and thumbnail URLs from its url() and its size from the file
 * under stubs/api-server/data/media. Each test waits for the pager's adapter, clicks a row in the
 * pager's RecyclerView, then reads the started intent and the rows in the fragment's cacheDao.
 */
package com.example.charginganimation.ui.animationScreen.downloadAnimFragment

import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import animation.download.AnimationsAdapter
import apiserver.ApiServer
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadAnimFragmentTest {
    private lateinit var server: ApiServer

    /**
     * model() reads server.url(), so the server must start before any model is built.
     */
    @Before fun start() { server = LocalBackend.start() }
    @After fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Splits at the first '.': "anim-green.gif" gives filename "anim-green" and extension "gif";
     * fileSize is the stub's byte length as text, and File.length() gives 0 for a missing file.
     */
    private fun model(id: String, file: String, premium: Boolean) = AnimationsCategoryModel(
        _id = id, type = "Neon", filename = file.substringBefore('.'), extension = file.substringAfter('.'),
        premium = premium, fileSize = File("stubs/api-server/data/media/$file").length().toString(),
        file = server.url() + "media/" + file, thumbnail = server.url() + "media/thumb-teal.png"
    )

    /**
     * Up to 100 rounds of 50 ms, about 5 s; on timeout it just returns and the next assertion
     * fails.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) { if (check()) return; Thread.sleep(50); idle() }
    }

    /**
     * The pager shows the category's animations at the chosen one; tapping a free one
     * downloads it with progress, stores its row and opens it on the lock screen.
     */
    @Test
    fun downloadOpensTheLockScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // A free gif first and a premium mp4 second.
        val list = arrayListOf(model("anim-neon-1", "anim-green.gif", false), model("anim-neon-2", "clip-blue.mp4", true))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The model is list[0] but position is 1, and the assertions below expect the pager to
        // open at item 1.
        host.navController.navigate(R.id.downloadAnimFragment, Bundle().apply {
            putParcelable("animation_Data_key", list[0]); putInt("position", 1); putParcelableArrayList("animation_data_list", list)
        })
        idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as DownloadAnimFragment
        waitFor { fragment.binding?.viewPager?.adapter != null }
        val pager = fragment.binding!!.viewPager
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)

        // Jumps to page 0 with no smooth scroll; the pager's first child is the RecyclerView that
        // holds its pages, and its position 0 is page 0.
        pager.setCurrentItem(0, false); idle()
        val rows = pager.getChildAt(0) as RecyclerView
        val holder = rows.findViewHolderForAdapterPosition(0) as AnimationsAdapter.ItemHolder
        holder.binding.rootLayout.performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, started.component!!.className)
        val path = started.getStringExtra("anim")!!
        assertEquals("gif", started.getStringExtra("animation_extension"))
        // Both the extra's key and its expected value come from string resources.
        assertEquals(activity.getString(R.string.downloadactivity), started.getStringExtra(activity.getString(R.string.classname)))
        // The downloaded file must have the stub's length in bytes.
        assertEquals(File("stubs/api-server/data/media/anim-green.gif").length(), File(path).length())
        // single() fails on zero rows and on more than one, so exactly one download was stored.
        val row = fragment.myDataBase.cacheDao().getAllAnimations().single()
        assertEquals("anim-neon-1" to path, row.animationIds to row.animationPath)
        assertTrue(fragment.canOpen)
    }

    /** A premium animation, for a free user: the row does nothing; the rewarded ad's reward downloads it. */
    @Test
    fun premiumNeedsTheReward() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val list = arrayListOf(model("anim-neon-2", "clip-blue.mp4", true))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        host.navController.navigate(R.id.downloadAnimFragment, Bundle().apply {
            putParcelable("animation_Data_key", list[0]); putInt("position", 0); putParcelableArrayList("animation_data_list", list)
        })
        idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as DownloadAnimFragment
        waitFor { fragment.binding?.viewPager?.adapter != null }
        val rows = fragment.binding!!.viewPager.getChildAt(0) as RecyclerView
        val holder = rows.findViewHolderForAdapterPosition(0) as AnimationsAdapter.ItemHolder
        // For a premium animation and a free user the container is shown on the row.
        assertEquals(android.view.View.VISIBLE, holder.binding.container.visibility)

        holder.binding.rootLayout.performClick()
        // A fixed 300 ms for any background work, then idle; afterwards nothing may have started
        // and no row may have been stored.
        Thread.sleep(300); idle()
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        assertTrue(fragment.myDataBase.cacheDao().getAllAnimations().isEmpty())

        // Clicking the container follows the reward path, which must download the mp4 and store
        // its row.
        holder.binding.container.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("mp4", started.getStringExtra("animation_extension"))
        assertEquals("anim-neon-2", fragment.myDataBase.cacheDao().getAllAnimations().single().animationIds)
    }
}

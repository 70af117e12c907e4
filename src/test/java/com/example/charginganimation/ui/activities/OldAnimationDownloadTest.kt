package com.example.charginganimation.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.R
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The older version's download-and-preview: a tap in the animation list opens the download
 * screen, whose button downloads the file from the backend into Room and opens it on the lock
 * screen as a preview.
 */
@RunWith(RobolectricTestRunner::class)
class OldAnimationDownloadTest {

    private fun waitFor(check: () -> Boolean) {
        repeat(200) { if (check()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aTappedAnimationDownloadsIntoRoomAndOpensItsPreview() {
        val server = LocalBackend.start()
        try {
            val list = Robolectric.buildActivity(Animations::class.java, Intent().putExtra("anim", "Neon")).setup().get()
            // The list opens the download screen only while the screen's service switch is on.
            PreferenceManager.getDefaultSharedPreferences(list).edit()
                .putString(list.getString(R.string.service_check), "true").commit()
            val grid = list.findViewById<RecyclerView>(R.id.animRecycler)!!
            waitFor { grid.findViewHolderForAdapterPosition(0) != null }
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            val download = Robolectric.buildActivity(DownloadActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            // Past the button's double-tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            download.findViewById<View>(R.id.btn_download_animation)!!.performClick()
            waitFor { shadowOf(download).peekNextStartedActivity() != null }

            val row = download.db!!.userDao().getAllAnimations().single()
            assertEquals(listOf("anim-neon-1", "Neon", "gif"), listOf(row.animationIds, row.animationType, row.animationExtension))
            assertEquals(File("stubs/api-server/data/media/anim-green.gif").readBytes().toList(), File(row.animationPath!!).readBytes().toList())
            val preview = shadowOf(download).nextStartedActivity
            assertEquals(LockScreenActivity::class.java.name, preview.component!!.className)
            assertEquals(row.animationPath, preview.getStringExtra("anim"))
        } finally {
            server.stop()
        }
    }
}

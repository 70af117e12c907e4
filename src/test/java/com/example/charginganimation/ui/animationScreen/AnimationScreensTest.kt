package com.example.charginganimation.ui.animationScreen

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ads.AdHolder
import apiserver.ApiServer
import app.ads2.InterstitialAdManager
import app.animation.ItemViewHolder
import app.animation.ui.AnimationItemHolder
import app.cache.AnimationsDownloaded
import app.nativeads.AdManager
import app.wallpaper.download.WallpaperDownloadHolder
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import com.example.charginganimation.data.di.AppModule
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.categoryFragment.AnimationCategoryFragment
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment
import com.example.charginganimation.ui.downloadAnimationScreen.DownloadAnimationFragment
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The animation screens, reached through the app's navigation graph, the backend stand-in serving them. */
@RunWith(RobolectricTestRunner::class)
class AnimationScreensTest {
    private lateinit var backend: ApiServer
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    // A free user with banners on (as the splash's ad loader leaves them) and no interstitial
    // waiting from another test, so a tap goes straight on.
    @Before
    fun start() {
        AdHolder.instance = AdHolder().apply { active = true }
        AdManager.instance = null
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.isLoaded = false
        // A device has an ANDROID_ID, which the animation list's request is signed with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d0a7e3b6")
        backend = LocalBackend.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
    }

    @After
    fun stop() = backend.stop()

    // Lists load on other threads (OkHttp, Room) and post back to the main looper.
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun open(destination: Int, args: Bundle? = null): Fragment {
        nav.navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment!!
    }

    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!
    }

    /** The categories grid fills from the server; a tap opens the animation list with the category as "anim". */
    @Test
    fun aCategoryOpensItsAnimations() {
        val grid = (open(R.id.animationCategoryFragment) as AnimationCategoryFragment).binding!!.recyclerView
        idleUntil { grid.adapter != null }
        assertEquals(listOf("Neon", "Battery"), (0..1).map { (grid.row(it) as AnimationItemHolder).binding.labelView.text.toString() })

        grid.row(1).itemView.performClick()
        idleUntil { nav.currentDestination?.id == R.id.animationFragment }
        assertEquals(R.id.animationFragment, nav.currentDestination?.id)
        assertEquals("Battery", nav.currentBackStackEntry!!.arguments!!.getString("anim"))
    }

    /**
     * The category's animations from the server with the banner row a free user gets; the
     * premium one wears its badge until Room, read first, holds it as downloaded; a tap opens the
     * download pager at that animation, with the list the banner row has left.
     */
    @Test
    fun theListOpensTheDownloadPager() {
        lateinit var fragment: AnimationFragment
        fun rows(): RecyclerView {
            fragment = open(R.id.animationFragment, Bundle().apply { putString("anim", "Neon") }) as AnimationFragment
            idleUntil { fragment.binding?.recyclerView?.adapter?.itemCount == 3 }
            return fragment.binding!!.recyclerView
        }
        fun RecyclerView.badges() = (0..1).map { position ->
            val row = row(position) as ItemViewHolder
            idleUntil { row.itemView.hasOnClickListeners() }
            row.binding.badgeView.visibility
        }
        var list = rows()
        assertEquals(listOf(0, 0, 1), (0..2).map { list.adapter!!.getItemViewType(it) })
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), list.badges())

        list.row(1).itemView.performClick()
        idleUntil { nav.currentDestination?.id == R.id.downloadAnimFragment }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("anim-neon-2", args.getParcelable("animation_Data_key", AnimationsCategoryModel::class.java)!!._id)
        assertEquals(1, args.getInt("position"))
        assertEquals(listOf("anim-neon-1", "anim-neon-2"),
            args.getParcelableArrayList("animation_data_list", AnimationsCategoryModel::class.java)!!.map { it._id })

        fragment.viewModel.database.getDao().insertAllAnimations(AnimationsDownloaded(null, "anim-neon-2", "/files/clip.mp4", "Neon", "mp4"))
        list = rows()
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), list.badges())
    }

    /** The downloaded animations from Room; a row opens on the lock screen, its confirmed delete removes file and row. */
    @Test
    fun aDownloadedAnimationOpensAndDeletes() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "anim-green.gif")
        File("stubs/api-server/data/media/anim-green.gif").copyTo(file)
        val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
        db.getDao().insertAllAnimations(AnimationsDownloaded(null, "anim-neon-1", file.path, "Neon", "gif"))
        db.close()
        val fragment = open(R.id.downloadAnimationFragment) as DownloadAnimationFragment
        val grid = fragment.binding!!.recyclerView
        idleUntil { grid.adapter != null }
        assertEquals(1, grid.adapter!!.itemCount)

        while (shadowOf(activity).nextStartedActivity != null) Unit    // earlier ones
        grid.row(0).itemView.performClick()
        val shown = shadowOf(activity).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, shown.component!!.className)
        assertEquals(file.path to "gif", shown.getStringExtra("anim") to shown.getStringExtra("animation_extension"))

        (grid.row(0) as WallpaperDownloadHolder).binding.imageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { fragment.binding!!.titleText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding!!.titleText.visibility)
        assertFalse(file.exists())
        assertEquals(emptyList<AnimationsDownloaded>(), fragment.database.getDao().getAllAnimations())

        // The more-apps card opens the store and leaves the list where it is.
        fragment.binding!!.dataHolder.nativeAdLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        assertEquals(R.id.downloadAnimationFragment, nav.currentDestination!!.id)
    }
}

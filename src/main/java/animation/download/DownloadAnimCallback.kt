/*
 * Acts as a callback whose job depends on kind. Kind 0 navigates back from the download screen.
 * Any other kind takes a list of downloaded animations, adds them to the fragment's pendingItems
 * and sets up the pager. That setup builds a fresh AnimationsAdapter whose downloaded lookup is a
 * snapshot of pendingItems at that moment. It then gives the pager a margin-and-scale transformer
 * and, after layout, scrolls to the requested animation.
 */
package animation.download

import androidx.navigation.fragment.findNavController
import android.view.View
import app.cache.AnimationsDownloaded
import com.example.charginganimation.R
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import app.util.hide
import app.util.show

class DownloadAnimCallback(
    private val fragment: DownloadAnimFragment,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The argument is cast without checks. Kind 0 needs a View and other kinds need a non-null
     * list of AnimationsDownloaded; anything else makes the cast or !! throw.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as View
            // Leave the screen only while it is still the current destination
            if (fragment.isAdded) {
                val currentEntry = fragment.findNavController().currentBackStackEntry
                if (currentEntry != null && currentEntry.destination.id == R.id.downloadAnimFragment) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing) {
                        fragment.findNavController().navigateUp()
                    }
                }
            }
            Unit
        }

        else -> {
            (p1 as ArrayList<*>?)!!.forEach { element ->
                fragment.pendingItems.add(element as AnimationsDownloaded)
            }

            // The empty state depends only on animationList being null or empty, not on
            // pendingItems.
            if (fragment.animationList.isNullOrEmpty()) {
                fragment.binding?.emptyAnimation?.show()
                fragment.binding?.viewPager?.hide()
            } else {
                fragment.binding?.emptyAnimation?.hide()
                fragment.binding?.viewPager?.show()

                // If fragmentContext is null, no new adapter is built and the pager gets whatever
                // adapterForeViewPager already held.
                fragment.fragmentContext?.let { ctx ->
                    fragment.adapterForeViewPager = AnimationsAdapter(
                        ctx,
                        fragment.prefManager,
                        fragment.animationList,
                        fragment.pendingItems,
                        fragment,
                        fragment,
                        fragment,
                        fragment.headersForGlide,
                        fragment.requireActivity()
                    )
                }

                fragment.binding?.viewPager?.adapter = fragment.adapterForeViewPager
                // Keeping three pages off-screen with clipping off lets neighbouring pages show at
                // the sides, under the 50-pixel margin and ScalePageTransformer(0).
                fragment.binding?.viewPager?.offscreenPageLimit = 3
                fragment.binding?.viewPager?.clipToPadding = false
                fragment.binding?.viewPager?.clipChildren = false

                val compositePageTransformer = CompositePageTransformer()
                val marginPageTransformer = MarginPageTransformer(50)
                compositePageTransformer.addTransformer(marginPageTransformer)
                compositePageTransformer.addTransformer(ScalePageTransformer(0))

                fragment.binding?.viewPager?.setPageTransformer(compositePageTransformer)
                fragment.binding?.viewPager?.post {
                    // Opens at the chosen animation ("position"); while the pager shows ad pages,
                    // one sits after every five animations.
                    var position = fragment.arguments?.getInt("position", 0) ?: 0
                    val adapter = fragment.adapterForeViewPager
                    // For example, animation 7 becomes page 7 + 7 / 5 = 8, and the adapter maps
                    // page 8 back to 8 - 8 / 6 = 7.
                    if (adapter.shouldShowAdsLayoutA() || adapter.shouldShowAdsLayoutB()) position += position / 5
                    fragment.binding?.viewPager?.setCurrentItem(position, true)
                }
            }
            Unit
        }
    }
}

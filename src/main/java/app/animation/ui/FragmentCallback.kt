/*
 * Serves as a one-argument callback for an AnimationCategoryFragment, and kind picks what invoke
 * does. Kind 0 takes a list result and updates the fragment's grid and its status views. Any other
 * kind pops the navigation back stack. With a non-empty list it refills the fragment's items,
 * builds a MediaAdapter over that same list and attaches it with a two-column staggered layout. A
 * null or empty list only changes which of lottieView, imageView, textView and recyclerView are
 * visible. Every view change goes through the fragment's binding and is skipped while that binding
 * is null.
 */
package app.animation.ui

import androidx.navigation.fragment.findNavController
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.AppUtils
import com.bumptech.glide.load.model.Headers
import com.example.charginganimation.R
import com.example.charginganimation.ui.animationScreen.categoryFragment.AnimationCategoryFragment

/**
 * Implementing Function1 directly lets one instance be passed wherever an (Any?) -> Unit is
 * expected; the constructor fixes which branch every later invoke takes.
 */
class FragmentCallback : Function1<Any?, Unit> {

    /**
     * 0 selects the list handling; every other value selects the back navigation.
     */
    val kind: Int
    val fragment: AnimationCategoryFragment

    override operator fun invoke(p0: Any?): Unit {
        when (kind) {
            0 -> {
                // Null and empty are handled apart: null shows lottieView together with the
                // recycler, while an empty list shows textView and imageView and hides lottieView.
                val list = p0 as List<*>?
                val animationCategoryFragment: AnimationCategoryFragment =
                    fragment
                if (list == null) {
                    val binding = animationCategoryFragment.binding
                    if (binding != null) {
                        val categoryBinding = binding
                        AppUtils.show(categoryBinding.lottieView)
                        AppUtils.hide(categoryBinding.imageView)
                        AppUtils.hide(categoryBinding.textView)
                        AppUtils.show(categoryBinding.recyclerView)
                    }
                } else if (list.isNotEmpty()) {
                    // The list is cleared and refilled rather than replaced, and the adapter below
                    // receives this same list object, so the fragment and the adapter share one
                    // backing list.
                    animationCategoryFragment.items.clear()
                    animationCategoryFragment.items.addAll(
                        list as Collection<Any?>
                    )
                    // isOnline is passed as the adapter's showDelete flag. In mode 0 that flag
                    // only chooses between loading thumbnails through a GlideUrl carrying these
                    // headers and loading the plain model. Missing headers fall back to
                    // Headers.DEFAULT.
                    animationCategoryFragment.adapter =
                        MediaAdapter(
                            animationCategoryFragment.items,
                            animationCategoryFragment.headersForGlide ?: Headers.DEFAULT,
                            animationCategoryFragment.isOnline,
                            animationCategoryFragment
                        )
                    val layoutBinding = animationCategoryFragment.binding
                    if (layoutBinding != null) {
                        // Two spans with orientation 1, the library's VERTICAL value, give a
                        // two-column grid that scrolls vertically.
                        layoutBinding.recyclerView.setLayoutManager(
                            StaggeredGridLayoutManager(2, 1)
                        )
                    }
                    val adapterBinding = animationCategoryFragment.binding
                    if (adapterBinding != null) {
                        adapterBinding.recyclerView.setAdapter(animationCategoryFragment.adapter)
                    }
                    val categoryBinding2 = animationCategoryFragment.binding
                    // All three status views are hidden once data is shown; the recycler's own
                    // visibility is left as it was.
                    if (categoryBinding2 != null) {
                        AppUtils.hide(categoryBinding2.textView)
                        AppUtils.hide(categoryBinding2.imageView)
                        AppUtils.hide(categoryBinding2.lottieView)
                    }
                } else {
                    val categoryBinding3 = animationCategoryFragment.binding
                    if (categoryBinding3 != null) {
                        val categoryBinding4 = categoryBinding3
                        AppUtils.show(categoryBinding4.textView)
                        AppUtils.show(categoryBinding4.imageView)
                        AppUtils.hide(categoryBinding4.lottieView)
                    }
                }
            }

            else -> {
                // The cast throws ClassCastException if this kind is invoked with anything but a
                // View.
                val view = p0 as View
                val categoryFragment: AnimationCategoryFragment =
                    fragment
                // Each check guards popBackStack. findNavController needs an attached fragment,
                // the destination check stops a second pop once the screen has already changed,
                // and a finishing activity is left alone.
                if (categoryFragment.isAdded) {
                    val backStackEntry = categoryFragment.findNavController().currentBackStackEntry
                    if (backStackEntry != null) {
                        val navDestination = backStackEntry.destination
                        if (navDestination.id == R.id.animationCategoryFragment) {
                            val activity = categoryFragment.activity
                            if (activity != null && !activity.isFinishing) {
                                categoryFragment.findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }

    constructor(animationCategoryFragment: AnimationCategoryFragment, kind: Int) {
        this.kind = kind
        fragment = animationCategoryFragment
    }
}

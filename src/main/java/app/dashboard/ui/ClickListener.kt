/*
 * Routes taps on list rows to navigation, ads, selection toggling or sharing, with one callable
 * class: kind picks the behaviour and position picks the row or setting. Kinds 0 and 1 send a
 * MediaPreviewAdapter's fragment to downloaded animations or wallpapers, showing an ad first when
 * AppAdSettings.adsEnabled is set. Kind 3 toggles a PersonalisationItem and then calls a
 * no-argument listener. Every other kind reads position as a settings row of a SettingFragment.
 * invoke always returns Unit.
 */
package app.dashboard.ui

import androidx.navigation.fragment.findNavController
import app.config.AppAdSettings
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.cache.AnimationsDownloaded
import app.language.PersonalisationItem
import app.settings.actions.shareApp
import com.example.charginganimation.R
import com.example.charginganimation.ui.privacy.WebViewActivity
import com.example.charginganimation.ui.settingScreen.SettingFragment
import kotlinx.coroutines.launch

/**
 * One class backs several click handlers, chosen by kind. owner must be a MediaPreviewAdapter for
 * kinds 0 and 1, and a MultiViewAdapter otherwise. Any other owner throws
 * ClassCastException.
 */
class ClickListener(
    val position: Int,
    val kind: Int,
    val owner: Any?
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        when (kind) {
            // Does nothing unless the downloaded item at position has a path, and nothing when the
            // adapter has no fragment; the ad tag is Download_animations here and
            // Download_wallpaper in kind 1.
            0 -> {
                val self = owner as MediaPreviewAdapter
                if ((self.items[position] as AnimationsDownloaded).path != null) {
                    self.fragment?.let { fragment ->
                        if (AppAdSettings.adsEnabled) {
                            fragment.showAdThenDispatch("Download_animations", "")
                        } else {
                            fragment.navigateToDownloadAnimation()
                        }
                    }
                }
            }

            1 -> {
                val self = owner as MediaPreviewAdapter
                // Unlike kind 0, this kind checks no item and needs a fragment; it throws
                // NullPointerException when the adapter has none.
                val fragment = self.fragment!!
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Download_wallpaper", "")
                } else {
                    fragment.navigateToDownloadWallpaper()
                }
            }

            3 -> {
                val self = owner as MultiViewAdapter
                // items must be non-null here. notifyItemChanged asks for just this row to be
                // rebound so it redraws with the flipped isSelected. The listener, which must be a
                // no-argument function for this kind, is called afterwards.
                val item = self.items!![position] as PersonalisationItem
                item.isSelected = !item.isSelected
                self.notifyItemChanged(position)
                (self.listener as Function0<*>).invoke()
            }

            else -> {
                val self = owner as MultiViewAdapter
                // For these kinds the adapter's listener must be the SettingFragment itself.
                // Positions map to rows: 0 downloaded animations, 1 downloaded wallpapers, 2
                // language, 3 alarm, 4 privacy page, 5 share. Any other position does nothing.
                val fragment = self.listener as SettingFragment
                val pos = position

                when (pos) {
                    0 -> {
                        // findNavController needs an attached fragment. Because of the destination
                        // check, a second tap that arrives after the first navigation sees another
                        // destination and is ignored, instead of trying an action that is not
                        // defined there. The finishing check skips taps while the activity closes.
                        // Rows 1 to 4 repeat all three guards.
                        if (fragment.isAdded) {
                            val currentDestination = fragment.findNavController().currentBackStackEntry
                            if (currentDestination != null && currentDestination.destination.id == R.id.settingFragment) {
                                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                                    fragment.findNavController()
                                        .navigate(R.id.action_settingFragment_to_downloadAnimationFragment, null)
                                }
                            }
                        }
                    }

                    1 -> {
                        if (fragment.isAdded) {
                            val currentDestination = fragment.findNavController().currentBackStackEntry
                            if (currentDestination != null && currentDestination.destination.id == R.id.settingFragment) {
                                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                                    fragment.findNavController()
                                        .navigate(R.id.action_settingFragment_to_downloadWallpaperFragment, null)
                                }
                            }
                        }
                    }

                    2 -> {
                        if (fragment.isAdded) {
                            val currentDestination = fragment.findNavController().currentBackStackEntry
                            if (currentDestination != null && currentDestination.destination.id == R.id.settingFragment) {
                                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                                    fragment.findNavController()
                                        .navigate(R.id.action_settingFragment_to_languageFragment, null)
                                }
                            }
                        }
                    }

                    3 -> {
                        if (fragment.isAdded) {
                            val currentDestination = fragment.findNavController().currentBackStackEntry
                            if (currentDestination != null && currentDestination.destination.id == R.id.settingFragment) {
                                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                                    fragment.findNavController()
                                        .navigate(R.id.action_settingFragment_to_alarmFragment, null)
                                }
                            }
                        }
                    }

                    4 -> {
                        if (fragment.isAdded) {
                            val currentDestination = fragment.findNavController().currentBackStackEntry
                            if (currentDestination != null && currentDestination.destination.id == R.id.settingFragment) {
                                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                                    // The page address is passed to WebViewActivity under the
                                    // privacy_policy extra, and that activity opens it.
                                    val intent = Intent(fragment.requireContext(), WebViewActivity::class.java).apply {
                                        putExtra("privacy_policy", "https://www.apps.example/privacy")
                                    }
                                    fragment.startActivity(intent)
                                }
                            }
                        }
                    }

                    5 -> {
                        // This row has none of the guards. shareApp runs in the view lifecycle
                        // scope, so the coroutine is cancelled when the fragment's view is
                        // destroyed, and viewLifecycleOwner throws IllegalStateException when
                        // there is no view.
                        fragment.viewLifecycleOwner.lifecycleScope.launch { shareApp(fragment) }
                    }
                }
            }
        }
        return Unit
    }
}

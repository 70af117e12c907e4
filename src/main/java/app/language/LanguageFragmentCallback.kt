/*
 * Groups the language screen's callbacks, picking the behaviour by kind. Kind 0 renders a loaded
 * native ad into the overlay card and swaps the subtitle for the leading frame. Kind 1 navigates
 * up only while the screen is attached and still current. Kind 2 saves the chosen code, then
 * either runs the ad flow or moves on directly. Any other kind hides the title, the ad content and
 * the card.
 */
package app.language

import androidx.navigation.fragment.findNavController
import android.view.View
import android.widget.TextView
import app.config.AppAdSettings
import app.nativeads.YandexNativeAdHelper
import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.language.LanguageFragment
import com.google.android.material.card.MaterialCardView
import com.yandex.mobile.ads.nativeads.NativeAd
import nativead.NativeAdLayoutBinding

class LanguageFragmentCallback(
    val fragment: LanguageFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as NativeAd?)?.let {
                    YandexNativeAdHelper.renderInto(
                        fragment.binding?.overlay as MaterialCardView?,
                        it
                    )

                    fragment.binding?.let { AppUtils.hide(it.subtitleText as TextView) }
                    fragment.binding?.let { AppUtils.show(it.leadingFrame) }
                }
            }
            1 -> {
                if (fragment.isAdded) {
                    val backStackEntry =
                        fragment.findNavController().currentBackStackEntry
                    // Checking the destination keeps a late callback from popping whatever screen
                    // is now on top.
                    if (backStackEntry != null && backStackEntry.destination.id == R.id.languageFragment) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing) {
                            fragment.findNavController().navigateUp()
                        }
                    }
                }
            }
            2 -> {
                fragment.viewModel.markSelected(fragment.languageCode)
                fragment.prefManager.putString("language_selected", fragment.languageCode)
                if (AppAdSettings.isAdEnabled) {
                    // The "first_time" flag in "my_prefs" (default false) picks between two ad
                    // unit ids and is also passed on as its own argument. AdDismissCallback kind 2
                    // goes in as the callback.
                    fragment.activity?.let { activity ->
                        AppUtils.handleApplyButton(
                            activity,
                            fragment.prefManager,
                            if (fragment.prefManager.context.getSharedPreferences(
                                    "my_prefs",
                                    0
                                ).getBoolean("first_time", false)
                            ) "YOUR_FIRST_TIME_AD_UNIT_ID" else "YOUR_LANGUAGE_AD_UNIT_ID",
                            fragment.prefManager.context.getSharedPreferences(
                                "my_prefs",
                                0
                            ).getBoolean("first_time", false),
                            true,
                            AdDismissCallback(fragment, 2)
                        )
                    }
                } else {
                    // Without ads, navigation runs before saveLanguage.
                    fragment.navigateAfterLanguage()
                    fragment.saveLanguage()
                }
            }
            else -> {
                // A null binding skips all three steps.
                fragment.binding?.titleText?.visibility = View.GONE
                (fragment.binding?.contentBinding as NativeAdLayoutBinding?)?.root?.visibility = View.GONE
                fragment.binding?.cardView?.visibility = View.GONE
            }
        }
    }
}

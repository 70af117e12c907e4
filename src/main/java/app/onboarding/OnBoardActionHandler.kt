/*
 * Handles onboarding callbacks by mode. Mode 0 renders a loaded native ad, mode 1 logs the
 * next-button event and scrolls one page, and any other mode marks onboarding done and goes to the
 * dashboard.
 */
package app.onboarding

import androidx.lifecycle.lifecycleScope
import app.config.AppAdSettings
import app.nativeads.YandexNativeAdHelper
import app.util.AppUtils
import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment
import com.yandex.mobile.ads.nativeads.NativeAd
import kotlinx.coroutines.launch

class OnBoardActionHandler(
    val fragment: OnBoardFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null ad leaves the loading label and the ad view as they are.
                val ad = p1 as NativeAd?
                if (ad != null) {
                    YandexNativeAdHelper.renderInto(
                        fragment.binding?.nativeYandexContainer,
                        ad
                    )
                    // Each return leaves invoke if the binding is gone, so the ad view is shown
                    // only after the label was hidden.
                    AppUtils.hide(fragment.binding?.tvLoadingLanguageYandex ?: return)
                    AppUtils.show(fragment.binding?.adNativeYandex ?: return)
                }
            }
            1 -> {
                AppUtils.logEvent("onboarding_btn_next")
                fragment.lifecycleScope.launch {
                    autoScroll(fragment)
                }
            }
            else -> {
                // The flag is written before the branch, so it stays set even when the ad path
                // returns on a missing activity.
                fragment.prefManager.putBoolean("first_time", true)
                if (AppAdSettings.showOnboardingFinishAd) {
                    val activity = fragment.activity ?: return
                    AppUtils.handleApplyButton(
                        activity,
                        fragment.prefManager,
                        "YOUR_AD_UNIT_ID",
                        false,
                        false,
                        {
                            fragment.navigateToDashboard()
                        }
                    )
                } else {
                    fragment.navigateToDashboard()
                }
            }
        }
    }
}

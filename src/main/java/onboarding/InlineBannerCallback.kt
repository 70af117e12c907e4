package onboarding

import app.util.AppUtils
import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment

// The onboarding screen's inline banner: loaded (kind 0), its loading text goes; failed (kind 1),
// the banner's place goes.
class InlineBannerCallback(private val fragment: OnBoardFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.binding?.let { AppUtils.hide(it.tvLoadingInlineBanner) } else fragment.hideInlineBanner()
    }
}

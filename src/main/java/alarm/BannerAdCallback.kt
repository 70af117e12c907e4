package alarm

import android.view.View
import com.example.charginganimation.ui.alarmScreen.AlarmFragment

/**
 * The alarm screen's banner results: kind 0 (loaded) hides the loading text, any other kind
 * (failed) hides the banner card.
 */
class BannerAdCallback(val fragment: AlarmFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            fragment.binding?.subtitleText?.visibility = View.GONE
        } else {
            fragment.binding?.mediaView?.visibility = View.GONE
        }
    }
}

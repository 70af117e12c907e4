/*
 * Handles clicks on the alarm screen by kind. Any nonzero kind passes the fragment's context to
 * AppUtils.openPlayStore and does nothing when that context is null. Kind 0 pops the back stack,
 * but only when the fragment is attached, the alarm screen is the current destination, and the
 * activity exists and is not finishing.
 */
package app.alarm

import androidx.navigation.fragment.findNavController
import android.view.View
import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.alarmScreen.AlarmFragment

class AlarmViewClickHandler : Function1<View, Unit> {

    val fragment: AlarmFragment
    val kind: Int

    constructor(fragment: AlarmFragment, kind: Int) {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(it: View) {
        if (kind != 0) {
            fragment.fragmentContext?.let { AppUtils.openPlayStore(it) }
            return
        }

        val navigator = fragment
        if (!navigator.isAdded) return
        val hostForm = navigator.findNavController()
        if (hostForm.currentDestination?.id != R.id.alarmFragment) return
        val activity = navigator.activity
        if (activity == null || activity.isFinishing) return
        navigator.findNavController().popBackStack()
    }
}

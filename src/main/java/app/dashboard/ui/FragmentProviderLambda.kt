/*
 * Hands back the same DashBoardBFragment instance every time it is invoked as a () -> Fragment.
 */
package app.dashboard.ui

import androidx.fragment.app.Fragment
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment

class FragmentProviderLambda(private val fragment: DashBoardBFragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

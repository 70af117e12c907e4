package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

/**
 * View binding of activity_main (MainActivity): the root layout, the container that takes the
 * system bar insets, and the nav host.
 */
class AppOpenListener(
    val root: ConstraintLayout,
    val dynamicContainer: ConstraintLayout,
    val dynamic: FragmentContainerView
)

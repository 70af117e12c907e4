/*
 * Returns the same AnimationFragment on every call, for places that expect a function producing
 * it.
 */
package app.animation

import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment

class FragmentProvider(
    private val fragment: AnimationFragment,
    private val kind: Int
) : () -> AnimationFragment {

    override fun invoke(): AnimationFragment {
        return fragment
    }
}

/*
 * Supplies a static onboarding page. onCreateView inflates fragment_onboard_second, checks that
 * guideLineFirst, guideLineThird and image exist in that order, and returns the root.
 */
package com.example.charginganimation.ui.activities.onBoardViewPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.example.charginganimation.R

class SecondOnBoardFragment : Fragment() {

    /**
     * guideLineFirst is reused to hold the id currently being checked, so the exception names the
     * first missing view; for example, a missing image gives image's resource name. The layout is
     * inflated with no parent, and the root must be a ConstraintLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_onboard_second, null, false)
        var guideLineFirst = R.id.guideLineFirst
        if (ViewBindings.findChildViewById<Guideline>(view, guideLineFirst) != null) {
            guideLineFirst = R.id.guideLineThird
            if (ViewBindings.findChildViewById<Guideline>(view, guideLineFirst) != null) {
                guideLineFirst = R.id.image
                if (ViewBindings.findChildViewById<ImageView>(view, guideLineFirst) != null) {
                    return view as ConstraintLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(guideLineFirst)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}

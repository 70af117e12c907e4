/*
 * Inflates the third onboarding page and requires its two guidelines and its image before
 * returning the layout root to the pager. If one is missing, an exception names the first one
 * absent. onViewCreated does nothing beyond the base call.
 */
package com.example.charginganimation.ui.onBoardViewPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.util.AppUtils
import com.example.charginganimation.R

class ThirdOnBoardFragment : Fragment()
{

    override fun onCreateView(
        inflater : LayoutInflater ,
        container : ViewGroup? ,
        savedInstanceState : Bundle?
    ) : View
    {
        val view = inflater.inflate(R.layout.fragment_onboard_third , container , false)
        // Every required child view must be present in the inflated layout
        var missingId = R.id.guideLineFirst
        // The lookups run in a fixed order, guideLineFirst, then guideLineThird, then image, and
        // missingId always holds the id currently being checked.
        if ((AppUtils.findChildViewById(missingId , view) as Guideline?) != null)
        {
            missingId = R.id.guideLineThird
            if ((AppUtils.findChildViewById(missingId , view) as Guideline?) != null)
            {
                missingId = R.id.image
                if ((AppUtils.findChildViewById(missingId , view) as ImageView?) != null)
                {
                    // Returning the root requires it to be a ConstraintLayout; any other root type
                    // makes the cast throw ClassCastException.
                    return view as ConstraintLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view : View , savedInstanceState : Bundle?)
    {
        super.onViewCreated(view , savedInstanceState)

    }

}

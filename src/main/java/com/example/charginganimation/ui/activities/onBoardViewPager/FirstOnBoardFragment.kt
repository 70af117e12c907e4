/*
 * Shows the first onboarding page as a fragment whose view is inflated from its generated view
 * binding, with no further setup once the view exists.
 */
package com.example.charginganimation.ui.activities.onBoardViewPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.charginganimation.databinding.FragmentOnboardFirstBinding

class FirstOnBoardFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept local, so no reference outlives the view; it inflates through the
        // fragment's own layoutInflater rather than the passed inflater and without a parent
        // container.
        val binding = FragmentOnboardFirstBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

/*
 * Base fragment that, once its view exists, adds a BackPressHandler tied to the view lifecycle, so
 * the handler is dropped when the view is destroyed.
 */
package com.example.charginganimation.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.BackPressHandler

open class BaseFragment : Fragment(){
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressHandler(this, 0))

    }
}

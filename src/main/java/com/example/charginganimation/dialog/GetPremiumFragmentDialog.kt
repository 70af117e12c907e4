/*
 * Full-screen dialog that only the cancel button can close. The go-premium button opens
 * PurchaseActivity, and the cancel button dismisses the dialog.
 */
package com.example.charginganimation.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.example.charginganimation.databinding.PopDialogBinding
import com.example.charginganimation.ui.activities.PurchaseActivity
import javax.inject.Inject

class GetPremiumFragmentDialog @Inject constructor() : DialogFragment() {

    lateinit var binding: PopDialogBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the parameter. The binding must be
        // set here, because onViewCreated and the listeners use it.
        binding = PopDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The dialog window exists by this point. A ColorDrawable of 0 is fully transparent, so
        // only the layout's own drawing shows across the full-screen window.
        windowSets()
        // Back presses and outside taps then leave the dialog open, so cancelBtn is the way to
        // close it.
        setCancelable(false)
    }

    private fun setupListeners() {

        binding.goPremium.setOnClickListener {
            // Skipped when the fragment is detached. The dialog is not dismissed, so it is still
            // there on return from PurchaseActivity.
            activity?.let { it.startActivity(Intent(it, PurchaseActivity::class.java)) }
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun windowSets() {
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(0))
        getDialog()?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

}

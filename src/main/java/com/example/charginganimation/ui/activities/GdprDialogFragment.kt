/*
 * Shows a consent dialog that cannot be canceled and reports the user's choice to the hosting
 * context, which must implement CustomDialogListener. Accept stores consent in the default shared
 * preferences, notifies the listener and dismisses the dialog. About only notifies the listener
 * and leaves the dialog open.
 */
package com.example.charginganimation.ui.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.charginganimation.R
import com.google.android.material.button.MaterialButton

class GdprDialogFragment: DialogFragment() {

    private lateinit var listener: CustomDialogListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that lacks the interface fails here at attach time with a clear message, so
            // the click handlers can call the listener without checks.
            listener = context as CustomDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CustomDialogListener")
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val dialogView: View = inflater.inflate(R.layout.custom_dialog_layout, null)

        val acceptButton: MaterialButton = dialogView.findViewById(R.id.accept_button)
        val aboutButton: MaterialButton = dialogView.findViewById(R.id.about_button)
        val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title)
        val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message)

        dialogTitle.text = getString(R.string.gdpr_title)
        dialogMessage.text = getString(R.string.gdpr_message)

        acceptButton.setOnClickListener {
            // Preferences are written before the listener runs, so the host can already read the
            // stored consent when it reacts.
            onButtonClicked(requireContext(), true)
            listener.onAcceptClicked()
            dismiss()
        }

        aboutButton.setOnClickListener {
            listener.onAboutClicked()
        }

        // This is set on the fragment rather than the builder because DialogFragment controls the
        // dialog it shows; back presses and outside taps cannot dismiss it.
        isCancelable = false
        builder.setView(dialogView)

        return builder.create()
    }

    private fun onButtonClicked(context: Context,userConsent:Boolean) {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Both keys get the same value, and the only caller passes true.
        sharedPrefs.edit()
            .putBoolean("user_consent", userConsent)
            .putBoolean("dialog_shown", userConsent)
            .apply()
    }

    interface CustomDialogListener {
        fun onAcceptClicked()
        fun onAboutClicked()
    }
}

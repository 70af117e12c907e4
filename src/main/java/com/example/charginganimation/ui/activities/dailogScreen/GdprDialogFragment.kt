/*
 * A consent dialog that cannot be cancelled: it shows the GDPR title and message in a custom card
 * layout with two buttons. Each button reports its own string resource value to the hosting
 * context through CustomDialogListener. The listener is bound in onAttach, which runs before
 * onCreateDialog, so it is always set before any button can be tapped.
 */
package com.example.charginganimation.ui.activities.dailogScreen

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import clickUtils.setClickListener
import com.example.charginganimation.R
import com.google.android.material.button.MaterialButton
import dialogListener.CustomDialogListener

class GdprDialogFragment : DialogFragment() {

    /**
     * Holds the host context cast to CustomDialogListener; set in onAttach and read only inside
     * the button click handlers.
     */
    private lateinit var listener: CustomDialogListener

    /**
     * Requires the attaching context to implement CustomDialogListener. If it does not, the cast
     * failure is rethrown with a message naming that context, so a wrong host fails at attach time
     * rather than on the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as CustomDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CustomDialogListener")
        }
    }

    /**
     * Inflates the layout with no parent and looks up four required views. Any missing ID throws a
     * NullPointerException that names the resource, before the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.custom_dialog_layout, null)
        val clickMe = view.findViewById<MaterialButton>(R.id.about_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.about_button))
        val close: MaterialButton = view.findViewById<MaterialButton>(R.id.accept_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.accept_button))
        val msg = view.findViewById<TextView>(R.id.dialog_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_message))
        val title = view.findViewById<TextView>(R.id.dialog_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_title))
        // The inflated root must be a CardView; any other root type makes this cast throw
        // ClassCastException.
        val cardView = view as CardView
        title.text = getString(R.string.gdpr_title)
        msg.text = getString(R.string.gdpr_message)

        // The same string is used as the click label and as the value passed to the listener, so
        // the listener tells the two buttons apart only by these resource strings.
        close.setClickListener(getString(R.string.yandex_gdpr_btn_accept_clicked)) {
            listener.onDialogButtonClicked(getString(R.string.yandex_gdpr_btn_accept_clicked))
        }

        clickMe.setClickListener(getString(R.string.yandex_gdpr_btn_about_clicked)) {
            listener.onDialogButtonClicked(getString(R.string.yandex_gdpr_btn_about_clicked))
        }

        val builder = AlertDialog.Builder(context)
        builder.setView(cardView)
        // Back presses and outside taps do not close the dialog, and neither click handler
        // dismisses it here, so closing depends on the listener.
        isCancelable = false
        return builder.create()
    }
}

/*
 * Exit confirmation backed by a single Dialog created with the owning activity. alertDialogShow
 * sets the layout, shows it and wires the two labels: "no" just closes the dialog, while "yes"
 * finishes the whole task's activities. alertDialogDismiss closes it only when it is on screen.
 */
package com.example.charginganimation.ui.activities

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.example.charginganimation.R

class BackgroundDialog(private val activity: Activity) {

    val dialog: Dialog = Dialog(activity)

    fun alertDialogShow() {
        dialog.setContentView(R.layout.custom_exit_popup)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // These lookups only work after setContentView above, and the !! throws if the layout
        // lacks either id.
        val no = dialog.findViewById<TextView>(R.id.tv_label_no)!!
        val yes = dialog.findViewById<TextView>(R.id.tv_label_yes)!!
        no.setOnClickListener { dialog.dismiss() }
        yes.setOnClickListener {
            ActivityCompat.finishAffinity(activity)
            dialog.dismiss()
        }
    }

    /**
     * The isShowing check lets callers use this whatever the dialog's state, for example from
     * teardown code.
     */
    fun alertDialogDismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}

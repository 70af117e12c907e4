/*
 * Builds and shows a popup inside the Dialog kept in the fragment's adLoader holder, then wires
 * its two buttons. show() does nothing when adLoader is null. Otherwise it inflates the popup with
 * the holder's activity, checks each required child, stores the resulting AppOpenListener binding
 * in the holder's third slot, sizes and shows the dialog, and attaches click actions read back
 * from that slot. It inflates views and shows a dialog without switching dispatcher, so it must be
 * called on the main thread.
 */
package app.dashboard.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.actions.SkipClickAction
import cache.ActionDispatcher as SettingClickAction
import app.common.AppOpenListener
import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment
import com.google.android.material.card.MaterialCardView

class NotificationPopupCoroutine(private val fragment: DashBoardBFragment, private val context: Context) {

    suspend fun show() {
        // A null adLoader ends the call quietly, with no dialog and no exception.
        val holder = fragment.adLoader ?: return
        // The constructor context is kept for the settings action, while inflation uses the
        // activity from the holder.
        val nativeContext = context
        val activity: Context = holder.first as FragmentActivity
        // Inflated with no parent, since the dialog becomes its container through setContentView.
        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.custom_natification_popup, null, false)
        // Every required child is looked up in turn; the id that is missing is reported below
        var missingId = R.id.iv_lock_icon
        // The lock icon, the scroll view and both text views are only checked for presence; just
        // the two cards are kept.
        if (AppUtils.findChildViewById(missingId, inflate) as ImageView? != null) {
            missingId = R.id.mcv_setting_btn
            val settingButton = AppUtils.findChildViewById(missingId, inflate) as MaterialCardView?
            if (settingButton != null) {
                missingId = R.id.mcv_setting_skip
                val skipButton = AppUtils.findChildViewById(missingId, inflate) as MaterialCardView?
                if (skipButton != null) {
                    missingId = R.id.sc_view_main
                    if (AppUtils.findChildViewById(missingId, inflate) as ScrollView? != null) {
                        missingId = R.id.tv_dis_exit
                        if (AppUtils.findChildViewById(missingId, inflate) as TextView? != null) {
                            missingId = R.id.tv_permission_txt
                            if (AppUtils.findChildViewById(missingId, inflate) as TextView? != null) {
                                val layout = inflate as ConstraintLayout
                                // Stored in the holder, and the click wiring below reads this same
                                // binding back from holder.third.
                                holder.third = AppOpenListener(layout, settingButton, skipButton, 23)
                                val dialog = holder.second as Dialog
                                dialog.setContentView(layout)

                                // The dialog is 90% of the screen width, truncated by toInt. For
                                // example, a 1080 px wide display gives 972 px.
                                val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                                dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                                // Color 0 is fully transparent, so only the inflated layout shows,
                                // not the window's default background.
                                dialog.window?.setBackgroundDrawable(ColorDrawable(0))

                                // Clicks are attached after show(); both read holder.third, which
                                // was set just above.
                                dialog.show()

                                (holder.third as AppOpenListener?)?.let {
                                    // The settings card gets the constructor context, while the
                                    // skip card gets only the holder.
                                    AppUtils.setClickAction(
                                        it.first as MaterialCardView,
                                        "notification_setting_click",
                                        SettingClickAction(9, holder, nativeContext)
                                    )
                                }
                                (holder.third as AppOpenListener?)?.let {
                                    AppUtils.setClickAction(
                                        it.second as MaterialCardView,
                                        "notification_skip_click",
                                        SkipClickAction(holder, 6)
                                    )
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; missingId names the first child that was not found.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }


}

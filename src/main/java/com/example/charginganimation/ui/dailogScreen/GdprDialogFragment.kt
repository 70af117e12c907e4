/*
 * Shows a consent dialog that cannot be cancelled, built from a card layout with an accept button
 * and an about button. Accept records app-open and consent flags, and where they go depends on
 * whether the splash screen's app-open load has finished and the feature is enabled. It then calls
 * back the SplashFragment held in splashFragment and dismisses the dialog, so the caller must set
 * that field before showing the dialog for the callback to run.
 */
package com.example.charginganimation.ui.dailogScreen

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import com.example.charginganimation.R
import com.example.charginganimation.ui.privacy.WebViewActivity
import com.example.charginganimation.ui.splashScreen.SplashFragment
import com.google.android.material.button.MaterialButton
import app.util.AppUtils

class GdprDialogFragment : DialogFragment() {

    var splashFragment: SplashFragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewCard = layoutInflater.inflate(R.layout.custom_dialog_layout, null, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + viewCard.resources.getResourceName(id))

        val aboutButton: MaterialButton = AppUtils.findChildViewById(R.id.about_button, viewCard) as MaterialButton? ?: missingView(R.id.about_button)
        val acceptButton: MaterialButton = AppUtils.findChildViewById(R.id.accept_button, viewCard) as MaterialButton? ?: missingView(R.id.accept_button)
        val message: TextView = AppUtils.findChildViewById(R.id.dialog_message, viewCard) as TextView? ?: missingView(R.id.dialog_message)
        val title: TextView = AppUtils.findChildViewById(R.id.dialog_title, viewCard) as TextView? ?: missingView(R.id.dialog_title)
        val cardView = viewCard as CardView

        title.text = getString(R.string.gdpr_title)
        message.text = getString(R.string.gdpr_message)

        AppUtils.setClickAction(
            acceptButton,
            "yandex_gdpr_btn_accept_clicked"){
            getActivity()?.let {
                AppOpenFeature.setArgPref(appOpen = true, context = it)

                // If the app-open load has not finished, or the feature is disabled, the click is
                // recorded in StartLoader; only when both conditions hold are the two GDPRConfig
                // flags set instead.
                if (!SplashFragment.appOpenLoadComplete){
                    StartLoader.setGdprClick(true)
                } else if (!AppOpenFeature.isAppOpenFeatureEnable()){
                    StartLoader.setGdprClick(true)
                }else{
                    GDPRConfig.setIsGDPRClicked(true)
                    GDPRConfig.setIsGPDRI(true)
                }
            }
            // Runs even when the fragment has no activity, so the request flag is set on every
            // accept.
            GDPRConfig.setIsRequest(true)
            splashFragment?.checkYandexCMP()
            dismiss()
        }

        AppUtils.setClickAction(
            aboutButton,
            "yandex_gdpr_btn_about_clicked"){
            openPrivacyPolicy()
        }


        val builder = AlertDialog.Builder(context).apply {
            setView(cardView)
        }
        // Back presses and outside taps do not close the dialog; the accept handler's dismiss is
        // the only dismiss call in this class.
        isCancelable = false
        return builder.create()
    }

    // About: Yandex's terms, in the app's web page screen.
    fun openPrivacyPolicy() {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The page address is passed to WebViewActivity under the privacy_policy extra key.
        intent.putExtra("privacy_policy", "https://yandex.com/legal/audience_tos_ch/")
        startActivity(intent)
    }
}

/*
 * Empty fragment that only holds the consent and dialog-shown key names.
 */
package com.example.charginganimation.ui.activities

import androidx.fragment.app.Fragment

class SettingsFragment : Fragment() {
    companion object {
        const val USER_CONSENT_KEY = "user_consent"
        const val DIALOG_SHOWN_KEY = "dialog_shown"
    }


}

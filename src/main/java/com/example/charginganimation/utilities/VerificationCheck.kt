/*
 * Reports whether the package manager names one of two store packages as this app's installer. An
 * unknown or null installer gives false.
 */
package com.example.charginganimation.utilities

import android.content.Context

import java.util.ArrayList

object VerificationCheck {
    fun playstoreAppVerfication(context: Context): Boolean {
        val packName: MutableList<String> = ArrayList()
        packName.add("com.android.vending")
        packName.add("com.google.android.feedback")

        val installStore = context.packageManager.getInstallerPackageName(context.packageName)

        // A list with valid installers package name
        val validInstallers: List<String> = ArrayList(packName)

        return installStore != null && validInstallers.contains(installStore)
    }
}

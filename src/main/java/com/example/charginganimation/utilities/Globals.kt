/*
 * Holds shared constants; RESTART_INTENT is the package-name string.
 */
package com.example.charginganimation.utilities

object Globals {

    const val RESTART_INTENT = "com.example.charginganimation"

}

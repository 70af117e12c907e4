/*
 * Declares a callback that reports whether setting a wallpaper succeeded.
 */
package com.example.charginganimation.ui.activities

interface WallpaperSetCallback {
    fun onWallpaperSet(success: Boolean)
}

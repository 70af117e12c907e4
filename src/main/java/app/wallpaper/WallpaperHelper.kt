package app.wallpaper

import android.content.Context

/**
 * What WallpaperSetter needs from its caller: a context for the wallpaper manager and its toasts,
 * and the signature and timestamp that an image request sends.
 */
class WallpaperHelper(val context: Context, val authHeaders: Pair<String, String>)

/*
 * Pairs a wallpaper's name with its image resource id.
 */
package app.language

data class WallpaperLiveItem(val wallpaperName: String, val wallpaperImage: Int)

package com.bumptech.glide

/**
 * Not Glide: the app's globals, under the name its files use.
 */
object g_2 {
    // Subscribed (premium) user; each screen sets it from the subscription markers.
    @JvmField var n: Boolean = false
    // Alarm tone picked in the ringtone picker, as a URI string ("" = default ringtone).
    @JvmField var alarmToneUri: String = ""
    // Path of the wallpaper set as live wallpaper.
    @JvmField var liveWallpaperPath: String = ""
    // Chosen animation category.
    @JvmField var animationCategory: String = ""
    // Chosen animation: type, thumbnail and file size.
    @JvmField var animationType: String = ""
    @JvmField var animationThumbnail: String = ""
    @JvmField var animationFileSize: String = ""
    // Wallpaper category tab: 0 live, 1 panorama, 2 static.
    @JvmField var wallpaperCategoryTab: Int = 0
    // Position of the clicked animation in its list (-1 = none).
    @JvmField var animationPosition: Int = -1
    // Wallpaper tab and position of the clicked wallpaper.
    @JvmField var wallpaperTab: Int = 0
    @JvmField var wallpaperPosition: Int = 0
}

package com.bumptech.glide

/**
 * Not Glide: the app's globals, under the name its files use.
 */
object g_2 {
    // Subscribed (premium) user; each screen sets it from the subscription markers.
    @JvmField var n: Boolean = false
    // Alarm tone picked in the ringtone picker, as a URI string ("" = default ringtone).
    @JvmField var m: String = ""
    // Path of the wallpaper set as live wallpaper.
    @JvmField var d: String = ""
    // Chosen animation category.
    @JvmField var e: String = ""
    // Chosen animation: type, thumbnail and file size.
    @JvmField var f: String = ""
    @JvmField var g: String = ""
    @JvmField var j: String = ""
    // Wallpaper category tab: 0 live, 1 panorama, 2 static.
    @JvmField var h: Int = 0
    // Position of the clicked animation in its list (-1 = none).
    @JvmField var i: Int = -1
    // Wallpaper tab and position of the clicked wallpaper.
    @JvmField var k: Int = 0
    @JvmField var l: Int = 0
}

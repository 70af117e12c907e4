/*
 * Shared compile-time constants and two mutable globals for the app: Play Store subscription URL
 * pieces, subscription product ids, key strings, plan names and numeric codes. The const values
 * are inlined at each use site. WALLPAPER_URL and ANIMATION_PATH_CATEGORY are the only writable
 * members, so they are process-wide state that any caller can read or overwrite.
 */
package com.example.charginganimation.ui.activities

object AppConstant {
    /**
     * PACKAGE starts with '?' and SKU with '&', so in a URL built on PLAY_STORE the package
     * fragment must come before the sku fragment for the query to be well formed.
     */
    const val SKU: String = "&sku="
    const val PACKAGE: String = "?package="
    /**
     * Base address of the Play Store subscriptions page, to which the PACKAGE and SKU fragments
     * can be appended.
     */
    const val PLAY_STORE: String = "http://play.google.com/store/account/subscriptions"
    const val CATEGORY: String = "Category"
    const val MONTHLY: String = "monthly"
    const val YEAR: String = "year"
    /**
     * Plan names, kept apart from the MONTHLY and YEAR strings and from the product ids below.
     */
    const val SUBSCRIPTION_PLAN_MONTHLY: String = "SUBSCRIPTION_PLAN_MONTHLY"
    const val SUBSCRIPTION_PLAN_YEARLY: String = "SUBSCRIPTION_PLAN_YEARLY"
    const val MONTHLY_SUBSCRIPTION:String = "charganimation_monthlysub" //Product_id
    const val YEARLY_SUBSCRIPTION:String = "charganimation_yearlysub" //Product_id

    const val WALLPAPER_DATA_KEY = "Wallpaper_Data_key"
    const val WALLPAPER_SCREEN = "Wallpaper_Screen"
    const val ANIM_SERVICE = "anim_service"
    const val ALARM_SERVICE = "alarm_service"
    const val SET_ALARM = "set_alarm"
    const val SET_ANIMATION = "set_animation"
    const val CURRENT_VIEW = "current_view"

    const val FIRST_TIME_SKIP_KEY = "first_time_skip"
    const val FIRST_TIME_START_NAVIGATION = "first_time_nav"
    const val FIRST_TIME_START_KEY = "first_time"
    const val DOWNLOAD_WALLPAPER_SCREEN = "Download_Wallpaper_Screen"
    const val IMAGE_WALLPAPER_FILES = "Images_Wallpaper_Files"
    const val LIVE_WALLPAPER_FILES = "live_Wallpaper_Files"

    const val ANIM_BUTTON_SUBSCRIBED = "anim_button_subscribed"
    const val batteryInfo_button_subscribed = "batteryInfo_button_subscribed"
    const val deviceInfo_button_subscribed = "deviceInfo_button_subscribed"
    const val deviceInfo_button_ads_show_called = "deviceInfo_button_ads_show_called"

    const val USER_ENTERED_MAIN_ACTIVITY = "User_Entered_MainActivity"
    const val SET_WALLPAPER_SCREEN = "Set_Wallpaper_Screen"
    const val DOWNLOAD_PROGRESS = 100
    const val WallpaperSetRequestCode = 123

    const val CURRENT_TAB = "current_tab"
    /**
     * Unlike the consts, these vars start empty, hold values only in memory for the life of the
     * process and are read and written without synchronization.
     */
    var WALLPAPER_URL = ""
    var ANIMATION_PATH_CATEGORY = ""
    const val ANIMATIONS_DOWNLOADED: String = "AnimationsDownloaded"
    const val WALLPAPER_THUMBNAIL: String = "WallpaperThumbNail"
    const val ANIMATIONS_DATA_KEY: String = "animation_Data_key"
    const val WALLPAPER_PATH: String = "wallpaperPath"
    const val IMAGE_WALLPAPER_JPEG: String = "jpeg"
    const val IMAGE_WALLPAPER_PNG: String = "png"
    const val WALLPAPER_EXTENSION: String = "wallpaperExtension"
    const val WALLPAPER_LIST_FRAGMENT: String = "wallpaper_list_fragment"
    const val ANIMATION_ICON: String = "animation_icon"
    const val ANIMATION_PATH: String = "anim"
    const val PRIVACY_POLICY: String = "privacy_policy"
    const val DOWNLOADED_PATH: String = "downloaded_path"


    const val API_KEY: String = "YOUR_API_KEY"
    const val AUTHORIZATION_HEADER: String = "api-key"


    const val APP_METRIC_API_KEY: String = "YOUR_APP_METRICA_API_KEY"
    const val MORE_SCREEN: String = "more_screen"

}

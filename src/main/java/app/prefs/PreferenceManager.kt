package app.prefs

import android.content.Context

/**
 * The app's settings, kept in the SharedPreferences file "my_prefs", which some screens also read
 * directly.
 */
class PreferenceManager(val context: Context) {

    private val prefs = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)

    // A missing key gives the text "null", which callers compare against.
    fun getString(key: String): String = prefs.getString(key, null).toString()

    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun getStringOrDefault(key: String, defaultValue: String): String = getString(key, defaultValue)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    // The animation the lock screen plays: the one saved from its "anim" extra.
    fun getLockScreenAnimation(): String = getString("animation_icon", "")

    // Subscribed while a monthly or a yearly plan is recorded.
    fun isPremium(): Boolean =
        getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly") ||
            getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")
}

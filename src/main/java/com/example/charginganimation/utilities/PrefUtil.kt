package com.example.charginganimation.utilities

import android.content.Context
import android.content.SharedPreferences

/**
 * The older screens' settings, in the same SharedPreferences file ("my_prefs") as the current
 * app's PreferenceManager, so both see the same subscription markers. Activities create it as a
 * field, before they have a context, so the file is opened on first use.
 */
open class PrefUtil(private val context: Context) {
    protected val prefs: SharedPreferences by lazy { context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE) }

    // A missing key gives "".
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun setString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun setBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

package com.example.charginganimation.ui.activities

import android.content.Context
import com.example.charginganimation.utilities.PrefUtil

/** The alarm and animation switches and the applied animation, in the older screens' settings file. */
class PrefUtil2(context: Context) : PrefUtil(context) {
    fun getBoolAlarm(key: String, defaultValue: Boolean): Boolean = getBool(key, defaultValue)
    fun setBoolAlarm(key: String, value: Boolean) = setBool(key, value)
    fun getBoolAnimation(key: String, defaultValue: Boolean): Boolean = getBool(key, defaultValue)
    fun setBoolAnimation(key: String, value: Boolean) = setBool(key, value)
}

package com.example.charginganimation.ui.activities

import android.content.Context
import com.example.charginganimation.utilities.PrefUtil

/** The service flags and the alarm tone, in the older screens' settings file. */
class PrefUtils(context: Context) : PrefUtil(context)

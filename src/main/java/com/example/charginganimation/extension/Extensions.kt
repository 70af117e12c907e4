package com.example.charginganimation.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.example.charginganimation.new_google_ads_implementation.yandexads.InterstitialYandex
import com.example.charginganimation.new_google_ads_implementation.yandexads.YandexAdsManager
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.SafeClickListener
import com.google.android.material.snackbar.Snackbar
import com.yandex.mobile.ads.common.YandexAds
import java.util.Locale

// The older screens' view and context helpers (hide/show, capitalizeFirstLetter and
// isInternetAvailable are app.util's).

fun View.showSnackBar(message: String, duration: Int) {
    Snackbar.make(this, message, duration).show()
}

fun Activity.showSnackBar(view: View, message: String, duration: Int) = view.showSnackBar(message, duration)

// Does nothing while the fragment has no view.
fun Fragment.showSnackBar(view: View?, message: String, duration: Int = Snackbar.LENGTH_SHORT) {
    view?.showSnackBar(message, duration)
}

// Like setOnClickListener, but a tap within a second of the last one is ignored.
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

// The user's country as an upper-case ISO code: the SIM's, else the network's, else the locale's.
fun Context.getUserCountry(): String {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val country = telephony?.simCountryIso?.takeIf { it.length == 2 }
        ?: telephony?.networkCountryIso?.takeIf { it.length == 2 }
        ?: resources.configuration.locales[0].country
    return country.uppercase(Locale.US)
}

fun hasNotificationPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

// Starts the Yandex ad SDK; once it is ready the older screens use Yandex ads, and a
// non-subscriber's first interstitial is loaded.
fun yandexAds(prefUtil: PrefUtil, activity: FragmentActivity, fragmentManager: FragmentManager) {
    YandexAds.initialize(activity) {
        YandexAdsManager.getInstance().isYandexInitializer = true
        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY") != "monthly" && prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY") != "year") {
            InterstitialYandex.loadInterstitialAdYan(activity)
        }
    }
}

package com.example.charginganimation.new_google_ads_implementation

/** The older screens' ad unit ids (placeholders, as elsewhere in the app). */
object AdIds {
    fun admobInterstitialIdHome(): String = "ca-app-pub-0000000000000000/0000000000"
    const val admobBannerId = "ca-app-pub-0000000000000000/0000000000"
    const val yandexBannerId = "R-M-XXXXXXX-X"
    const val yandexInterstitialId = "R-M-XXXXXXX-X"
}

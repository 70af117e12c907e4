package com.example.charginganimation.ui.activities

/** The pages and the storage folder the older screens open. */
object AppUrl {
    const val privacy_policy = "https://app.example/privacy-policy-home/"
    const val privacy_policy_yandex = "https://yandex.com/legal/audience_tos_ch/"
    const val privacy_payment = "https://app.example/privacy-policy-home/"
    const val payment_urls = "https://app.example/terms-of-use/"
    // Where the storage listing's files are read from: the storage folder's public part.
    val aws_path = "file://" + System.getProperty("java.io.tmpdir") + "/amplify-storage/public/"
}

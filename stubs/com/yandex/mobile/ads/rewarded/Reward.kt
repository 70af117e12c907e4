// Stand-in for Yandex Mobile Ads' rewarded-ad reward (com.yandex.mobile.ads.rewarded.Reward).
package com.yandex.mobile.ads.rewarded

interface Reward {
    val amount: Int
    val type: String
}

/*
 * Turns each paid-revenue callback from a MAX ad into one analytics event sent through
 * AppUtils.logEventWithParams. The kind value is fixed at construction and chooses only the event
 * name. The even kinds 14 through 28 send "ad_impression". The odd kinds 13 through 27, and any
 * value outside 13..28, send "ad_impression_max". Every branch sends the same five parameters, and
 * a chained listener's work always happens before this listener logs.
 */
package app.ads

import app.util.AppUtils

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * The revenue listener of the app's MAX ads: kind picks the event it logs. A loader that logs both
 * events passes the other listener as next, which hears each revenue first (a MAX ad keeps one
 * revenue listener). The other roles this class once had were library code that no app code used.
 */
class DispatchListener(val kind: Int, private val next: MaxAdRevenueListener? = null) :
    MaxAdRevenueListener {
    /**
     * The MAX SDK calls this for each revenue report on an ad this listener is attached to. It
     * returns nothing and changes no fields, so one instance can serve many ads.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        // The chained listener runs first and synchronously. If it throws, the exception leaves
        // this method before anything is logged here, so this event is lost too. When next is
        // null, the safe call skips it.
        next?.onAdRevenuePaid(ad)
        // Only the event name depends on kind. Kind 20 is even and in range, so it logs
        // "ad_impression". Kind 21 logs "ad_impression_max". Kind 7 or 40 matches no branch, falls
        // to else, and also logs "ad_impression_max".
        when (kind) {
            // This is the first of the odd kinds, which all log "ad_impression_max". The revenue
            // goes out unchanged with the currency fixed at "USD", so a report of 0.0015 is sent
            // as value 0.0015.
            13 -> {
                val value = ad.revenue

                // A new map is built on each callback. A null placement becomes "unknown", so the
                // map never holds a null value. The ad unit id and network name are copied from
                // the ad unchanged.
                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // This is the first even kind. It matches kind 13 in every parameter and differs only
            // in the event name "ad_impression".
            14 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // This odd kind has the same name and parameters as kind 13. The same holds for kinds
            // 17 through 27.
            15 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // This even kind has the same name and parameters as kind 14.
            16 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 17 logs "ad_impression_max" with the same map as kind 13.
            17 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 18 logs "ad_impression" with the same map as kind 14.
            18 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 19 follows the odd pattern: "ad_impression_max".
            19 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 20 follows the even pattern: "ad_impression".
            20 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 21 follows the odd pattern, so it logs the same event as the else branch.
            21 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 22 follows the even pattern: "ad_impression".
            22 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 23 follows the odd pattern: "ad_impression_max".
            23 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 24 follows the even pattern: "ad_impression".
            24 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 25 follows the odd pattern: "ad_impression_max".
            25 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 26 follows the even pattern: "ad_impression".
            26 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 27 is the last odd kind with a branch of its own. Any higher odd value goes to
            // else and logs the same event name.
            27 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            // Kind 28 is the highest kind that logs "ad_impression". Any even kind above 28 or
            // below 14 goes to else and logs "ad_impression_max" instead.
            28 -> {
                val value = ad.revenue

                AppUtils.logEventWithParams(
                    "ad_impression",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
            else -> {
                // Any kind without a branch of its own lands here and logs as "ad_impression_max".
                val value = ad.revenue

                // The parameters match every other branch, so a kind that falls through here gives
                // the same data as a listed odd kind.
                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    mapOf(
                        Pair("value", value),
                        Pair("currency", "USD"),
                        Pair("ad_unit_id", ad.adUnitId),
                        Pair("ad_network", ad.networkName),
                        Pair("placement", ad.placement ?: "unknown")
                    )
                )
            }
        }
    }
}

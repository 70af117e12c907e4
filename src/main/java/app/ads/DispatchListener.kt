package app.ads

import media.Tracks
import media.TaskResult

import components.SessionDependency

import viewcompat.CompatBuilder
import viewcompat.Consumer

import extractor.MediaExtractor

import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.yandex.div.internal.widget.tabs.DynamicCardHeightCalculator
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory
import com.yandex.div.internal.widget.tabs.MaxCardHeightCalculator
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout

import core.KeyValue

import app.util.AppUtils
import app.util.CollectionUtilsKt

import app.dispatch.Pair

import collect.ExtractorDefaults
import collect.Lists

import holder.Holder

import graphics.Insets

import adrevenue.AdValues

import datasource.DataSourceProvider

import listeners.ResultListener

import provider.Provider

/**
 * One class serves many unrelated callbacks, and kind picks the behaviour of each one. Each
 * instance is meant for a single role, so the kind passed in must match the interface it is
 * registered under. Unlisted kinds fall into each method's else branch rather than failing.
 */
class DispatchListener(val kind: Int) :
    OnFailureListener,
    ResultListener,
    DataSourceProvider,
    Provider,
    HeightCalculatorFactory,
    Consumer,
    MaxAdRevenueListener {
    /**
     * The value is read and dropped. The cast is the only effect, and it throws ClassCastException
     * on anything but a TaskResult.
     */
    override fun accept(obj: Any?) {
        (obj as TaskResult).value
    }

    /**
     * Every kind not listed below takes the else branch and must receive a Pair. Any other
     * argument throws ClassCastException.
     */
    override fun apply(obj: Any?): Any? {
        return when (kind) {
            4 -> {
                val extractor = obj as MediaExtractor

                // Only the runtime class's simple name is returned, so two extractors of the same
                // class give equal results.
                extractor.javaClass.simpleName
            }
            5 -> {
                val tracks = obj as Tracks

                // The mapping is done by a DispatchListener of kind 7, so each group is replaced
                // by its Holder's value before copyOf runs.
                val supportedGroups = Lists.transform(tracks.trackGroups.groups, DispatchListener(7))
                // The transformed groups go through copyOf before they are returned. Callers get
                // that result, not the transform output.
                ExtractorDefaults.copyOf(supportedGroups)
            }
            7 -> {
                (obj as Holder<*>).value
            }
            11 -> {
                val pair = obj as Pair<*, *>
                // Kind 11 is the only kind that returns the first element. Every other kind falls
                // through to second below.
                pair.first
            }
            else -> {
                val pair = obj as Pair<*, *>
                pair.second
            }
        }
    }

    /**
     * Kind 2 selects b. Every other kind, including ones meant for other callbacks, selects a.
     */
    override fun createComponent(d: SessionDependency): Any {
        return when (kind) {
            2 -> FirebaseSessionsRegistrar.b(d)
            else -> FirebaseSessionsRegistrar.a(d)
        }
    }

    /**
     * Kind 8 sizes cards dynamically. Every other kind uses the max-height calculator.
     */
    override fun getCardHeightCalculator(
        container: ViewGroup,
        measureTabHeight: HeightCalculatorFactory.MeasureTabHeightFn,
        getTabCount: HeightCalculatorFactory.GetTabCountFn
    ): ViewPagerFixedSizeLayout.HeightCalculator {
        return when (kind) {
            8 -> DynamicCardHeightCalculator(container, measureTabHeight, getTabCount)
            else -> MaxCardHeightCalculator(container, measureTabHeight, getTabCount)
        }
    }

    /**
     * Odd kinds from 13 to 27, and every kind outside 13 to 28, log "ad_impression_max". Even
     * kinds from 14 to 28 log "ad_impression". Apart from the event name, every branch sends the
     * same parameters. When adding a kind, keep its parity in line with the event it should
     * produce.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (kind) {
            13 -> {
                val value = AdValues.revenue("ad", ad)

                // Currency is always sent as "USD", whatever the ad reports. A null placement is
                // sent as "unknown", so the parameter is never absent.
                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            14 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            15 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            16 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            17 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            18 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            19 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            20 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            21 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            22 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            23 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            24 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            25 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            26 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            27 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            28 -> {
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
            else -> {
                // Any kind without a revenue branch lands here, including kinds built for the
                // other callbacks, and logs as "ad_impression_max".
                val value = AdValues.revenue("ad", ad)

                AppUtils.logEventWithParams(
                    "ad_impression_max",
                    CollectionUtilsKt.collectionParams(
                        KeyValue("value", value),
                        KeyValue("currency", "USD"),
                        KeyValue("ad_unit_id", ad.adUnitId),
                        KeyValue("ad_network", ad.networkName),
                        KeyValue("placement", ad.placement ?: "unknown")
                    )
                )
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: CompatBuilder): CompatBuilder {
        // 135: system bars together with the display cutout
        val systemBars: Insets = insets.impl.getInsets(135)
        // setPadding replaces the view's padding rather than adding to it, so any padding set
        // earlier, for example in the layout, is lost. Each side becomes exactly the matching
        // inset, and sides with a zero inset get zero padding.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return CompatBuilder.CONSUMED
    }

    /**
     * The error is only logged and never rethrown, so the settings fetch fails quietly and callers
     * see no exception from here.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }
}

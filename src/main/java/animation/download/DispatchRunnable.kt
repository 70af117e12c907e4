/*
 * Packs a deferred call into a Runnable: the constructor stores three untyped arguments and an
 * integer selector, and run() casts the arguments to the types the selected branch expects and
 * performs that call. The caller must pair each kind with arguments of matching types, because a
 * mismatch only shows up as a cast failure when the runnable executes. Branches 0 and 27 render a
 * native MaxAd into a list item's ad container, but only while the item's root view is still
 * attached. Branch 1 ends a view transition. Most other kinds forward straight to a static
 * function, and any unmatched kind falls through to the else branch.
 */
package animation.download

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.I0_2

import app.ads2.NativeAdManager
import app.wallpaper.download2.WallpaperAdapter
import app.wallpaper.download2.WallpaperViewHolder

import com.applovin.impl.c3
import com.applovin.impl.c5_2
import com.applovin.impl.d2_2
import com.applovin.impl.d5_2
import com.applovin.impl.e2_2
import com.applovin.impl.f1_2
import com.applovin.impl.f4_2
import com.applovin.impl.g1_2
import com.applovin.impl.k7
import com.applovin.impl.l8
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.o8_2
import com.applovin.impl.p5_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.impl.w1_2
import com.applovin.impl.z0_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.LogEntry

import io.appmetrica.analytics.idsync.impl.D
import io.appmetrica.analytics.idsync.internal.model.RequestConfig
import io.appmetrica.analytics.impl.N0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.util.concurrent.Executor

/**
 * Runnable that performs one of several deferred calls, selected by [kind],
 * on the three stored arguments.
 */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    /**
     * The warning is suppressed for the casts to generic List types below, whose element type
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // kind selects the branch; every value outside 0..28, negatives included, takes the else
        // branch.
        when (kind) {
            0 -> {
                // This cast is non-nullable, so a null or wrongly typed first argument throws here
                // instead of passing through.
                val holder = first as LayoutHolder
                // By the time this runs, the item may have left the window; in that case the ad is
                // dropped without being rendered or retried.
                if ((holder.binding.root as ConstraintLayout).isAttachedToWindow) {
                    val adapter = second as AnimationsAdapter
                    val adContainer = holder.binding.adContainer as FrameLayout
                    val ad = third as MaxAd
                    NativeAdManager.render(adapter.activity, adContainer, ad)
                }
            }
            1 -> {
                val container = first as ViewGroup
                // The view transition is ended first, so the container releases the view before
                // the operation is handed on to the c.a.c call.
                val operation = third as androidx.fragment.app.e_2
                container.endViewTransition(second as View?)
                operation.c.a.c(operation)
            }
            2 -> {
                val controller = third as androidx.fragment.app.p_2
                val inFragment = (first as I0_2).c
                val outFragment = (second as I0_2).c
                // When o is true, the fragment held by the second argument is queried; otherwise
                // the one held by the first is queried.
                if (controller.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            // Kinds 3 through 26 each forward the three arguments, cast to nullable types, to one
            // static function. A null argument passes through such a cast unchanged, while a
            // non-null value of the wrong type throws ClassCastException.
            3 -> com.applovin.impl.adview.a_2.o(
                first as com.applovin.impl.adview.a_2?,
                second as String?,
                third as String?
            )
            // The List casts are unchecked: only the list object itself is verified at runtime,
            // not its elements.
            4 -> e2_2.a(first as e2_2?, second as d2_2?, third as List<Nothing>?)
            5 -> f1_2.a(first as f1_2?, second as List<Nothing>?, third as k.p_2?)
            6 -> f1_2.b(first as f1_2?, second as g1_2?, third as k.p_2?)
            7 -> f4_2.d(first as f4_2?, second as String?, third as Runnable?)
            8 -> f4_2.f(first as f4_2?, second as View?, third as List<Nothing>?)
            9 -> k7.b(
                first as com.applovin.impl.sdk.k_2?,
                second as String?,
                third as com.applovin.impl.sdk.ad.b_2?
            )
            10 -> l8.a(
                first as l8?,
                second as com.applovin.impl.sdk.network.e_2?,
                third as AppLovinPostbackListener?
            )
            11 -> MaxAdViewImpl.m(
                first as MaxAdViewImpl?,
                second as com.applovin.impl.mediation.ads.a_2.a_3?,
                third as com.applovin.impl.i_2?
            )
            12 -> MaxFullscreenAdImpl.b_2.c(first as MaxFullscreenAdImpl.b_2?, second as c3?, third as MaxAd?)
            13 -> MaxFullscreenAdImpl.b_2.b(first as MaxFullscreenAdImpl.b_2?, second as String?, third as MaxError?)
            14 -> o8_2.b(first as WebView?, second as String?, third as s4_2?)
            15 -> p5_2.e(first as p5_2?, second as d5_2?, third as c5_2.a_2?)
            16 -> s4_2.e(first as s4_2?, second as Executor?, third as s4_2.b_2?)
            17 -> com.applovin.impl.sdk.network.b_2.e(
                first as com.applovin.impl.sdk.network.b_2?,
                second as com.applovin.impl.sdk.network.d_2?,
                third as AppLovinPostbackListener?
            )
            18 -> ImageViewUtils.f(first as com.applovin.impl.sdk.k_2?, second as Bitmap?, third as ImageView?)
            19 -> t2_2.E(first as MaxAdReviewListener?, second as String?, third as MaxAd?)
            20 -> w1_2.f(first as w1_2?, second as com.applovin.impl.b_2?, third as s4_2?)
            21 -> z0_2.b(first as z0_2?, second as com.applovin.impl.v0_2?, third as Activity?)
            22 -> AnalyticsClient.d(first as Sdk.SDKError.Reason?, second as String?, third as LogEntry?)
            23 -> AssetDownloader.a(first as DownloadRequest?, second as AssetDownloader?, third as AssetDownloadListener?)
            24 -> `DefaultAdLoader$fetchAdMetadata$1`.b(first as DefaultAdLoader?, second as Placement?, third as Response?)
            25 -> VungleWebClient.b(first as VungleWebClient?, second as WebView?, third as String?)
            26 -> io.appmetrica.analytics.idsync.impl.n_2.a(
                first as D?,
                second as io.appmetrica.analytics.idsync.impl.n_2?,
                third as RequestConfig?
            )
            27 -> {
                // This follows the same attachment guard as kind 0, but for a wallpaper item, and
                // the renderer receives the adapter's fragmentManager instead of an activity.
                val wallpaperDownloadViewHolder = first as WallpaperViewHolder
                if ((wallpaperDownloadViewHolder.binding.root as ConstraintLayout).isAttachedToWindow) {
                    val adapter = second as WallpaperAdapter
                    val adContainer = wallpaperDownloadViewHolder.binding.adContainer as FrameLayout
                    val ad = third as MaxAd
                    NativeAdManager.render(adapter.fragmentManager, adContainer, ad)
                }
            }
            // third is passed uncast, so any value, including null, is accepted for the last
            // parameter.
            28 -> com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.a(
                first as com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2?,
                second as String?,
                third
            )
            else -> {
                // Every kind not matched above reaches this branch, with the second argument cast
                // to PluginErrorDetails and the third to String.
                val crashInfo = second as PluginErrorDetails?
                val str = third as String?
                N0_2.a(first as N0_2?, crashInfo, str)
            }
        }
    }
}

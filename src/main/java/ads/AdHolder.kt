package ads

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseBooleanArray
import android.view.View
import android.widget.FrameLayout
import app.ads.DispatchListener
import app.ads2.BannerAdListener
import app.ads2.MultiTypeAdapter
import app.tasks.ItemAppender
import app.tasks.ItemSource
import callbacks.MainThreadCallback
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import flags.Flags
import media.MediaUtils
import output.TextWriter
import pool.Releasable
import text.DirectionAlgorithm

/**
 * One holder serves several roles picked by constructor and type. Each method casts payload to the
 * kind it expects and throws ClassCastException on the wrong kind.
 */
class AdHolder : ItemAppender {
    @JvmField
    var type: Int
    @JvmField
    var payload: Any? = null
    @JvmField
    var active: Boolean = false

    /**
     * The active argument is ignored here; active stays false.
     */
    constructor(type: Int, active: Boolean) {
        this.type = type
    }

    constructor(type: Int, payload: Any?, active: Boolean) {
        this.type = type
        this.payload = payload
        this.active = active
    }

    fun add(i: Int) {
        // Appending is allowed only until build sets active.
        MediaUtils.checkState(!active)
        (payload as SparseBooleanArray?)!!.append(i, true)
    }

    fun build(): Flags {
        // build succeeds once; any later add or build fails this check.
        MediaUtils.checkState(!active)
        active = true
        return Flags(payload as SparseBooleanArray?)
    }

    fun isActive(): Boolean {
        return active
    }


    fun destroyAd() {
        val adView = payload as MaxAdView?
        if (adView != null) {
            // Set before stopAutoRefresh so the pause can take effect at once.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            adView.stopAutoRefresh()
            adView.setListener(null)
            adView.destroy()
        }
        // Cleared even when no view was held, so later calls see null.
        payload = null

    }


    fun getBatteryLevel(): Float? {
        return payload as Float?
    }

    // 2: charging, 3: charging at full level, 1: not charging or level unknown
    fun getBatteryStatus(): Int {
        if (active) {
            val batteryLevel = payload as Float?
            if (batteryLevel != null) {
                // 99/100 gives 0.99, which counts as full (3); 98/100 gives 2. In battery holders
                // active means charging.
                if (batteryLevel < 0.99f) {
                    return 2
                }
                return 3
            }
        }
        return 1
    }


    fun activate() {
        active = true
    }

    override fun appendItem(group: ItemSource, i: Int) {
        // active marks the first item, which gets no separator: 1, 2, 3 append as "1, 2, 3".
        val isActive = active
        val sb = payload as StringBuilder

        if (isActive) {
            active = false
        } else {
            sb.append(", ")
        }

        sb.append(i)
    }

    fun isRtlPrefix(sequence: CharSequence?, i: Int): Boolean {
        // i equal to the length is allowed; a larger i is rejected.
        if (sequence == null || i < 0 || sequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        val textDir = payload as DirectionAlgorithm?
        if (textDir == null) {
            return isActive() // no direction algorithm set
        }
        // 0: first strong character is right-to-left, 1: left-to-right, 2: none found yet
        var result = 2
        var index = 0
        // Scans only the first i chars and stops at the first strong character. For "12 ab" the
        // digits and space are skipped and 'a' decides false.
        while (index < i && result == 2) {
            val directionality = Character.getDirectionality(sequence[index])
            when (directionality) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE ->
                    result = 1

                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> {
                    result = 0
                }

                else -> result = 2
            }
            index++
        }
        // With no strong character, active is the fallback answer.
        return when (result) {
            0 -> true
            1 -> false
            else -> isActive()
        }
    }

    fun deactivate() {
        active = false
    }

    fun reset() {
        active = false
    }

    fun writeByte(b: Byte) {
        (payload as TextWriter?)!!.writeLong(b.toLong())
    }

    fun writeChar(c: Char) {
        (payload as TextWriter?)!!.writeChar(c)
    }

    fun writeInt(i: Int) {
        (payload as TextWriter?)!!.writeLong(i.toLong())
    }

    fun writeLong2(value: Long) {
        (payload as TextWriter?)!!.writeLong(value)
    }

    fun writeString(v: String) {
        (payload as TextWriter?)!!.writeString(v)
    }

    fun writeShort(s: Short) {
        (payload as TextWriter?)!!.writeLong(s.toLong())
    }

    fun writeText(value: String) {
        (payload as TextWriter?)!!.writeText(value)
    }

    @Synchronized
    fun runOrPost(releasable: Releasable, forcePost: Boolean) {
        // active marks a release in progress. @Synchronized is reentrant, so a call made during
        // release gets here on the same thread and is posted with what = 1 instead of nesting.
        if (active || forcePost) {
            (payload as Handler?)!!.obtainMessage(1, releasable).sendToTarget()
        } else {
            active = true
            releasable.release()
            active = false
        }
    }

    override fun toString(): String {
        when (type) {
            0 -> {
                // For type 0, an active holder prints FALL_THROUGH instead of the payload.
                return if (active) "FALL_THROUGH" else payload.toString()
            }
        }
        return super.toString()
    }

    fun loadBanner(context: Context, bannerLayout: FrameLayout, firstCallback: Function0<*>, secondCallback: Function0<*>, isPremium: Boolean) {
        if (isPremium == true) {
            Log.d("MAX_BANNER", "Premium user First")
            // Premium users get no new view; any held ad is torn down and the layout hidden.
            destroyAd()
            bannerLayout.visibility = View.GONE
            return
        }

        // Emptied first so the layout holds only the new banner.
        bannerLayout.removeAllViews()
        payload = MaxAdView("YOUR_AD_UNIT_ID", context)

        // 90 dp on tablets, else 50 dp; at density 2.0, 50 dp is 100 px.
        val heightDp = if (AppLovinSdkUtils.isTablet(context)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)


        val adView = payload as MaxAdView?

        adView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )

        adView?.setRevenueListener(app.ads.DispatchListener(29))
        adView?.setRevenueListener(MultiTypeAdapter(0))

        adView?.setListener(BannerAdListener(firstCallback, secondCallback, this))
        bannerLayout.addView(adView)

        adView?.loadAd()


    }

    fun loadSecondBanner(context: Context, secondBannerLayout: FrameLayout, firstCallback: Function0<*>, secondCallback: Function0<*>, isPremium: Boolean) {
        if (isPremium ==true){
            Log.d("MAX_BANNER", "Premium user second")
            destroyAd()
            secondBannerLayout.visibility = View.GONE
            return
        }

        secondBannerLayout.removeAllViews()
        payload = MaxAdView("YOUR_AD_UNIT_ID", context)

        val heightDp = if (AppLovinSdkUtils.isTablet(context)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)

        val adView = payload as MaxAdView?

        adView?.setRevenueListener(DispatchListener(27))
        adView?.setRevenueListener(DispatchListener(28))

        adView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )

        // This holder goes in a different argument position than in loadBanner; keep each order as
        // is.
        adView?.setListener(BannerAdListener(firstCallback, this, secondCallback))
        secondBannerLayout.addView(adView)

        adView?.loadAd()
    }

    fun onPause() {

    }

    fun onDestroy() {

    }

    companion object {
        @JvmStatic
        fun readBatteryState(context: Context): AdHolder {
            var isCharging = false
            var batteryPercent: Float? = null
            try {
                // A null receiver returns the current sticky battery intent without registering
                // anything.
                val intent = context.registerReceiver(
                    null, IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED
                    )
                )
                if (intent != null) {
                    val plugState = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    // A full battery on power counts as charging.
                    isCharging =
                        plugState != -1 && (plugState == BatteryManager.BATTERY_STATUS_CHARGING || plugState == BatteryManager.BATTERY_STATUS_FULL)
                    val level = intent.getIntExtra(
                        BatteryManager.EXTRA_LEVEL, -1
                    )
                    val scale =
                        intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // A missing level or scale gives null; 45 of 100 gives 0.45.
                    batteryPercent = if (level == -1 || scale == -1) {
                        null
                    } else {
                        level.toFloat() / scale.toFloat()
                    }
                }
            } catch (e: IllegalStateException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "An error occurred getting battery state.",
                    e
                )
            }
            // Type 1: payload is the level and active is the charging flag, as read by
            // getBatteryStatus.
            return AdHolder(1, batteryPercent, isCharging)
        }

        @JvmField
        var instance : AdHolder?= null

    }

    constructor(type: Int) {
        // Type 11 holds flags for add and build; every other type holds a main-looper Handler for
        // runOrPost.
        when (type) {
            11 -> {
                this.type = type
                payload = SparseBooleanArray()
            }

            else -> {
                this.type = type
                payload = Handler(Looper.getMainLooper(), MainThreadCallback(1))
            }
        }
    }

    constructor(payload: Any?, type: Int){
        this.type = type
        this.payload = payload
        // Unlike the (type, active) constructor, this one always starts active.
        active = true
    }

    /**
     * c is the answer isRtlPrefix gives when no strong character is found.
     */
    constructor(d: DirectionAlgorithm, c: Boolean) {
        type = 6
        payload = d
        active = c
    }
}

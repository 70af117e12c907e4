/*
 * Routes the lock screen's tap actions and builds the start dialog. LockScreenClickHandler maps an
 * integer action to closing the activity, collapsing or expanding the overlay controls, or
 * starting the charging animation. Starting calls setFullService when overlay permission is
 * granted; otherwise it calls showBottomSheetDialog, whose buttons use DialogButtonClickListener.
 * setFullService reads the animation extras and starts the charging service. It then either calls
 * ApplyAdCallback at once or hands it to an ad's close hook, depending on subscription and ad
 * state.
 */
package app.lockscreen

import android.graphics.Paint
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.example.charginganimation.R
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.actions.ApplyAdCallback
import ads.AdHelper
import app.ads2.InterstitialAdManager as AdFlags
import com.bumptech.glide.g_2
import app.callbacks.DismissCallback
import app.handlers.InterstitialCallback
import app.core.InterstitialHolder
import app.nativeads.AdManager
import yandex.YandexInterstitial as NativeAdPresenter
import app.config.AppAdSettings
import app.util.setClickAction as handleClick
import app.util.logEvent
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockScreenClickHandler(
    private val activity: LockScreenActivity,
    private val action: Int
) : (View) -> Unit {

    /**
     * Unknown action codes fall through to finish, the same as CLOSE_ACTIVITY.
     */
    companion object {
        private const val CLOSE_ACTIVITY = 0
        private const val SHOW_START_DIALOG = 1
        private const val HIDE_UI_ELEMENTS = 2
        private const val SHOW_UI_ELEMENTS = 3
    }

    override fun invoke(view: View) {
        when (action) {
            CLOSE_ACTIVITY -> activity.finish()
            // In compact mode only compactLayout and the expand button stay visible. The side
            // layouts are INVISIBLE, so they keep their space, while the top and bottom layouts
            // are GONE.
            HIDE_UI_ELEMENTS -> {
                activity.binding?.apply {
                    topLayout.visibility = View.GONE
                    expandButton.visibility = View.VISIBLE
                    bottomLayout.visibility = View.GONE
                    leftLayout.visibility = View.INVISIBLE
                    rightLayout.visibility = View.INVISIBLE
                    compactLayout.visibility = View.VISIBLE
                }
                activity.hideSystemBars()
            }
            // This is the exact reverse of the HIDE_UI_ELEMENTS visibilities, but the system bars
            // hidden there are not restored here.
            SHOW_UI_ELEMENTS -> {
                activity.binding?.apply {
                    topLayout.visibility = View.VISIBLE
                    expandButton.visibility = View.GONE
                    bottomLayout.visibility = View.VISIBLE
                    leftLayout.visibility = View.VISIBLE
                    rightLayout.visibility = View.VISIBLE
                    compactLayout.visibility = View.GONE
                }
            }
            SHOW_START_DIALOG -> {
                // Permission is checked on every tap, so once it is granted through the sheet, the
                // next tap goes straight to setFullService.
                if (Settings.canDrawOverlays(activity)) {
                    activity.setFullService()
                } else {
                    activity.showBottomSheetDialog()
                }
            }
            else -> activity.finish()
        }
    }
}

private fun LockScreenActivity.setFullService() {
    // These two launches run independently, so reading the extras on IO and starting the service
    // on Main have no guaranteed order.
    lifecycleScope.launch(Dispatchers.IO + exceptionHandler) { readAnimationExtras() }
    lifecycleScope.launch(Dispatchers.Main) { startChargingService() }

    // With ads turned off, the activity finishes after both launches are queued.
    if (AppAdSettings.adShow) {
        val adCallback = ApplyAdCallback(this, 11)

        // The monthly plan string is checked for "monthly" and the yearly one for "year"; either
        // match counts as a subscriber.
        val isPremiumUser = prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly") ||
                prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")
        g_2.n = isPremiumUser

        if (isPremiumUser) {
            logEvent("apply_button_subscribed")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                .reportEvent("apply_button_subscribed")
            adCallback()
        } else {
            // The AdManager singleton is created here if absent, so the flag is read from an
            // instance; the elvis fallback only satisfies the nullable type.
            val removeAdsEnabled = run {
                if (AdManager.instance == null) AdManager.instance = AdManager()
                AdManager.instance?.isRemoveAdsPresented ?: false
            }
            when {
                removeAdsEnabled -> {
                    // If no ad is ready, the user moves on at once. Otherwise the ad is shown and
                    // adCallback is wrapped as its close hook.
                    if (!AdHelper.isAdReady) {
                        adCallback()
                        Log.d("TAG", "onCreate: yandex move to next screen")
                    } else {
                        logEvent("get_started_ad_show_called")
                        NativeAdPresenter.showAd(this)
                        InterstitialHolder.onAdClosed = DismissCallback(adCallback, 13)
                    }
                }

                AdFlags.interstitialEnabled -> {
                    logEvent("apply_button_ad_show_called")
                    AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                        .reportEvent("apply_button_ad_show_called")
                    // Here the close hook is registered before the interstitial is shown.
                    InterstitialHolder.onAdClosed = InterstitialCallback(adCallback, 12)
                    AdHelper.showInterstitial(this)
                }

                else -> {
                    // Neither ad path applies, so an interstitial is requested for later and the
                    // user continues without waiting for it.
                    AdHelper.loadInterstitial(this, "YOUR_AD_UNIT_ID")
                    adCallback()
                }
            }
        }
    } else {
        finish()
    }
}

private fun LockScreenActivity.showBottomSheetDialog() {
    val dialog = BottomSheetDialog(this, R.style.MyTransparentBottomSheetDialogTheme)
    val contentView = layoutInflater.inflate(R.layout.bottom_sheet, null, false)

    // Every view of the layout has to be present, otherwise the dialog is not built
    fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(contentView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(contentView.resources.getResourceName(id))
            )

    val agreeButton = requireChildView<TextView>(R.id.agreebtn)
    // Each lookup throws NullPointerException naming the missing resource, so a changed layout
    // fails here, before setContentView.
    requireChildView<LinearLayout>(R.id.continueLinearLayout)
    requireChildView<ConstraintLayout>(R.id.copyLinearLayout)
    requireChildView<LinearLayout>(R.id.shareLinearLayout)
    val descriptionView = requireChildView<TextView>(R.id.textView11)
    val privacyPolicyView = requireChildView<TextView>(R.id.tv_privacy_policy)

    dialog.setContentView(contentView)
    privacyPolicyView.handleClick(
        "start_screen_btn_privacy_clicked",
        DialogButtonClickListener(this, dialog, 1)
    )

    // Both texts are marked selected, but only the first entry, the privacy policy text, gets
    // underlined, so the list order matters.
    val clickableIds = listOf<TextView>(
        privacyPolicyView,
        descriptionView
    )
    clickableIds.forEach { it.isSelected = true }
    clickableIds.first().paintFlags = clickableIds.first().paintFlags or Paint.UNDERLINE_TEXT_FLAG

    // Action 0 dismisses the sheet and asks for the overlay permission.
    agreeButton.handleClick(
        "start_screen_btn_agree_clicked",
        DialogButtonClickListener(this, dialog, 0)
    )

    // Showing a dialog on an activity that is going away would fail, so the sheet is skipped in
    // that case.
    if (!isFinishing && !isDestroyed) {
        if (dialog.isShowing) dialog.dismiss()
        dialog.show()
    }
}

/*
 * Alarm settings screen. onAttach keeps the context, and onCreateView inflates the layout and
 * binds its views by hand into ConstraintItemBinding. onViewCreated then syncs the alarm switch
 * with stored preferences and wires the switch, tone, back and ad click handlers. It also decides
 * whether the native ad or the banner ad is shown and starts AlarmStateCollector for the view's
 * lifetime. Every later step reads binding and fragmentContext, so both are null-checked and are
 * filled by the earlier callbacks.
 */
package com.example.charginganimation.ui.alarmScreen

import android.app.Activity
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import io.appmetrica.analytics.AppMetrica
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.ui.binding.ConstraintItemBinding
import nativead.NativeAdBinding
import cache.ActionDispatcher
import app.alarm.AlarmSwitchListener
import app.alarm.AlarmViewClickHandler
import app.alarm.AlarmStateCollector
import alarm.BannerAdCallback
import ads.AdHolder
import app.config.AppAdSettings
import app.prefs.PreferenceManager

@AndroidEntryPoint
class AlarmFragment : Hilt_AlarmFragment() {
    /**
     * Null until onCreateView finishes binding; all later reads use safe calls, so a null binding
     * silently skips that wiring.
     */
    var binding: ConstraintItemBinding? = null

    @Inject lateinit var prefManager: PreferenceManager
    /**
     * Set in onAttach, which runs before onViewCreated, so the listener and ad setup below find it
     * filled.
     */
    var fragmentContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. The tone picked in the system picker is kept in g_2.alarmToneUri.
     */
    val activityResultLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled pick leaves the stored tone unchanged; an OK result without a URI,
                // as the picker returns for a silent choice, stores an empty string.
                g_2.alarmToneUri = (result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI))?.toString() ?: ""
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_alarm, container, false)

        // Bind the required views; the first one that is missing is reported by its resource name.
        var missingId = R.id.alarm_switch
        run {
            val alarmSwitch = AppUtils.findChildView(missingId, view) as SwitchCompat? ?: return@run
            missingId = R.id.appOpenBg
            val appOpenBg = AppUtils.findChildView(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.btn_back
            val btnBack = AppUtils.findChildView(missingId, view) as AppCompatImageView? ?: return@run
            // The inflated view itself is the root; the cast throws if the layout's root is not a
            // ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = R.id.constraintLayout
            // Views like this one are only checked for presence and are not kept in the binding.
            AppUtils.findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintLayout8
            AppUtils.findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.customNativeAd
            val customNativeAd = AppUtils.findChildView(missingId, view) ?: return@run
            // The native ad container gets its own binding, which is stored in place of the raw
            // view.
            val nativeAd = NativeAdBinding.bind(customNativeAd)
            missingId = R.id.cv_enableAlarm
            AppUtils.findChildView(missingId, view) as CardView? ?: return@run
            missingId = R.id.enable_cons
            AppUtils.findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.fl_adoptive_banner
            val bannerFrame = AppUtils.findChildView(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.imageView3
            AppUtils.findChildView(missingId, view) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_clock
            AppUtils.findChildView(missingId, view) as ImageView? ?: return@run
            missingId = R.id.iv_enableAlarm
            AppUtils.findChildView(missingId, view) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_ringtone
            AppUtils.findChildView(missingId, view) as AppCompatImageView? ?: return@run
            missingId = R.id.mcv_adoptive_banner_alarm_screen
            val bannerCard = AppUtils.findChildView(missingId, view) as MaterialCardView? ?: return@run
            missingId = R.id.select_tone
            val selectTone = AppUtils.findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.text_enable_title
            AppUtils.findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.textView20
            AppUtils.findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.tv_alarm_text
            val alarmText = AppUtils.findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.tv_loading_adoptive_banner
            val loadingText = AppUtils.findChildView(missingId, view) as TextView? ?: return@run

            // Arguments are positional and root is passed twice; the casts in onViewCreated, such
            // as toggleView to SwitchCompat and progressIndicator to NativeAdBinding, depend on
            // this order.
            binding = ConstraintItemBinding(
                root, alarmSwitch, appOpenBg, btnBack, root, nativeAd, bannerFrame, bannerCard,
                selectTone, alarmText, loadingText
            )
            // run is inline, so this returns from onCreateView itself; reaching the code after the
            // block means some lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        // For example, a layout without R.id.select_tone fails with that id's full resource name
        // in the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time the view is created, including when it is rebuilt on return from the
        // back stack.
        AppUtils.logEvent("User_Entered_Alarm_screen")
        activity?.let {
            AppMetrica.getReporter(it, "YOUR_APPMETRICA_API_KEY").reportEvent("User_Entered_AlarmActivity")
        }


        // The switch mirrors "set_alarm", and "isAlarmServiceRunning" and "alarm_service" follow
        // it. The listener is attached after this, so setting isChecked here does not fire it.
        if (prefManager.getBoolean("set_alarm", false)) {
            (binding?.toggleView as SwitchCompat?)?.isChecked = true
            prefManager.putBoolean("isAlarmServiceRunning", true)
            prefManager.putBoolean("alarm_service", true)


        } else {
            (binding?.toggleView as SwitchCompat?)?.isChecked = false
            // When set_alarm is false or missing, both service flags are cleared, even if they
            // were true before.
            prefManager.putBoolean("isAlarmServiceRunning", false)
            prefManager.putBoolean("alarm_service", false)
        }

        fragmentContext?.let { context ->

             binding?.toggleView?.let {

                 (it as SwitchCompat).setOnCheckedChangeListener(
                     AlarmSwitchListener(0, this, context)
                 )
             }

             binding?.contentLayout?.let {
                 // Tapping this layout runs ActionDispatcher's invoke under the name
                 // alarm_btn_tone_clicked.
                 AppUtils.setClickAction(it, "alarm_btn_tone_clicked", ActionDispatcher(5, this, context)::invoke)
             }

             binding?.iconView?.let {
                 AppUtils.setClickAction(it as AppCompatImageView, "alarm_btn_back_clicked", AlarmViewClickHandler(this, 0))
             }
             binding?.progressIndicator?.let {
                 // The whole native ad root becomes clickable and is handled by a second
                 // AlarmViewClickHandler built with 1.
                 AppUtils.setClickAction((it as NativeAdBinding).root as ConstraintLayout, "Alarm_cp", AlarmViewClickHandler(this, 1))
             }
             binding?.progressIndicator?.let { bindingt->
                 val layout = (bindingt as NativeAdBinding).root as ConstraintLayout
                 // The native ad stays hidden unless nativeAdEnabled is true, no plan matches,
                 // nativeAdDisabled is false and alarmNativeAdEnabled is true. g_2.n records
                 // whether a plan matched and is left untouched when nativeAdEnabled is false.
                 if (AppAdSettings.nativeAdEnabled) {
                     // Matching is case-sensitive: a stored plan of premium_monthly hides the ad,
                     // while Premium_Monthly has no lowercase monthly and falls through to the
                     // yearly check.
                     if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly", false)) {
                         g_2.n = true
                         layout.visibility = View.GONE
                     }  else if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year", false)) {
                         g_2.n = true
                         layout.visibility = View.GONE
                     } else {
                         g_2.n = false


                         if (!AppAdSettings.nativeAdDisabled) {
                             if (AppAdSettings.alarmNativeAdEnabled) {
                                 AppUtils.show(layout)
                             } else {
                                 layout.visibility = View.GONE
                             }
                         } else {
                             layout.visibility = View.GONE
                         }
                     }
                 } else {
                     layout.visibility = View.GONE
                 }

             }
             // The banner path runs only when nativeAdEnabled is false, so this code never sets up
             // both the native ad and the banner; with native ads on, the banner card keeps its
             // layout visibility.
             if (AppAdSettings.nativeAdEnabled.not()) {
                 // For premium users the banner card is hidden and any ad in the shared AdHolder
                 // is destroyed, with the holder created first if none exists.
                 if (prefManager.isPremium()) { // user is premium
                     binding?.mediaView?.visibility = View.GONE
                     if (AdHolder.instance == null) {
                         AdHolder.instance = AdHolder(
                             4, false
                         )
                     }

                     AdHolder.instance?.let { adHolder ->
                         adHolder.destroyAd()
                     }
                 } else { // user is free

                     // With bannerAdEnabled off, the banner card keeps its layout visibility for
                     // free users.
                     if (AppAdSettings.bannerAdEnabled) {
                         if (AppUtils.isNetworkAvailable(context)) {
                             if (AdHolder.instance == null) {
                                 AdHolder.instance = AdHolder(
                                     4, false
                                 )
                             }

                             // Nothing is shown while active is null or false; only a true value
                             // reveals the card and loads a banner into the frame.
                             AdHolder.instance?.active?.let { isAd ->
                                 if (isAd) {
                                     binding?.mediaView?.visibility = View.VISIBLE
                                     binding?.container?.let { container ->
                                         if (AdHolder.instance == null) {
                                             AdHolder.instance = AdHolder(
                                                 4, false
                                             )
                                         }
                                         // Premium state is read again from a fresh
                                         // PreferenceManager rather than the injected one.
                                         AdHolder.instance?.loadSecondBanner(
                                             context,
                                             container as FrameLayout, BannerAdCallback(this, 0), BannerAdCallback(this, 1),
                                             PreferenceManager(context).isPremium()
                                         )
                                     }
                                 }
                             }
                         } else {
                             // Offline, the card is hidden and no load is tried.
                             binding?.mediaView?.visibility = View.GONE
                         }
                     }
                 }
             }

         }

        // Launched in the view's lifecycleScope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            AlarmStateCollector(this@AlarmFragment).collectAlarmState()
        }

        binding?.let {
            // A TextView must be selected for a marquee ellipsize to scroll; titleText is the only
            // one listed.
            listOf(it.titleText).forEach { textView ->
                textView.isSelected = true
            }
        }


    }

}

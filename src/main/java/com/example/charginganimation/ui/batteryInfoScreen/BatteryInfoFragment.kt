/*
 * Shows the device battery's capacity, charge level, temperature, voltage, technology and health,
 * plus a rough time-to-full countdown. onCreateView requires every view of the layout, failing
 * fast if any is absent, and wraps a subset in a FrameItemBinding that the other methods write
 * through. loadBatteryData fills the screen once from BatteryManager and the sticky battery
 * broadcast. A PowerStateReceiver for ACTION_BATTERY_CHANGED is registered from onStart or
 * onViewCreated and unregistered in onStop. showBatteryState stores level, temperature and voltage
 * in fields, and monitorBattery reads the level once a minute.
 */
package com.example.charginganimation.ui.batteryInfoScreen

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import appopen.AppOpenTimeItemBinding
import com.example.charginganimation.R
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FrameItemBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.PreferenceManager
import receiver.PowerStateReceiver
import app.util.AppUtils

@AndroidEntryPoint
class BatteryInfoFragment : Hilt_BatteryInfoFragment(){

    @Inject
    lateinit var prefManager: PreferenceManager
    /**
     * Set in onCreateView; every reader goes through a null check, so calls made before the view
     * exists change only the fields, not the screen.
     */
    var binding: FrameItemBinding? = null
    /**
     * Set true only after registerReceiver returns and false only after unregisterReceiver
     * succeeds; both registration paths check it, so a second registration is skipped while one is
     * active.
     */
    var isReceiverRegistered = false
    /**
     * Kept from onAttach for the system service, the sticky broadcast read and receiver
     * registration; while it is null those steps are skipped.
     */
    var attachedContext: Context? = null
    var intentFilter: IntentFilter? = null

    /**
     * Charge in percent, written by showBatteryState and read by monitorBattery; it stays 0 until
     * a broadcast has been read. The local of the same name in onCreateView is a card view, not
     * this field.
     */
    var batteryLevel = 0
    /**
     * Raw value of the temperature extra in tenths of a degree; it is divided by 10 only for
     * display.
     */
    var batteryTemperature = 0
    var batteryVoltage = 0
    var batteryReceiver: PowerStateReceiver?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_battery_info, container, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup must succeed even when its view is not passed to the binding below, so a
        // layout that drops any of these ids fails here with that id's resource name.
        val actName = AppUtils.findChildViewById(R.id.actName, view) as AppCompatTextView? ?: missingView(R.id.actName)
        val appOpenBg = AppUtils.findChildViewById(R.id.appOpenBg, view) as FrameLayout? ?: missingView(R.id.appOpenBg)
        val battercap = AppUtils.findChildViewById(R.id.battery_capacity, view) as AppCompatTextView? ?: missingView(R.id.battery_capacity)
        val battercapmah = AppUtils.findChildViewById(R.id.battery_capacity_uni, view) as AppCompatTextView? ?: missingView(R.id.battery_capacity_uni)
        val batthealth = AppUtils.findChildViewById(R.id.battery_health, view) as AppCompatTextView? ?: missingView(R.id.battery_health)
        val battperc = AppUtils.findChildViewById(R.id.battery_percentage, view) as AppCompatTextView? ?: missingView(R.id.battery_percentage)
        val battType = AppUtils.findChildViewById(R.id.battery_type, view) as AppCompatTextView? ?: missingView(R.id.battery_type)
        val btnBack = AppUtils.findChildViewById(R.id.btn_back, view) as AppCompatImageView? ?: missingView(R.id.btn_back)
        val cardView = AppUtils.findChildViewById(R.id.cardView, view) as CardView? ?: missingView(R.id.cardView)
        val cardView2 = AppUtils.findChildViewById(R.id.cardView2, view) as CardView? ?: missingView(R.id.cardView2)
        val clAppbar = AppUtils.findChildViewById(R.id.cl_appbar, view) as ConstraintLayout? ?: missingView(R.id.cl_appbar)
        val batterHealth = AppUtils.findChildViewById(R.id.cons_battery_health, view) as CardView? ?: missingView(R.id.cons_battery_health)
        val batteryLevel = AppUtils.findChildViewById(R.id.cons_battery_level, view) as CardView? ?: missingView(R.id.cons_battery_level)
        val temperature = AppUtils.findChildViewById(R.id.cons_tempreture, view) as CardView? ?: missingView(R.id.cons_tempreture)
        val voltage = AppUtils.findChildViewById(R.id.cons_voltage, view) as CardView? ?: missingView(R.id.cons_voltage)
        val flAdoptiveBanner = AppUtils.findChildViewById(R.id.fl_adoptive_banner, view) as FrameLayout? ?: missingView(R.id.fl_adoptive_banner)
        val guideline0 = AppUtils.findChildViewById(R.id.guideline0, view) as Guideline? ?: missingView(R.id.guideline0)
        val guideline8 = AppUtils.findChildViewById(R.id.guideline8, view) as Guideline? ?: missingView(R.id.guideline8)
        val iconBatteryHealth = AppUtils.findChildViewById(R.id.icon_battery_health, view) as ImageView? ?: missingView(R.id.icon_battery_health)
        val iconBatteryType = AppUtils.findChildViewById(R.id.icon_battery_type, view) as ImageView? ?: missingView(R.id.icon_battery_type)
        val iconTemperature = AppUtils.findChildViewById(R.id.icon_tempreture, view) as ImageView? ?: missingView(R.id.icon_tempreture)
        val iconVoltage = AppUtils.findChildViewById(R.id.icon_voltage, view) as ImageView? ?: missingView(R.id.icon_voltage)
        val imageAnimation = AppUtils.findChildViewById(R.id.image_animation, view) as AppCompatImageView? ?: missingView(R.id.image_animation)
        // The hour and minute counters are included layouts, so they are bound as
        // AppOpenTimeItemBinding rather than cast.
        val appOpenTime = AppOpenTimeItemBinding.bind(
            AppUtils.findChildViewById(R.id.include_hour, view) ?: missingView(R.id.include_hour)
        )

        val appOpenTimeMin = AppOpenTimeItemBinding.bind(
            AppUtils.findChildViewById(R.id.include_min, view) ?: missingView(R.id.include_min)
        )

        val ivBatteryCapacity = AppUtils.findChildViewById(R.id.iv_battery_capacity, view) as AppCompatImageView? ?: missingView(R.id.iv_battery_capacity)
        val mcvAdoptiveBannerBatteryHealth = AppUtils.findChildViewById(R.id.mcv_adoptive_banner_battery_health, view) as MaterialCardView? ?: missingView(R.id.mcv_adoptive_banner_battery_health)
        val pbBattery = AppUtils.findChildViewById(R.id.pb_battery, view) as ProgressBar? ?: missingView(R.id.pb_battery)
        val scrool = AppUtils.findChildViewById(R.id.scrool, view) as ScrollView? ?: missingView(R.id.scrool)
        val temperatureCard = AppUtils.findChildViewById(R.id.tempreture, view) as AppCompatTextView? ?: missingView(R.id.tempreture)
        val tvLoadingAdoptiveBanner = AppUtils.findChildViewById(R.id.tv_loading_adoptive_banner, view) as TextView? ?: missingView(R.id.tv_loading_adoptive_banner)
        val txtBatteryCapacity = AppUtils.findChildViewById(R.id.txt_battery_capacity, view) as AppCompatTextView? ?: missingView(R.id.txt_battery_capacity)
        val txtBatteryHealth = AppUtils.findChildViewById(R.id.txt_battery_health, view) as AppCompatTextView? ?: missingView(R.id.txt_battery_health)
        val txtBatteryType = AppUtils.findChildViewById(R.id.txt_battery_type, view) as AppCompatTextView? ?: missingView(R.id.txt_battery_type)
        val txtTempreture = AppUtils.findChildViewById(R.id.txt_tempreture, view) as AppCompatTextView? ?: missingView(R.id.txt_tempreture)
        val txtVoltage = AppUtils.findChildViewById(R.id.txt_voltage, view) as AppCompatTextView? ?: missingView(R.id.txt_voltage)
        val voltageCard = AppUtils.findChildViewById(R.id.voltage, view) as AppCompatTextView? ?: missingView(R.id.voltage)

        // The inflated root must be a ConstraintLayout; any other root fails this cast with a
        // ClassCastException.
        val constraintLayout = view as ConstraintLayout
        // Arguments are positional, so their order must match the FrameItemBinding constructor; a
        // reordered list would put the wrong view behind a field and break the casts in
        // showBatteryState.
        binding = FrameItemBinding(
            constraintLayout,
            appOpenBg,
            battercap,
            batthealth,
            battperc,
            battType,
            btnBack,
            flAdoptiveBanner,
            appOpenTime,
            appOpenTimeMin,
            mcvAdoptiveBannerBatteryHealth,
            pbBattery,
            temperatureCard,
            tvLoadingAdoptiveBanner,
            voltageCard
        )
        return constraintLayout
    }

    override fun onStart() {
        super.onStart()
        // Registers again when the screen returns after onStop; on first start onViewCreated also
        // asks for registration, and whichever runs second stops at the isReceiverRegistered
        // check.
        if (!isReceiverRegistered) attachedContext?.let { observeBatteryState(it) }
    }

    override fun onStop() {
        super.onStop()
        val receiver = batteryReceiver
        // Skipped when nothing is registered. The flag is cleared only after unregisterReceiver
        // returns, and an IllegalArgumentException from it is printed instead of crashing the
        // screen.
        if (isReceiverRegistered && receiver!=null) {
            try {
                activity?.unregisterReceiver(receiver)
                isReceiverRegistered = false
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logEvent("User_Entered_Health_screen")
        // Fills the screen from current values without waiting for the first delivery to the
        // receiver.
        lifecycleScope.launch(Dispatchers.Main) {
            loadBatteryData()
        }
        binding?.let {
            AppUtils.setClickAction(it.thumbnail,
                "health_btn_back_clicked"){
                findNavController().popBackStack()
            }
        }
        attachedContext?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                observeBatteryState(it)
            }
        }
        // With no dispatcher given, the view's lifecycleScope runs monitorBattery on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(block = {
            monitorBattery()
        })
    }

    // The battery's capacity in mAh (from its charge counter and level), and its state from the
    // sticky ACTION_BATTERY_CHANGED broadcast.
    fun loadBatteryData() {
        val context = attachedContext ?: return
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // CHARGE_COUNTER is the remaining charge in microampere-hours and CAPACITY is the
        // remaining percent, so full capacity in mAh is counter / 1000 * 100 / percent, which is
        // counter / 10 / percent. For example, 2,000,000 at 50% gives 200,000 / 50 = 4000. A zero
        // or negative reading on either one shows 0, which also avoids dividing by zero.
        val chargeCounter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val capacity = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        (binding?.headerView as TextView?)?.text = (if (chargeCounter > 0 && capacity > 0) chargeCounter / 10L / capacity else 0).toString()
        // With a null receiver, registerReceiver only returns the last sticky
        // ACTION_BATTERY_CHANGED intent and registers nothing; a null result leaves the state
        // fields as they were.
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { showBatteryState(it) }
    }

    // Each battery broadcast refreshes the screen while it is shown; onStop unregisters.
    fun observeBatteryState(context: Context) {
        if (isReceiverRegistered) return
        intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // The receiver is given this fragment and kept in batteryReceiver so that onStop
        // unregisters the same instance.
        batteryReceiver = PowerStateReceiver(this, 1)
        context.registerReceiver(batteryReceiver, intentFilter)
        isReceiverRegistered = true
    }

    // The time left to a full charge, refreshed each minute: one minute for each percent, as the
    // older battery screen estimated it.
    suspend fun monitorBattery() {
        // isAdded is checked once per pass, so the loop ends at the first wake-up after removal;
        // cancelling the view lifecycle scope on view destruction also stops it at delay.
        while (isAdded) {
            // At 25% this is 75 minutes, shown as 1 hour and 15 minutes. Before any broadcast
            // batteryLevel is 0, which shows 1 hour and 40 minutes.
            val minutes = 100 - batteryLevel
            (binding?.subtitleText as AppOpenTimeItemBinding?)?.let {
                it.tvRemainingTimeDigits.text = (minutes / 60).toString()
                it.tvRemainingTimeText.text = getString(R.string.battery_info_hour)
            }
            (binding?.detailText as AppOpenTimeItemBinding?)?.let {
                it.tvRemainingTimeDigits.text = (minutes % 60).toString()
                it.tvRemainingTimeText.text = getString(R.string.battery_info_mins)
            }
            delay(60_000)
        }
    }

    fun showBatteryState(intent: Intent) {
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Converts the level to a percent: level 45 on a scale of 50 gives 90. A missing scale
        // counts as 100, and a scale of 0 or less yields 0 rather than dividing by zero.
        batteryLevel = if (scale > 0) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale else 0
        // the temperature extra is in tenths of a degree
        batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
        batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        // The fields are already updated when there is no view, so monitorBattery still sees the
        // new level. A temperature of 312 tenths is shown as 31.2.
        val b = binding ?: return
        (b.footer as TextView).text = getString(R.string.battery_info_percentage, batteryLevel)
        (b.actionView as ProgressBar).progress = batteryLevel
        (b.contentBinding as TextView).text = getString(R.string.battery_info_temperature, batteryTemperature / 10f)
        (b.recyclerView as TextView).text = getString(R.string.battery_info_voltage, batteryVoltage)
        (b.overlay as TextView).text = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY).orEmpty()
        (b.separator as TextView).text = getString(
            when (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
                // Any health code not listed here shows the unknown text, including
                // BATTERY_HEALTH_UNKNOWN or a missing extra read as 0.
                BatteryManager.BATTERY_HEALTH_GOOD -> R.string.battery_info_good
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> R.string.battery_info_overheat
                BatteryManager.BATTERY_HEALTH_DEAD -> R.string.battery_info_dead
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> R.string.battery_info_over_voltage
                BatteryManager.BATTERY_HEALTH_COLD -> R.string.battery_info_cold
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> R.string.battery_info_failure
                else -> R.string.battery_info_unknown
            }
        )
    }
}

/*
 * Shows live battery details on one screen. On creation the activity inflates its view binding and
 * registers a receiver for the battery-changed broadcast. Each delivery copies health,
 * temperature, voltage, capacity and technology into companion-object fields, then writes them,
 * with a percentage and an estimated time to full, into the bound views. The time estimate comes
 * from calculateRemainingTime, which gets its rate from calculateChargingRate, and capacity is
 * read by reflection in getBatteryCapacity. The receiver is unregistered in onDestroy, which ties
 * it to this activity's lifecycle.
 */
package com.example.charginganimation.ui.activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityBatteryInformationBinding
import com.example.charginganimation.extension.setSafeOnClickListener
import com.example.charginganimation.utilities.analyticsEvent

class BatteryInformation : AppCompatActivity() {
    /**
     * These fields belong to the class, not the instance, so every BatteryInformation shares them
     * and each broadcast overwrites the previous values.
     */
    companion object{

        var deviceHealth=0//1=unknown,2=good,3=over_heat,4=dead,5=over_voltage,7=cold
        private lateinit var intentFilter:IntentFilter
        var deviceTemperature=0
        var deviceVoltage=0
        var deviceCapacity=0
        var deviceTechnology=""

    }
    private var binding: ActivityBatteryInformationBinding? = null
    // Held by this instance, which unregisters it in onDestroy.
    private var broadcastreceiver: BroadcastReceiver? = null

    @RequiresApi(Build.VERSION_CODES.P)
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatteryInformationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // This must run after the binding is inflated, because the receiver writes into binding,
        // and the sticky battery broadcast delivers the current state right after registration.
        getBatteryInfo()
        analyticsEvent("User_Entered_BatteryInformationActivity","User_Entered_BatteryInformationActivity")
        eventHandle()

    }


    override fun onDestroy() {
        super.onDestroy()
        // broadcastreceiver is set by getBatteryInfo during onCreate; the let only handles the
        // nullable type.
        broadcastreceiver?.let { unregisterReceiver(it) }
    }

    private fun eventHandle() {
        binding?.btnBack?.setSafeOnClickListener {
            finish()
        }

    }





    @RequiresApi(Build.VERSION_CODES.N)
        @SuppressLint("SetTextI18n")
        private fun getBatteryInfo() {
            intentFilter= IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            broadcastreceiver= object :BroadcastReceiver(){
                override fun onReceive(context1: Context?, intent: Intent) {

                    // Missing extras fall back to 0. A health of 0 or 6 matches none of the listed
                    // codes and shows Failure.
                    deviceHealth=intent.getIntExtra(BatteryManager.EXTRA_HEALTH,0)
                    deviceTemperature=intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0)
                    deviceVoltage=intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE,0)
                    deviceCapacity = this@BatteryInformation.getBatteryCapacity().toInt()

                    val batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                    // For example, level 57 of scale 100 gives 57.0. A scale of 0 makes the float
                    // division yield NaN or Infinity instead of throwing.
                    val batteryPercentage=(batteryLevel.toFloat()/batteryScale*100).toFloat()



                    // The callback runs synchronously and only when the rate is positive;
                    // otherwise the hour and minute views keep their earlier text.
                    calculateRemainingTime(intent) { hours, mins ->
                        binding?.run {
                            includeHour.tvRemainingTimeDigits.text = hours.toString()
                            includeHour.tvRemainingTimeText.text = getString(R.string.hour)
                            includeMin.tvRemainingTimeText.text = getString(R.string.mins)
                            includeMin.tvRemainingTimeDigits.text = mins.toString()
                        }
                    }
                    // If the extra is missing, the nullable toString produces the literal text
                    // null.
                    deviceTechnology=intent.getStringExtra(getString(R.string.technology)).toString()
                    binding?.batteryCapacity?.text=deviceCapacity.toString()
                    // the extra is reported in tenths of a degree
                    binding?.tempreture?.text=getString(R.string.temperature_with_units, (deviceTemperature/10).toString())
                    binding?.voltage?.text=getString(R.string.voltage_with_units,deviceVoltage.toString())
                    binding?.batteryPercentage?.text=getString(R.string.battery_percentage,batteryPercentage.toInt().toString())
                    binding?.pbBattery?.progress=batteryPercentage.toInt()
                    binding?.batteryType?.text=deviceTechnology
                    binding?.batteryHealth?.text= getString(
                        when (deviceHealth) {
                            1 -> R.string.Unknown
                            2 -> R.string.Good
                            3 -> R.string.Over_Heat
                            4 -> R.string.Dead
                            5 -> R.string.Over_Voltage
                            7 -> R.string.Cold
                            else -> R.string.Failure
                        }
                    )
                }
            }
            // broadcastreceiver is assigned just above, so onDestroy has a receiver to unregister.
            registerReceiver(broadcastreceiver, intentFilter)

    }

        @RequiresApi(Build.VERSION_CODES.N)
        private fun calculateRemainingTime(intent: Intent, remaining: (hours: Long, minutes: Long) -> Unit) {
            val chargingRate = calculateChargingRate(intent)
            if (chargingRate > 0) {
                // With rate 1.0 and level 40, (100 - 40) / 1.0 gives 60, which splits into 1 hour
                // and 0 minutes; level 100 gives 0 and 0.
                val remainingTimeMillis = ((100 - intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)).toFloat() / chargingRate).toLong()
                val hours = remainingTimeMillis / 60
                val minutes = remainingTimeMillis % 60
                remaining(hours, minutes)
            }
        }

        @RequiresApi(Build.VERSION_CODES.P)
        private fun calculateChargingRate(intent: Intent): Float {
            // Returns 100 divided by the scale, for example 1.0 for a scale of 100. A missing
            // scale or an older SDK returns -1.0, which makes the caller skip its callback.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                if (batteryScale != -1) {
                    100.0f / batteryScale
                } else {
                    -1.0f
                }
            } else {
                -1.0f
            }
        }


    // Reads the capacity reflectively from the platform's power profile
    fun Context.getBatteryCapacity(): Double {
        val powerProfile = getString(R.string.com_android_internal_os_powerprofile)
        // profile stays null when the constructor lookup or call fails; the reflective method call
        // below then fails as well and returns 0.0.
        val profile: Any? = try {
            Class.forName(powerProfile)
                .getConstructor(Context::class.java)
                .newInstance(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return try {
            val capacity = Class.forName(powerProfile)
                .getMethod(getString(R.string.getaveragepower), String::class.java)
                .invoke(profile, getString(R.string.battery_capacitys))
            // Any result that is not a Double counts as 0.0. The caller truncates the value with
            // toInt, so 4000.0 becomes 4000.
            if (capacity is Double) capacity else 0.0
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }
    }

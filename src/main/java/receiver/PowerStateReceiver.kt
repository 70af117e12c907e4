package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.charginganimation.ui.batteryInfoScreen.BatteryInfoFragment
import com.example.charginganimation.ui.lockScreen.LockScreenActivity

/**
 * Power and battery broadcasts. Kind 0 (ChargingService): a connected charger opens the lock
 * screen with the applied charging animation. Any other kind (BatteryInfoFragment): each battery
 * broadcast refreshes the battery screen.
 */
class PowerStateReceiver(val owner: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 0) {
            if (intent.action == Intent.ACTION_POWER_CONNECTED) {
                context.startActivity(Intent(context, LockScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } else {
            (owner as BatteryInfoFragment).showBatteryState(intent)
        }
    }
}

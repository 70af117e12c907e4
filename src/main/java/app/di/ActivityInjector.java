/*
 * Injects dependencies into one of three activities once its context becomes available, with kind
 * choosing the activity. Each branch checks and sets the activity's injected flag, so repeated
 * callbacks do nothing. It then gets the activity's generated component and reads the
 * PreferenceManager from the singleton component's provider.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.batteryinfo.BatteryFullEntryPoint;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.lockscreen.LockScreenEntryPoint;
import app.prefs.PreferenceManager;

import com.example.charginganimation.MainActivity;
import com.example.charginganimation.ui.batteryInfoScreen.BatteryFullActivity;
import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class ActivityInjector implements OnContextAvailableListener {
    public final AppCompatActivity activity;
    /**
     * Selects the branch: 0 is MainActivity, 1 is BatteryFullActivity, and any other value is
     * LockScreenActivity. The activity must be of that type, or the cast throws
     * ClassCastException.
     */
    public final int kind;

    public ActivityInjector(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0 -> {
                MainActivity mainActivity = (MainActivity) this.activity;
                // The flag is set before injecting, so a second onContextAvailable call skips the
                // branch.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // The entry point is cast to ActivityComponentImpl to reach the singleton
                    // component directly. Because preferenceManagerProvider is wrapped in
                    // DoubleCheck, every activity receives the same PreferenceManager instance.
                    MainActivityEntryPoint activityEntryPoint = (MainActivityEntryPoint) mainActivity.generatedComponent();
                    ((MainActivity) UnsafeCasts.unsafeCast(mainActivity)).prefManager = (PreferenceManager) ((ActivityComponentImpl) activityEntryPoint).singletonImpl.preferenceManagerProvider.get();
                }
            }
            case 1 -> {
                BatteryFullActivity batteryFullActivity = (BatteryFullActivity) this.activity;
                if (!batteryFullActivity.injected) {
                    batteryFullActivity.injected = true;
                    BatteryFullEntryPoint fullEntryPoint = (BatteryFullEntryPoint) batteryFullActivity.generatedComponent();
                    BatteryFullActivity batteryFullActivity1 = (BatteryFullActivity) UnsafeCasts.unsafeCast(batteryFullActivity);
                    PreferenceManager preferenceManager = (PreferenceManager) ((ActivityComponentImpl) fullEntryPoint).singletonImpl.preferenceManagerProvider.get();
                    batteryFullActivity1.getClass();
                }
            }
            // Covers kind 2 and any other value.
            default -> {
                LockScreenActivity lockScreenActivity = (LockScreenActivity) this.activity;
                if (!lockScreenActivity.injected) {
                    lockScreenActivity.injected = true;
                    LockScreenEntryPoint entryPoint = (LockScreenEntryPoint) lockScreenActivity.generatedComponent();
                    ((LockScreenActivity) UnsafeCasts.unsafeCast(lockScreenActivity)).prefManager = (PreferenceManager) ((ActivityComponentImpl) entryPoint).singletonImpl.preferenceManagerProvider.get();
                }
            }
        }
    }
}

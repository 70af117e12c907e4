/*
 * Hilt entry point generated for LockScreenActivity and installed in ActivityComponent. It
 * declares no methods, so it exposes no bindings.
 */
package app.lockscreen;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LockScreenActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LockScreenEntryPoint {
}

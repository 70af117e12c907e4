/*
 * Empty Hilt entry point that Hilt generates for the splash fragment and installs in the fragment
 * component.
 */
package app.splash;

import com.example.charginganimation.ui.splashScreen.SplashFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SplashFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SplashEntryPoint {
}

/*
 * Abstract type that gathers every interface the activity component must satisfy. These are the
 * injection entry points for the main, battery-full and lock-screen activities, plus Hilt's view
 * model factory, fragment builder and view builder entry points. ActivityComponentImpl supplies
 * the implementations.
 */
package app.di;

import app.batteryinfo.BatteryFullEntryPoint;
import app.lockscreen.LockScreenEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentInterface implements MainActivityEntryPoint, BatteryFullEntryPoint, LockScreenEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}

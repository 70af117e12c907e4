/*
 * Abstract type that aggregates every per-fragment entry point and component interface in the app,
 * together with Hilt's fragment view model factory entry point and view-with-fragment builder
 * entry point. Because FragmentComponentImpl extends it, one fragment component instance satisfies
 * all of these interfaces at once. A fragment that needs injection can therefore treat the same
 * generated component as its own entry point. Adding a fragment entry point means adding its
 * interface to this list, or the cast of the component to it will fail.
 */
package app.di;

import app.alarm.AlarmComponent;
import app.batteryinfo.BatteryInfoFragmentComponent;
import app.language.LanguageFragmentComponent;
import app.settings.actions.SettingsActionsFragmentComponent;

import app.animation.ui.AnimationCategoryComponent;
import animation.download.DownloadAnimEntryPoint;
import app.animation.AnimationFragmentEntryPoint;
import app.dashboard.ui.DashBoardBEntryPoint;
import downloadanimation.DownloadAnimationFragmentComponent;
import app.wallpaper.download.DownloadWallpaperFragmentComponent;
import app.onboarding.OnBoardFragmentComponent;
import app.personalisation.PersonalisationFragmentComponent;
import planscreen.PlanScreenFragmentComponent;
import app.splash.SplashEntryPoint;
import app.wallpaper.download2.WallpaperDownload2FragmentComponent;
import app.wallpaper.WallpaperEntryPoint;
import app.wallpaper.WallpaperListComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentInterface implements AlarmComponent, AnimationCategoryComponent, DownloadAnimEntryPoint, AnimationFragmentEntryPoint, BatteryInfoFragmentComponent, DashBoardBEntryPoint, DownloadAnimationFragmentComponent, DownloadWallpaperFragmentComponent, LanguageFragmentComponent, OnBoardFragmentComponent, PersonalisationFragmentComponent, PlanScreenFragmentComponent, SettingsActionsFragmentComponent, SplashEntryPoint, WallpaperDownload2FragmentComponent, WallpaperListComponent, WallpaperEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}

/*
 * Supplies DownloadWallFragment's Hilt setup. On attach, the fragment gets a context wrapper tied
 * to its lazily built component, and inject copies the preference manager and database from the
 * singleton component into the subclass's fields. getContext and onGetLayoutInflater hand out
 * wrapped contexts so that views inflated here can reach the component, and Hilt's factory wraps
 * the default view model factory. Both attach paths call initContextWrapper and then inject, and
 * each of those acts at most once per instance.
 */
package com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.prefs.PreferenceManager;
import app.wallpaper.download2.WallpaperDownload2FragmentComponent;

import com.example.charginganimation.room.MyDataBase;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DownloadWallFragment: gives it the fragment component, the wrapped context and Hilt's view
 * model factory, and injects its prefManager and db on attach.
 */
public abstract class Hilt_DownloadWallFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Built on the first componentManager call. It is volatile so that the double-checked lock in
   * componentManager sees a fully constructed object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the fields are filled, so a second attach does not inject again.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Fragment.onAttach(Context) calls onAttach(Activity) when an activity hosts the fragment. The
    // wrapper and injection therefore usually happen there first, and the two calls here then do
    // nothing.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching to a different activity from the one the existing wrapper was made for throws
    // IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only together with the first wrapper, so both stay fixed for the
      // fragment's lifetime.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, super.getContext() is null and null is returned, unless the context fix is
    // disabled; in that case the old wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context is a wrapper over the inflater's own, so views inflated through it can
    // reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      WallpaperDownload2FragmentComponent component = (WallpaperDownload2FragmentComponent) generatedComponent();
      DownloadWallFragment fragment = (DownloadWallFragment) UnsafeCasts.unsafeCast(this);
      // The generated component is cast to FragmentComponentImpl to reach its singletonImpl. The
      // two fields are filled from that component's providers during onAttach, which the lifecycle
      // runs before the subclass's onCreate.
      SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonImpl;
      fragment.prefManager = (PreferenceManager) singletonComponent.preferenceManagerProvider.get();
      fragment.db = (MyDataBase) singletonComponent.databaseProvider.get();
    }
  }
}

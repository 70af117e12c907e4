/*
 * Connects the download wallpaper fragment to a Hilt fragment component and injects its database
 * and prefManager fields. Attaching first ensures a context wrapper tied to this fragment, then
 * inject gets the component from a lazily created FragmentComponentManager and reads both
 * dependencies from the singleton component it holds. Wrapped contexts are returned from
 * getContext and used for layout inflation, and the default ViewModel factory is wrapped by Hilt.
 * Injection occurs at most once per instance, after the wrapper exists.
 */
package com.example.charginganimation.ui.downloadWallpaperScreen;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

import app.prefs.PreferenceManager;

import app.wallpaper.download.DownloadWallpaperFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.charginganimation.room.MyDataBase;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the concrete fragment, which is given database and prefManager by inject() on
 * attach.
 */
public abstract class Hilt_DownloadWallpaperFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Once set on attach it is reused; nothing in this class clears it.
   */
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  public volatile FragmentComponentManager fragmentComponentManager;
  public final Object componentLock = new Object();
  /**
   * Ensures field assignment in inject runs once even though attach callbacks may repeat.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // If super routes to onAttach(Activity), wrapping and injection already happen there; the
    // guards make these calls do nothing. Any subclass override must call super.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper existingWrapper = this.contextWrapper;
    boolean sameActivity = true;
    // Only a wrapper whose activity differs from the new one makes sameActivity false; the first
    // attach and re-attach to the same activity both pass.
    if (!(existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity)) {
      sameActivity = false;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (this.fragmentComponentManager == null) {
      // Double-checked locking; volatile ensures the manager is visible fully built across
      // threads.
      synchronized (this.componentLock) {
        if (this.fragmentComponentManager == null) {
          this.fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.fragmentComponentManager;
  }

  @Override
  public final Context getContext() {
    // Not attached yet: return null unless the get-context fix is disabled
    if (super.getContext() == null && !this.contextFixDisabled) {
      // contextFixDisabled defaults to false, so before any attach this returns null.
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Must use super.getContext(); the overridden getContext would recurse here while the
      // wrapper is still null.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment receive a context wrapped around the fragment.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  // Field injection, performed only once per instance
  public final void inject() {
    if (!this.injected) {
      // Marked before lookups, so any later call is a no-op.
      this.injected = true;
      DownloadWallpaperFragmentComponent component = (DownloadWallpaperFragmentComponent) generatedComponent();
      DownloadWallpaperFragment fragment = (DownloadWallpaperFragment) UnsafeCasts.unsafeCast(this);
      // The singleton component is reached through the FragmentComponentImpl cast; both fields are
      // read from it.
      SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonImpl;
      // The database comes from its own provider call, followed by the preference manager.
      fragment.database = (MyDataBase) singletonComponent.databaseProvider.get();
      fragment.prefManager = (PreferenceManager) singletonComponent.preferenceManagerProvider.get();
    }
  }
}

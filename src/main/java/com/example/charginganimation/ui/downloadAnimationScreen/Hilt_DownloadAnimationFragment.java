/*
 * Hooks the download animation fragment into a Hilt fragment component and injects two fields,
 * database and prefManager. On attach, a context wrapper bound to this fragment is built once,
 * then inject asks the lazily created FragmentComponentManager for its component and reads both
 * values from the singleton component behind it. getContext and onGetLayoutInflater return wrapped
 * contexts, and the default ViewModel factory is wrapped by Hilt. The attach order matters: the
 * wrapper is created before injection, and injection happens at most once.
 */
package com.example.charginganimation.ui.downloadAnimationScreen;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

import app.prefs.PreferenceManager;

import downloadanimation.DownloadAnimationFragmentComponent;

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
 * Base for the concrete fragment, which receives database and prefManager from inject() on
 * attach.
 */
public abstract class Hilt_DownloadAnimationFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by ensureContextWrapper and kept for the fragment's lifetime.
   */
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  public volatile FragmentComponentManager fragmentComponentManager;
  public final Object componentLock = new Object();
  /**
   * Guards inject so repeated attach callbacks do not re-read the providers.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Super can forward to onAttach(Activity), which wraps and injects first; the repeated calls
    // here are then skipped by their guards. Subclass overrides must call super.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper existingWrapper = this.contextWrapper;
    boolean sameActivity = true;
    // A missing wrapper or a wrapper from the same activity passes; a wrapper from another
    // activity makes checkState throw with the message below.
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
      // Double-checked locking with a volatile field keeps exactly one manager even if two threads
      // race.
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
      // Until the first attach sets contextFixDisabled, this branch always returns null for an
      // unattached fragment.
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // super.getContext() is used because this class's getContext would call back into this
      // method before the wrapper exists.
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
    // Gives inflated views a context derived from this fragment, not the raw inflater context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  // Field injection, performed only once per instance
  public final void inject() {
    if (!this.injected) {
      // Set first, so a reentrant call during resolution does nothing.
      this.injected = true;
      DownloadAnimationFragmentComponent component = (DownloadAnimationFragmentComponent) generatedComponent();
      DownloadAnimationFragment fragment = (DownloadAnimationFragment) UnsafeCasts.unsafeCast(this);
      // Both injected values come from this one singleton component, read through its providers.
      SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonImpl;
      // Assigned before prefManager; each value is fetched through its own provider call.
      fragment.database = (MyDataBase) singletonComponent.databaseProvider.get();
      fragment.prefManager = (PreferenceManager) singletonComponent.preferenceManagerProvider.get();
    }
  }
}

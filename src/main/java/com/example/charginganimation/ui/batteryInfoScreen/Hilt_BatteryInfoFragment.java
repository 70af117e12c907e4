/*
 * Attaches a Hilt fragment component to the battery info fragment and uses it to fill the
 * subclass's prefManager field. On attach, ensureContextWrapper builds a context wrapper tied to
 * this fragment, and inject then reads the preference manager from the singleton component reached
 * through the lazily built FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and the default ViewModel factory is routed through Hilt. The wrapper must
 * exist before getContext returns anything, and inject does its work at most once per instance.
 */
package com.example.charginganimation.ui.batteryInfoScreen;

import app.di.FragmentComponentImpl;

import app.prefs.PreferenceManager;

import app.batteryinfo.BatteryInfoFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the concrete fragment, which receives prefManager from inject() when it attaches.
 */
public abstract class Hilt_BatteryInfoFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and never cleared here, so getContext can keep returning it later
   * when the fix flag allows.
   */
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  public volatile FragmentComponentManager fragmentComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // When the host has an activity, super dispatches to onAttach(Activity), which already wraps
    // and injects; the null check and injected flag then make the calls below do nothing.
    // Subclasses overriding this must call super to get injection.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper existingWrapper = this.contextWrapper;
    boolean sameActivity = true;
    // Passes on the first attach, when there is no wrapper yet, and on re-attach to the same
    // activity; it fails only when an earlier wrapper belongs to a different activity.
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
      // Double-checked locking; the volatile field lets other threads see a fully built manager.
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
      // Before the first attach, contextFixDisabled is still false, so an unattached fragment gets
      // null here.
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Uses super.getContext(), because calling this class's getContext would re-enter this
      // method while the wrapper is still null.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's own default factory with Hilt's, passing the default in as the
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper built from this fragment, so views inflated for it see
    // the fragment's component context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  // Field injection, performed only once per instance
  public final void inject() {
    if (!this.injected) {
      // The flag is set before dependencies are resolved, so a repeat or reentrant call returns at
      // once.
      this.injected = true;
      // The subclass cast holds only when this instance really is a BatteryInfoFragment;
      // prefManager comes from the singletonImpl held by FragmentComponentImpl.
      BatteryInfoFragmentComponent component = (BatteryInfoFragmentComponent) generatedComponent();
      ((BatteryInfoFragment) UnsafeCasts.unsafeCast(this)).prefManager = (PreferenceManager) ((FragmentComponentImpl) component).singletonImpl.preferenceManagerProvider.get();
    }
  }
}

/*
 * Wires the dashboard B fragment to a Hilt fragment component and sets its prefManager field from
 * it. Attaching runs ensureContextWrapper first, so a fragment-bound context wrapper exists, and
 * then inject, which asks the lazily created FragmentComponentManager for the component and reads
 * the preference manager from its singleton part. Context lookups, layout inflation and the
 * default ViewModel factory are all routed through Hilt-aware wrappers. Injection runs once per
 * instance.
 */
package com.example.charginganimation.ui.dashBoardScreenb;

import app.di.FragmentComponentImpl;

import app.prefs.PreferenceManager;

import app.dashboard.ui.DashBoardBEntryPoint;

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
 * Base for the concrete fragment, which gets its prefManager through inject() on attach.
 */
public abstract class Hilt_DashBoardBFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set on first attach and never reset in this class.
   */
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  public volatile FragmentComponentManager fragmentComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Super may itself call onAttach(Activity), which already wraps and injects; the guards make
    // the following calls no-ops in that case. An override in the subclass must still call super.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper existingWrapper = this.contextWrapper;
    boolean sameActivity = true;
    // The check fails only when a wrapper exists and its activity differs from the new one; for
    // example, a fragment kept across activity recreation throws here.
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
      // Double-checked locking keeps the manager at one instance; volatile publishes it safely to
      // other threads.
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
      // contextFixDisabled is false until the first attach, so an unattached fragment always
      // yields null.
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Reads the base context through super to avoid recursing into the overridden getContext.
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
    // Inflated views get a context wrapped around this fragment rather than the bare inflater
    // context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  // Field injection, performed only once per instance
  public final void inject() {
    if (!this.injected) {
      // Marked before resolution so later calls skip injection.
      this.injected = true;
      // The component must be a FragmentComponentImpl, and this instance a DashBoardBFragment, for
      // the casts on the next line to hold.
      DashBoardBEntryPoint component = (DashBoardBEntryPoint) generatedComponent();
      ((DashBoardBFragment) UnsafeCasts.unsafeCast(this)).prefManager = (PreferenceManager) ((FragmentComponentImpl) component).singletonImpl.preferenceManagerProvider.get();
    }
  }
}

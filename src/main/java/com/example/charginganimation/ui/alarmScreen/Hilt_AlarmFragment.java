/*
 * Hilt base class for a plain Fragment. On attach it wraps the host context in a fragment-tied
 * ContextWrapper, then fills the subclass's prefManager field from the singleton component. The
 * component manager is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all route through the wrapper or Hilt. Injection runs at most once per
 * instance, guarded by the injected flag.
 */
package com.example.charginganimation.ui.alarmScreen;

import app.di.FragmentComponentImpl;

import app.prefs.PreferenceManager;

import app.alarm.AlarmComponent;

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

public abstract class Hilt_AlarmFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager() sees a manager fully built by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment is re-attached to a different activity than the one its cached wrapper
    // was built for. A null wrapper means this is the first attach.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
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

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() because this class's getContext() calls back into this method and
      // would recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the fix on, a detached fragment reports null rather than the stale cached wrapper. With
    // it disabled, the old wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  public final void injectFragment() {
    if (!injected) {
      // The flag is set first, so later attach calls leave the field as first injected.
      injected = true;
      // Fields are filled straight from the singleton component's providers
      AlarmComponent injector = (AlarmComponent) generatedComponent();
      ((AlarmFragment) UnsafeCasts.<AlarmFragment>unsafeCast(this)).prefManager =
          (PreferenceManager) ((FragmentComponentImpl) injector).singletonImpl.preferenceManagerProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is handed to Hilt, which returns the factory this fragment's
    // ViewModels are made with.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

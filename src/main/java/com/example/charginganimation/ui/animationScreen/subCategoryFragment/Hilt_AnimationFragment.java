/*
 * Hilt base class for a BaseFragment subclass whose only injected field is prefManager, taken from
 * the singleton component's preference provider on first attach. Before injecting, both onAttach
 * overloads make a ContextWrapper tied to this fragment, and that wrapper then backs getContext
 * and a cloned layout inflater. A lazily built FragmentComponentManager supplies the component,
 * and the default ViewModel factory is routed through Hilt.
 */
package com.example.charginganimation.ui.animationScreen.subCategoryFragment;

import app.di.FragmentComponentImpl;

import app.prefs.PreferenceManager;

import app.animation.AnimationFragmentEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.charginganimation.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AnimationFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Read outside the lock in componentManager(), so it is volatile to make a manager built on one
   * thread visible to others.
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
    // Only a fragment already holding a wrapper is checked, and its activity must be the one now
    // attaching, or the check fails.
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
      // The wrapper is built from super.getContext(), since calling the overridden getContext()
      // would re-enter this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only while detached with the fix on. Otherwise the wrapper is created here if
    // attach has not made it yet.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is bound to a fresh wrapper around the clone, so views inflated by it
    // get a context tied to this fragment.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  public final void injectFragment() {
    if (!injected) {
      // The flag goes up before the component is read, so repeat attach calls never inject twice.
      injected = true;
      // Fields are filled straight from the singleton component's providers
      AnimationFragmentEntryPoint injector = (AnimationFragmentEntryPoint) generatedComponent();
      ((AnimationFragment) UnsafeCasts.<AnimationFragment>unsafeCast(this)).prefManager =
          (PreferenceManager) ((FragmentComponentImpl) injector).singletonImpl.preferenceManagerProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Hilt base for a BaseFragment subclass. Attaching builds a ContextWrapper for the fragment, then
 * injects prefManager into the concrete fragment from the singleton component's preference
 * provider. The FragmentComponentManager behind generatedComponent is made on first use,
 * getContext and the layout inflater hand out the wrapper, and the ViewModel factory goes through
 * Hilt's defaults. The null check and the injected flag turn repeat attach calls into no-ops.
 */
package com.example.charginganimation.ui.animationScreen.categoryFragment;

import app.prefs.PreferenceManager;

import app.animation.ui.AnimationCategoryComponent;

import app.di.FragmentComponentImpl;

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

public abstract class Hilt_AnimationCategoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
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
    // Rejects re-attachment to another activity: the cached wrapper must resolve to the same
    // activity it was first built on.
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
            // Double-checked locking: the fast path skips the lock once the manager exists, and
            // the second check stops two threads from each creating one.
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
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once, together with the wrapper, and kept for the fragment's life.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // The inflater clone gets its own wrapper, so views inflated from it see a context tied to
    // this fragment rather than the plain host context.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // Fields are filled straight from the singleton component's providers
      AnimationCategoryComponent injector = (AnimationCategoryComponent) generatedComponent();
      ((AnimationCategoryFragment) UnsafeCasts.<AnimationCategoryFragment>unsafeCast(this)).prefManager =
          (PreferenceManager) ((FragmentComponentImpl) injector).singletonImpl.preferenceManagerProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // BaseFragment's default factory is passed to Hilt, which returns the factory used for this
    // fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Hilt base for a BaseFragment subclass with two injected fields. Attaching sets up a fragment
 * ContextWrapper, then prefManager and myDataBase are read from providers on the singleton
 * component. The component manager is built lazily under a lock, and getContext, the layout
 * inflater and the ViewModel factory are all routed through Hilt. Injection happens at most once
 * per instance.
 */
package com.example.charginganimation.ui.animationScreen.downloadAnimFragment;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

import app.prefs.PreferenceManager;

import animation.download.DownloadAnimEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.charginganimation.room.MyDataBase;
import com.example.charginganimation.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadAnimFragment extends BaseFragment implements GeneratedComponentManagerHolder {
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
    // A null wrapper means this is the first attach. Otherwise the attaching activity must match
    // the one the wrapper resolves to, or the state check fails with the given message.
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
      // super.getContext() is required here, because the overridden getContext() calls this method
      // and using it would loop.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null when detached, unless the fix is disabled, in which case the wrapper cached on
    // first attach keeps being returned.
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
      // Because the flag is set before the lookups, a provider that throws leaves the fragment
      // marked injected, and a later attach does not retry.
      injected = true;
      // Fields are filled straight from the singleton component's providers
      DownloadAnimEntryPoint injector = (DownloadAnimEntryPoint) generatedComponent();
      DownloadAnimFragment fragment = (DownloadAnimFragment) UnsafeCasts.<DownloadAnimFragment>unsafeCast(this);
      // Both fields are read from this one singleton component.
      SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonImpl;
      fragment.prefManager = (PreferenceManager) singletonComponent.preferenceManagerProvider.get();
      // The database comes from a separate provider on the same component and is read after the
      // preference manager.
      fragment.myDataBase = (MyDataBase) singletonComponent.databaseProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Wires dependencies into the PersonalisationFragment subclass that extends this class: attaching
 * wraps the host context, creates one component manager per instance on demand, and sets the
 * subclass's prefManager from the singleton preference provider. Each onAttach overload calls
 * initContextWrapper and then inject, and a flag allows only one injection. getContext and
 * onGetLayoutInflater return the wrapped context, so views inflated here resolve this fragment's
 * component. The view-model factory is wrapped around the default one.
 */
package com.example.charginganimation.ui.personalScreen;

import app.di.FragmentComponentImpl;

import app.prefs.PreferenceManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.personalisation.PersonalisationFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PersonalisationFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Volatile, so threads that read the manager without taking the lock see it fully constructed.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The framework's onAttach(Context) may also call onAttach(Activity), so inject can run twice
   * during a single attach; this flag makes the second call do nothing.
   */
  public boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();

    // Inject the Fragment once the context is attached.
    inject();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // Check if the Fragment is already attached to a different context and prevent reattaching.
    ContextWrapper wrapper = contextWrapper;
    // Once a wrapper exists, reattaching is allowed only if that wrapper resolves to the same
    // activity. Otherwise the check throws instead of leaving the fragment bound to the previous
    // activity's wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();

    // Inject the Fragment once the activity is attached.
    inject();
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check, under the lock, ensures that racing threads which all saw null
        // construct only one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      // Taken from the same framework context as the wrapper and stored once; later getContext
      // calls depend on it.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @Nullable
  public final Context getContext() {
    // With no framework context (before attach, or after detach) and the flag false, this returns
    // null. With the flag true, the previously made wrapper is returned even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater over a wrapper makes layouts inflated in this fragment see its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  public final void inject() {
    if (!injected) {
      // The flag is set before the lookup, so later or nested calls return immediately.
      injected = true;
      PersonalisationFragmentComponent entryPoint = ((PersonalisationFragmentComponent) (generatedComponent()));
      // The casts below require this instance to be a PersonalisationFragment and the component to
      // be a FragmentComponentImpl; either mismatch throws ClassCastException.
      PersonalisationFragment uncheckedThis = UnsafeCasts.unsafeCast(this);
      ((PersonalisationFragment) uncheckedThis).prefManager = (PreferenceManager) ((FragmentComponentImpl) entryPoint).singletonImpl.preferenceManagerProvider.get();
    }
  }
}

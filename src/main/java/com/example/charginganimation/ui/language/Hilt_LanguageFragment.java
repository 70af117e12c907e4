/*
 * Binds the language fragment to a Hilt fragment component and injects its prefManager field. When
 * the fragment attaches, ensureContextWrapper creates a fragment-bound context wrapper once, and
 * inject then reads the preference manager from the singleton component behind the lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater expose wrapped contexts, and the
 * default ViewModel factory goes through Hilt. The wrapper is always created before injection, and
 * injection runs once per instance.
 */
package com.example.charginganimation.ui.language;

import app.di.FragmentComponentImpl;

import app.prefs.PreferenceManager;

import app.language.LanguageFragmentComponent;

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
 * Base for the concrete fragment, which receives its prefManager from inject() once
 * attached.
 */
public abstract class Hilt_LanguageFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Lives from the first attach onward; this class never nulls it.
   */
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  public volatile FragmentComponentManager fragmentComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Super may call onAttach(Activity), which does the wrapping and injection; the second round
    // here is then skipped by the guards. Overrides in the subclass need to call super.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper existingWrapper = this.contextWrapper;
    boolean sameActivity = true;
    // Fails the check only when a wrapper already exists and points to another activity, as when
    // the same instance is attached to a new activity.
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
      // Double-checked locking keeps a single manager, and the volatile field publishes it to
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
      // For a fragment never attached, contextFixDisabled is still false, so null is returned.
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Uses super.getContext() so building the wrapper does not recurse through the overridden
      // getContext.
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
    // The cloned inflater carries a context wrapped around this fragment for the views it
    // inflates.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  // Field injection, performed only once per instance
  public final void inject() {
    if (!this.injected) {
      // Set before resolving, so repeated or reentrant calls do nothing.
      this.injected = true;
      // The casts on the next line require the component to be a FragmentComponentImpl and this
      // instance a LanguageFragment.
      LanguageFragmentComponent component = (LanguageFragmentComponent) generatedComponent();
      ((LanguageFragment) UnsafeCasts.unsafeCast(this)).prefManager = (PreferenceManager) ((FragmentComponentImpl) component).singletonImpl.preferenceManagerProvider.get();
    }
  }
}

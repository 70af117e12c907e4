/*
 * Hilt base for DownloadWallpaperFragment that supplies a component-aware context and fills the
 * subclass's database field from the singleton component. On attach, initContextWrapper wraps the
 * host context a single time. Next, injectFragment obtains the fragment component from
 * componentManager, which is built on first use, and assigns the database. The wrapper, not the
 * raw host context, is what getContext and onGetLayoutInflater return, and ViewModels are created
 * through Hilt's fragment factory.
 */
package com.example.charginganimation.ui.activities.downloadWallpaperScreen;

import injection.FragmentComponentImpl;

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

import wallpaperinjector.DownloadWallpaperFragmentInjector;

public abstract class Hilt_DownloadWallpaperFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Defaults to false and is only read from the flag once the wrapper is built; when true,
     * getContext still returns the wrapper after detach.
     */
    public boolean contextFixDisabled;

    /**
     * Marked volatile so the unlocked null check sees a completely constructed manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so a thread that waited does not replace a manager
                // another thread just built.
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the flag false and no host context, for example after detach, callers get null
        // instead of a stale wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // checkState throws when a wrapper already exists for a different activity, so a retained
        // fragment cannot carry one activity's context into another.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so inflated views can reach the fragment's
        // bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void injectFragment() {
        // The flag is flipped first, which makes repeat calls from either onAttach overload do
        // nothing and keeps the database assignment to one.
        if (!injected) {
            injected = true;
            DownloadWallpaperFragmentInjector injector = (DownloadWallpaperFragmentInjector) this.generatedComponent();
            ((DownloadWallpaperFragment) UnsafeCasts.unsafeCast(this)).database =
                    (MyDataBase) ((FragmentComponentImpl) injector).singletonComponent.myDataBaseProvider.get();
        }
    }
}

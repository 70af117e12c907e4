/*
 * Builder Hilt uses to create a view model component. It collects a saved-state handle and a view
 * model lifecycle, checks that both were set, then builds a component whose twelve providers each
 * construct one view model. From its parents, only the singleton component is kept.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonImpl;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Calling getClass on a null handle throws NullPointerException, rejecting it before it is
        // stored.
        handle.getClass();
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // Rejects a null lifecycle the same way as the handle.
        lifecycle.getClass();
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // build throws if either setter was never called, so both must be called first.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        ViewModelComponentImpl component = new ViewModelComponentImpl();
        SingletonComponentImpl singleton = this.singletonImpl;
        // Each provider uses providerId 1 for the view model branch and an index from 0 to 11 that
        // matches the key order in getHiltViewModelMap. None is wrapped in DoubleCheck, so every
        // get builds a new view model.
        component.firstViewModelProvider = new SingletonProvider(singleton, 0, 1);
        component.secondViewModelProvider = new SingletonProvider(singleton, 1, 1);
        component.thirdViewModelProvider = new SingletonProvider(singleton, 2, 1);
        component.fourthViewModelProvider = new SingletonProvider(singleton, 3, 1);
        component.fifthViewModelProvider = new SingletonProvider(singleton, 4, 1);
        component.sixthViewModelProvider = new SingletonProvider(singleton, 5, 1);
        component.seventhViewModelProvider = new SingletonProvider(singleton, 6, 1);
        component.eighthViewModelProvider = new SingletonProvider(singleton, 7, 1);
        component.ninthViewModelProvider = new SingletonProvider(singleton, 8, 1);
        component.tenthViewModelProvider = new SingletonProvider(singleton, 9, 1);
        component.eleventhViewModelProvider = new SingletonProvider(singleton, 10, 1);
        component.twelfthViewModelProvider = new SingletonProvider(singleton, 11, 1);
        return component;
    }
}

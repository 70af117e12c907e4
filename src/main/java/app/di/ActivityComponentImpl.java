package app.di;

import app.collect.ImmutableMap;
import app.collect.Lists;

import app.inject.MapProvider;

import app.lambdas.PersonItemBinding;

import app.notification.ParamsHolder;

import app.source.MapBuilder;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Activity-scoped component. It keeps references to the singleton and retained components so that
 * child builders can be wired to the same parents.
 */
public final class ActivityComponentImpl extends ActivityComponentInterface {
    public final ActivityComponentImpl self = this;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final SingletonComponentImpl singletonImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        this.activityRetainedImpl = activityRetainedComponentImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder gets all three parents, so fragments see the same singletons as
        // this activity.
        return new PersonItemBinding(this.singletonImpl, this.activityRetainedImpl, this.self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A fresh ViewModelComponentBuilderImpl is made on every call; no builder state is shared
        // between view model factories.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ParamsHolder(4, false);
    }

    // Keys are the class names of the Hilt view models
    @Override
    public final Map getViewModelKeys() {
        // 12 is the number of entries put below and must change with them.
        Lists.checkNonnegative(12, "expectedSize");
        MapBuilder builder = new MapBuilder(12);
        Boolean present = Boolean.TRUE;
        // These keys must match the keys of ViewModelComponentImpl.getHiltViewModelMap one for
        // one. TRUE only marks a key as present.
        builder.put("R3.n", present);
        builder.put("T3.x", present);
        builder.put("W3.r", present);
        builder.put("S3.A", present);
        builder.put("X3.k", present);
        builder.put("Y3.f", present);
        builder.put("g4.c", present);
        builder.put("b4.h", present);
        builder.put("c4.g", present);
        builder.put("d4.h", present);
        builder.put("h4.x", present);
        builder.put("l4.j", present);
        ImmutableMap keys = builder.build();
        return new MapProvider(keys, 0);
    }
}

/*
 * Activity-scoped Hilt component that hands out builders for fragment, view and view model
 * components, each wired to the singleton and activity-retained parents it was created with. Its
 * view model factory pairs the class names from getViewModelKeys with a new view model component
 * builder. This lets the factory tell which view model classes Hilt provides, and how to build the
 * component that constructs them.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentInterface {
    /**
     * Reference to this instance passed to fragment builders, so fragment components can reach
     * back to their activity component.
     */
    public final ActivityComponentImpl self = this;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final SingletonComponentImpl singletonImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        this.activityRetainedImpl = activityRetainedComponentImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment component receives all three ancestors; FragmentComponentImpl keeps the
        // singleton and activity references.
        return new FragmentComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl, this.self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new ViewModelComponentBuilderImpl is made on each call, so no two factories share a
        // builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // This builder type also serves as the view component builder.
        return new ServiceComponentBuilderImpl();
    }

    // Keys are the class names of the Hilt view models
    @Override
    public final Map getViewModelKeys() {
        // The expected size of 12 matches the twelve keys put below; each value is only a presence
        // marker.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
        Boolean present = Boolean.TRUE;
        builder.put("app.animation.ui.AnimationsViewModel", present);
        builder.put("app.animation.AnimationCategoryViewModel", present);
        builder.put("app.dashboard.ui.PopularAnimationViewModel", present);
        builder.put("animation.download.DatabaseViewModel", present);
        builder.put("downloads.DownloadAnimationViewModel", present);
        builder.put("app.wallpaper.download.WallpaperViewModel", present);
        builder.put("app.splash.SplashViewModel", present);
        builder.put("app.onboarding.OnBoardViewModel", present);
        builder.put("app.personalisation.PersonalisationViewModel", present);
        builder.put("planscreen.BillingConfig", present);
        builder.put("app.wallpaper.download2.WallpaperViewModel", present);
        builder.put("app.wallpaper.WallpaperViewModel", present);
        ImmutableMap keys = builder.build();
        // LazyClassKeyMap wraps the map so that it can be queried by class while its keys stay as
        // class-name strings.
        return LazyClassKeyMap.of(keys);
    }
}

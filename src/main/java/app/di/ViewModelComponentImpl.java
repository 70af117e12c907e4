/*
 * View model component that maps each Hilt view model class name to the provider that constructs
 * it. Hilt's view model factory looks up the requested class in this map.
 * ViewModelComponentBuilderImpl.build fills the provider fields, and they must be set before
 * getHiltViewModelMap is called, since ImmutableMap.Builder rejects null values.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentInterface {
    /**
     * The provider fields follow provider indexes 0 to 11; this one is index 0,
     * AnimationsViewModel.
     */
    public SingletonProvider firstViewModelProvider;
    public SingletonProvider secondViewModelProvider;
    public SingletonProvider thirdViewModelProvider;
    public SingletonProvider fourthViewModelProvider;
    public SingletonProvider fifthViewModelProvider;
    public SingletonProvider sixthViewModelProvider;
    public SingletonProvider seventhViewModelProvider;
    public SingletonProvider eighthViewModelProvider;
    public SingletonProvider ninthViewModelProvider;
    public SingletonProvider tenthViewModelProvider;
    public SingletonProvider eleventhViewModelProvider;
    public SingletonProvider twelfthViewModelProvider;

    @Override
    public final Map getHiltViewModelMap() {
        // Keys and their order match getViewModelKeys in ActivityComponentImpl; a class listed
        // there but absent here would have no provider.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
        builder.put("app.animation.ui.AnimationsViewModel", this.firstViewModelProvider);
        builder.put("app.animation.AnimationCategoryViewModel", this.secondViewModelProvider);
        builder.put("app.dashboard.ui.PopularAnimationViewModel", this.thirdViewModelProvider);
        builder.put("animation.download.DatabaseViewModel", this.fourthViewModelProvider);
        builder.put("downloads.DownloadAnimationViewModel", this.fifthViewModelProvider);
        builder.put("app.wallpaper.download.WallpaperViewModel", this.sixthViewModelProvider);
        builder.put("app.splash.SplashViewModel", this.seventhViewModelProvider);
        builder.put("app.onboarding.OnBoardViewModel", this.eighthViewModelProvider);
        builder.put("app.personalisation.PersonalisationViewModel", this.ninthViewModelProvider);
        builder.put("planscreen.BillingConfig", this.tenthViewModelProvider);
        builder.put("app.wallpaper.download2.WallpaperViewModel", this.eleventhViewModelProvider);
        // The three WallpaperViewModel classes in different packages are kept apart by their full
        // names.
        builder.put("app.wallpaper.WallpaperViewModel", this.twelfthViewModelProvider);
        ImmutableMap providers = builder.build();
        return LazyClassKeyMap.of(providers);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // Returns an empty map, so no view model here is built through an assisted factory.
        return ImmutableMap.of();
    }
}

/*
 * One provider class builds every object in the component graph, choosing what to construct from
 * two integers fixed at creation. SingletonComponentImpl wraps its id-0 instances in DoubleCheck
 * to get shared singletons. ViewModelComponentBuilderImpl creates unwrapped id-1 instances, so
 * each get on those builds a new view model. View models that need the database get it through the
 * component's memoised database provider, and those that need a Context get it from the app
 * context module.
 */
package app.di;

import animation.download.DatabaseViewModel;

import app.animation.AnimationCategoryViewModel;
import app.animation.ui.AnimationsViewModel;
import app.dashboard.ui.PopularAnimationViewModel;
import app.onboarding.OnBoardViewModel;
import app.personalisation.PersonalisationViewModel;
import app.splash.SplashViewModel;

import dagger.internal.Provider;

import downloads.DownloadAnimationViewModel;

import planscreen.BillingConfig;

import com.example.charginganimation.data.di.AppModule_ProvideDatabaseFactory;
import com.example.charginganimation.data.di.AppModule_ProvidesPreferenceManagerFactory;
import com.example.charginganimation.room.MyDataBase;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class SingletonProvider implements Provider {
    public final SingletonComponentImpl componentImpl;
    /**
     * Selects the object within the branch picked by providerId. For view models it follows the
     * key order of the view model map; for example, index 5 is the download-package
     * WallpaperViewModel.
     */
    public final int providerIndex;
    /**
     * Selects the branch: 0 for the preference manager and database, any other value for view
     * models.
     */
    public final int providerId;

    public SingletonProvider(SingletonComponentImpl singletonComponentImpl, int providerIndex, int providerId) {
        this.componentImpl = singletonComponentImpl;
        this.providerIndex = providerIndex;
        this.providerId = providerId;
    }

    // providerId 0 builds the singletons, any other id builds the view model at providerIndex
    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0 -> {
                switch (this.providerIndex) {
                    case 0 -> {
                        // Example: SingletonProvider(component, 0, 0) lands here; since it is
                        // wrapped in DoubleCheck, this factory runs only on the first get.
                        return AppModule_ProvidesPreferenceManagerFactory.providesPreferenceManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 1 -> {
                        return AppModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    // An index with no case throws an AssertionError carrying the index.
                    default -> throw new AssertionError(this.providerIndex);
                }
            }
            default -> {
                switch (this.providerIndex) {
                    case 0 -> {
                        // The database comes through databaseProvider, so every view model shares
                        // the single memoised database instance.
                        return new AnimationsViewModel((MyDataBase) this.componentImpl.databaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 1 -> {
                        return new AnimationCategoryViewModel((MyDataBase) this.componentImpl.databaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 2 -> {
                        return new PopularAnimationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 3 -> {
                        return new DatabaseViewModel((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 4 -> {
                        return new DownloadAnimationViewModel((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 5 -> {
                        // Fully qualified names separate the three WallpaperViewModel classes:
                        // index 5 is the download one, 10 the download2 one and 11 the base one.
                        return new app.wallpaper.download.WallpaperViewModel((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 6 -> {
                        // The splash and onboarding view models take no dependencies.
                        return new SplashViewModel();
                    }
                    case 7 -> {
                        return new OnBoardViewModel();
                    }
                    case 8 -> {
                        return new PersonalisationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 9 -> {
                        return new BillingConfig(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 10 -> {
                        return new app.wallpaper.download2.WallpaperViewModel((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 11 -> {
                        return new app.wallpaper.WallpaperViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    // Any index above 11 throws, so the twelve view model slots must stay in step
                    // with ViewModelComponentBuilderImpl.
                    default -> throw new AssertionError(this.providerIndex);
                }
            }
        }
    }
}

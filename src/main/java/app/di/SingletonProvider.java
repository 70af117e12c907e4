package app.di;

import app.inject.Provider;

import com.example.charginganimation.data.di.AppModule_ProvideDatabaseFactory;
import com.example.charginganimation.data.di.AppModule_ProvidesPreferenceManagerFactory;
import com.example.charginganimation.room.MyDataBase;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * One class covers all singleton and view model providers. The pair (providerId, providerIndex)
 * picks what get builds.
 */
public final class SingletonProvider implements Provider {
    public final SingletonComponentImpl componentImpl;
    public final int providerIndex;
    public final int providerId;

    public SingletonProvider(SingletonComponentImpl singletonComponentImpl, int providerIndex, int providerId) {
        this.componentImpl = singletonComponentImpl;
        this.providerIndex = providerIndex;
        this.providerId = providerId;
    }

    // providerId 0 builds the singletons, any other id builds the view model at providerIndex
    @Override
    public final Object get() {
        // With id 0, caching comes only from the DoubleCheck wrap in SingletonComponentImpl. The
        // view model providers are not wrapped, so each get builds a new view model.
        switch (this.providerId) {
            case 0 -> {
                // Index 0 is the preference manager and 1 the database. These must match the
                // indexes used in SingletonComponentImpl.
                switch (this.providerIndex) {
                    case 0 -> {
                        return AppModule_ProvidesPreferenceManagerFactory.providesPreferenceManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 1 -> {
                        return AppModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    // An index with no provider fails at once instead of returning null.
                    default -> throw new AssertionError(this.providerIndex);
                }
            }
            default -> {
                // Indexes 0 to 11 follow the order of the providers set in
                // ViewModelComponentBuilderImpl.build and the keys in ViewModelComponentImpl.
                // Renumbering one requires changing all three.
                switch (this.providerIndex) {
                    case 0 -> {
                        // The database is read through the cached provider, so all view models
                        // share a single database instance.
                        return new R3.n_2((MyDataBase) this.componentImpl.databaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 1 -> {
                        return new T3.x_2((MyDataBase) this.componentImpl.databaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 2 -> {
                        return new W3.r_2(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 3 -> {
                        return new S3.A_2((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 4 -> {
                        return new X3.k_2((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 5 -> {
                        return new Y3.f_2((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 6 -> {
                        return new g4.c_2();
                    }
                    case 7 -> {
                        return new b4.h_2();
                    }
                    case 8 -> {
                        return new c4.g_2(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 9 -> {
                        return new d4.h_2(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    case 10 -> {
                        return new h4.x_2((MyDataBase) this.componentImpl.databaseProvider.get());
                    }
                    case 11 -> {
                        return new l4.j_2(ApplicationContextModule_ProvideContextFactory.provideContext(this.componentImpl.appModule));
                    }
                    default -> throw new AssertionError(this.providerIndex);
                }
            }
        }
    }
}

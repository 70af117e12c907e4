/*
 * Dagger factory that supplies a Context by taking the Application from its provider and passing
 * it to the module's provideContext, rejecting a null result. The static create overloads and
 * provideContext let generated code build the factory or run the provision directly.
 */
package com.example.charginganimation.data.di;

import dagger.internal.Factory;

import android.app.Application;
import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Providers;

public final class AppModule_ProvideContextFactory implements Factory {
  private final Provider applicationProvider;

  public AppModule_ProvideContextFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Each call fetches the Application anew and casts it, so a provider yielding any other type
    // throws ClassCastException here.
    return provideContext((Application) applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(Provider applicationProvider) {
    return new AppModule_ProvideContextFactory(applicationProvider);
  }

  /**
   * Overload for a javax.inject.Provider. It is passed through Providers.asDaggerProvider and then
   * wrapped like the dagger Provider overload.
   */
  public static AppModule_ProvideContextFactory create(javax.inject.Provider applicationProvider) {
    return new AppModule_ProvideContextFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static Context provideContext(Application application) {
    Context context = AppModule.INSTANCE.provideContext(application);
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}

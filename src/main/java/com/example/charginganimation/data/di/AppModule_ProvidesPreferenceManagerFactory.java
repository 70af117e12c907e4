/*
 * Dagger factory that yields the app's PreferenceManager. get() pulls a Context from its provider
 * and passes it to the module's providesPreferenceManager, and the static methods let generated
 * code create the factory or run the provision without one.
 */
package com.example.charginganimation.data.di;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import app.prefs.PreferenceManager;

import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesPreferenceManagerFactory implements Factory {
  private final Provider contextProvider;

  public AppModule_ProvidesPreferenceManagerFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceManager get() {
    // The provider's value is cast to Context on every call, and a value of a different type
    // throws ClassCastException.
    return providesPreferenceManager((Context) contextProvider.get());
  }

  public static AppModule_ProvidesPreferenceManagerFactory create(
      javax.inject.Provider contextProvider) {
    // Same as the dagger Provider overload, except the javax.inject.Provider first goes through
    // Providers.asDaggerProvider.
    return new AppModule_ProvidesPreferenceManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvidesPreferenceManagerFactory create(Provider contextProvider) {
    return new AppModule_ProvidesPreferenceManagerFactory(contextProvider);
  }

  public static PreferenceManager providesPreferenceManager(Context context) {
    PreferenceManager preferenceManager =AppModule.INSTANCE.providesPreferenceManager(context);
    // A null from the module throws NullPointerException here instead of reaching the places that
    // inject it.
    Preconditions.checkNotNullFromProvides(preferenceManager);
    return preferenceManager;
  }
}

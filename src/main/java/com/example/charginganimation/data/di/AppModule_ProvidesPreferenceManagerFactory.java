package com.example.charginganimation.data.di;

import Z7.c_2;

import android.content.Context;

import h8.a_2;

import dagger.internal.Preconditions;

import app.prefs.PreferenceManager;

import o0.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesPreferenceManagerFactory implements c_2 {
  // This is read on every get(). Any caching of the PreferenceManager is left to the provider or
  // to AppModule.
  private final c_2 contextProvider;

  public AppModule_ProvidesPreferenceManagerFactory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceManager get() {
    return providesPreferenceManager((Context) contextProvider.get());
  }

  public static AppModule_ProvidesPreferenceManagerFactory create(
      a_2 contextProvider) {
    // Same as the c_2 overload, except the a_2 provider first goes through b_2.I.
    return new AppModule_ProvidesPreferenceManagerFactory(b_2.I(contextProvider));
  }

  public static AppModule_ProvidesPreferenceManagerFactory create(c_2 contextProvider) {
    return new AppModule_ProvidesPreferenceManagerFactory(contextProvider);
  }

  // Static entry point that skips the provider. It returns whatever AppModule.INSTANCE builds for
  // this context.
  public static PreferenceManager providesPreferenceManager(Context context) {
    PreferenceManager preferenceManager =AppModule.INSTANCE.providesPreferenceManager(context);
    Preconditions.checkNotNullFromProvides(preferenceManager);
    return preferenceManager;
  }
}

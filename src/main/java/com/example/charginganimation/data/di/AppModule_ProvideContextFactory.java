package com.example.charginganimation.data.di;

import Z7.c_2;

import android.app.Application;
import android.content.Context;

import h8.a_2;

import dagger.internal.Preconditions;

import o0.b_2;

/**
 * Factory for the Context binding. Each get() asks applicationProvider again, so no Context is
 * held here.
 */
public final class AppModule_ProvideContextFactory implements c_2 {
  private final c_2 applicationProvider;

  public AppModule_ProvideContextFactory(c_2 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext((Application) applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(c_2 applicationProvider) {
    return new AppModule_ProvideContextFactory(applicationProvider);
  }

  /**
   * Overload for an a_2 provider. It is passed through b_2.I and then wrapped like the c_2
   * overload.
   */
  public static AppModule_ProvideContextFactory create(a_2 applicationProvider) {
    return new AppModule_ProvideContextFactory(b_2.I(applicationProvider));
  }

  public static Context provideContext(Application application) {
    Context context = AppModule.INSTANCE.provideContext(application);
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
